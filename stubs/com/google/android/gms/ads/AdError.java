// Stand-in for the ads SDK (not served here): the error that a full-screen ad reports.
package com.google.android.gms.ads;

public class AdError {
}
