/*
 * Displays the about-us layout; onCreate calls the superclass first, then sets that layout, and
 * keeps no state.
 */
package com.cytetor.datadoctorpasswordrecovery;

import android.app.Activity;
import android.os.Bundle;

public class Aboutus extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
    }
}
