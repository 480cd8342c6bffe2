/*
 * Displays the layout whose heading HomeTest expects to read 'mIRC password recovery'; onCreate
 * only sets that layout.
 */
package com.cytetor.datadoctorpasswordrecovery;

import android.app.Activity;
import android.os.Bundle;

public class Case4_mIRC extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case4__mirc);
    }
}
