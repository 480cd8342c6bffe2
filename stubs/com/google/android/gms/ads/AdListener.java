// Stand-in for the ads SDK (not served here): the banner's load listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
