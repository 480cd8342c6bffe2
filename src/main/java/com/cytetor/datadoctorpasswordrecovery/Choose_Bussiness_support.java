package com.cytetor.datadoctorpasswordrecovery;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Where the user chooses feedback or one of the three business enquiries that FeedBack names.
 * "Choose"/"Choosekey" is 1 for a business enquiry and 2 for feedback; "Business"/"Businesskey"
 * is the enquiry: 1 sell products for commission, 2 reseller partnership, 3 other enquiry.
 */
public class Choose_Bussiness_support extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose__bussiness_support);

        findViewById(R.id.feedbackButton).setOnClickListener(v -> choose(2, 0));
        findViewById(R.id.sellButton).setOnClickListener(v -> choose(1, 1));
        findViewById(R.id.resellerButton).setOnClickListener(v -> choose(1, 2));
        findViewById(R.id.enquiryButton).setOnClickListener(v -> choose(1, 3));
    }

    private void choose(int chooseNo, int businessIntentNo)
    {
        SharedPreferences.Editor chooseEdit = getSharedPreferences("Choose", MODE_PRIVATE).edit();
        chooseEdit.putInt("Choosekey", chooseNo);
        chooseEdit.apply();
        SharedPreferences.Editor businessEdit = getSharedPreferences("Business", MODE_PRIVATE).edit();
        businessEdit.putInt("Businesskey", businessIntentNo);
        businessEdit.apply();
        startActivity(new Intent(this, FeedBack.class));
    }
}
