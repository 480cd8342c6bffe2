package com.cytetor.datadoctorpasswordrecovery;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * The second ad placeholder of a screen; filled the same way as AdMethod's.
 */
public class AdMethod1
{
    public static void ShowAds(Activity activity, FrameLayout frameLayout, LinearLayout linearLayout)
    {
        AdMethod.ShowAds(activity, frameLayout, linearLayout);
    }
}
