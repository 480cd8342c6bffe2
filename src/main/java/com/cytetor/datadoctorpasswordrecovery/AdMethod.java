package com.cytetor.datadoctorpasswordrecovery;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Fills an ad placeholder: the callers hide the container, and it is shown once the ad loads.
 */
public class AdMethod
{
    public static void ShowAds(Activity activity, FrameLayout frameLayout, LinearLayout linearLayout)
    {
        AdView adView = new AdView(activity);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
                linearLayout.setVisibility(View.VISIBLE);
            }
        });
    }
}
