package com.cytetor.datadoctorpasswordrecovery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Sends the message that FeedBack saved under "TextKEY" in "SHARED_PREFS" as an email draft to
 * support, then closes.
 */
public class SendAllDetails extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String text = getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE).getString("TextKEY", "");
        Order.sendMail(this, "Feedback or enquiry from the app", text);
        finish();
    }
}
