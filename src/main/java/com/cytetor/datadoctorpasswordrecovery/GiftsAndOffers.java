/*
 * Displays the layout whose heading HomeTest expects to read 'Gifts & Offers'; onCreate only sets
 * that layout.
 */
package com.cytetor.datadoctorpasswordrecovery;

import android.app.Activity;
import android.os.Bundle;

public class GiftsAndOffers extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gifts_and_offers);
    }
}
