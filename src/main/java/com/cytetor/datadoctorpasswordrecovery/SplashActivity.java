/*
 * Sets the splash layout and posts one delayed task on the main looper, which starts MainActivity
 * and finishes this activity.
 */
package com.cytetor.datadoctorpasswordrecovery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Launcher: shows the splash briefly, then opens the home screen.
 */
public class SplashActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The task runs 1500 ms later, so HomeTest and Start idle the looper for two seconds to
        // get past it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, 1500);
    }
}
