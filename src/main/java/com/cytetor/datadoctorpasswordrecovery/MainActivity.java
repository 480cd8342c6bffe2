/*
 * Home screen that lists the recovery cases and routes taps to other screens. It also records
 * network state, gathers ad consent and then initializes ads once, and opens an external video
 * page when launched with a true "NotiClick" extra. Taps on the first four items step two counters
 * in "MyPref" before opening a case screen: "key" goes from 0 to 1 to 2, and "count" goes from 0
 * to 1 to 2 only while "key" is 3. onStart reloads both counters. Back opens SplashActivity
 * instead of finishing. The screen width and a hashed device id are kept in public static fields
 * that other classes can read.
 */
package com.cytetor.datadoctorpasswordrecovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends Activity
{

    /**
     * Each field is bound to the layout id one number higher: textView1 to R.id.textView2, and so
     * on up to textView6 and R.id.textView7.
     */
    TextView textView1, textView2, textView3, textView4, textView5, textView6;
    ImageView img1;
    LinearLayout linerLayout7;



    SharedPreferences pref;
    /**
     * Mirrors "key" in "MyPref"; list taps step it to 1 and then 2, and it never goes past 2 here.
     */
    int rate;

    /**
     * Mirrors "count" in "MyPref"; it moves only while rate equals 3.
     */
    int count = 0;
    SharedPreferences youtubeSf;
    int youtubeno;


    //---Ad Variables----
    AdRequest adRequest;
    FrameLayout frameLayout;
    /**
     * Set to 0 when a network was available during onCreate and to 2 otherwise.
     */
    int exitno=0;
    /**
     * Screen width in pixels for the orientation at creation. It is static so other classes can
     * read it, and it stays 0 until the first onCreate.
     */
    public static int width;

    private AdView mAdView;




    LinearLayout linearads3;


    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

  
   /**
    * A 32-character lowercase hex MD5 of ANDROID_ID, or null if MD5 is unavailable.
    */
   public static String testDeviceHashedId ;
   public static String deviceId ;

    /**
     * Guards initializeMobileAdsSdk so its body runs once, even if the consent callback fires
     * again or the activity is recreated.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mAdView = findViewById(R.id.adView);

        linearads3=findViewById(R.id.linearads3);
        linearads3.setVisibility(View.GONE);
        frameLayout=findViewById(R.id.fl_adplaceholder1);


        if (isNetworkConnected())
        {
            exitno=0;
        }
        else
        {
            exitno=2;
        }

        // md5 calls getBytes on this value, so a null ANDROID_ID would throw there.
        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        testDeviceHashedId = md5(deviceId);



        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        // The callback runs when the consent flow ends. An error is only logged; canRequestAds is
        // still checked afterwards, so consent stored in an earlier session can still enable ads.
        googleMobileAdsConsentManager.gatherConsent(
                this,
                consentError -> {
                    if (consentError != null)
                    {
                        // Consent not obtained in current session.
                        Log.w("FadeMove", String.format("%s: %s",
                                consentError.getErrorCode(),
                                consentError.getMessage()));
                    }

                    // Ads are requested only once consent allows it.
                    if (googleMobileAdsConsentManager.canRequestAds())
                    {
                        initializeMobileAdsSdk();
                    }

                    // Rebuilds the options menu so it can show a privacy entry.
                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired())
                    {
                        // Regenerate the options menu to include a privacy setting.
                        invalidateOptionsMenu();
                    }
                });

        // Runs only on a fresh launch and not after recreation such as rotation, so the external
        // page is not reopened.
        if(savedInstanceState == null)
        {
            //Check whether the activity was opened from a notification click
            Bundle extras = getIntent().getExtras();
            if (extras == null)
            {
                Log.e("Robin", "Extra");
            }
            else
            {
                // getBoolean returns false when the extra is absent.
                boolean notificationClicked = extras.getBoolean("NotiClick");
                if (notificationClicked)
                {
                    // On a fresh launch onStart has not run yet, so the field is still its default
                    // of 0 here; 2 is written to "yTube", and onStart later reads it back into
                    // youtubeno.
                    if (youtubeno == 0)
                    {
                        youtubeSf = getSharedPreferences("Youtube", MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = youtubeSf.edit();
                        youtubeno = 2;
                        myEdit.putInt("yTube", 2);
                        myEdit.apply();
                    }
                    Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/ExampleChannel"));
                    startActivity(youtubeIntent);
                }
            }


            Log.e("YoutubeNo", "Value: " + youtubeno);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics for the default display; widthPixels follows the current orientation.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        width=metrics.widthPixels;

        textView1 = findViewById(R.id.textView2);
        textView2 = findViewById(R.id.textView3);
        textView3 = findViewById(R.id.textView4);
        textView4 = findViewById(R.id.textView5);
        textView5 = findViewById(R.id.textView6);
        textView6 = findViewById(R.id.textView7);
        img1 = findViewById(R.id.imageView7);
        
        linerLayout7=findViewById(R.id.linerlayout7);
       
        //Rating Logic
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        // Loaded here for the listeners below and reloaded in onStart after returning from other
        // screens.
        rate = pref.getInt("key", 0);


        count = pref.getInt("count", 0);



        //--Gift & Offer button click action---
        linerLayout7.setOnClickListener(v -> {
            Intent intent = new Intent(this, GiftsAndOffers.class);
            startActivity(intent);
        });

        //----First list item click action -----
        textView1.setOnClickListener(v -> {
            // Counter steps on each tap. On a fresh install, the first tap stores key=1, the
            // second stores key=2, and later taps change nothing. count steps from 0 to 1 to 2
            // only if key already holds 3. Each write persists with apply().
            if (rate == 0) {
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor myEdit = pref.edit();
                rate = 1;
                myEdit.putInt("key", 1);
                myEdit.apply();
            } else if (rate == 1) {
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor myEdit = pref.edit();
                rate = 2;
                myEdit.putInt("key", 2);
                myEdit.apply();
            }


            if (rate == 3) {
                if (count == 0) {
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = pref.edit();
                    count = 1;
                    myEdit.putInt("count", 1);
                    myEdit.apply();
                } else if (count == 1) {
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = pref.edit();
                    count = 2;
                    myEdit.putInt("count", 2);
                    myEdit.apply();
                }
            }


            Intent intent = new Intent(this, Case1_Outlook.class);

            startActivity(intent);
        });

        //----Second list item click action -----
        textView2.setOnClickListener(v -> {
            // Same counter steps as the first item, then opens Case2_Filezilla.
            if (rate == 0) {
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor myEdit = pref.edit();
                rate = 1;
                myEdit.putInt("key", 1);
                myEdit.apply();
            } else if (rate == 1) {
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor myEdit = pref.edit();
                rate = 2;
                myEdit.putInt("key", 2);
                myEdit.apply();
            }


            if (rate == 3) {
                if (count == 0) {
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = pref.edit();
                    count = 1;
                    myEdit.putInt("count", 1);
                    myEdit.apply();
                } else if (count == 1) {
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = pref.edit();
                    count = 2;
                    myEdit.putInt("count", 2);
                    myEdit.apply();
                }
            }


            Intent intent = new Intent(this, Case2_Filezilla.class);

            startActivity(intent);
        });

        //----Third list item click action -----
        textView3.setOnClickListener(v -> {
            // Same counter steps as the first item, then opens Case3_Database.
            if (rate == 0) {
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor myEdit = pref.edit();
                rate = 1;
                myEdit.putInt("key", 1);
                myEdit.apply();
            } else if (rate == 1) {
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor myEdit = pref.edit();
                rate = 2;
                myEdit.putInt("key", 2);
                myEdit.apply();
            }

            if (rate == 3) {
                if (count == 0) {
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = pref.edit();
                    count = 1;
                    myEdit.putInt("count", 1);
                    myEdit.apply();
                } else if (count == 1) {
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = pref.edit();
                    count = 2;
                    myEdit.putInt("count", 2);
                    myEdit.apply();
                }
            }
            Intent intent = new Intent(this, Case3_Database.class);

            startActivity(intent);
        });
        //----Fourth list item click action -----
        textView4.setOnClickListener(v -> {
            // Same counter steps as the first item, then opens Case4_mIRC.
            if (rate == 0) {
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor myEdit = pref.edit();
                rate = 1;
                myEdit.putInt("key", 1);
                myEdit.apply();
            } else if (rate == 1) {
                pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor myEdit = pref.edit();
                rate = 2;
                myEdit.putInt("key", 2);
                myEdit.apply();
            }

            if (rate == 3) {
                if (count == 0) {
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = pref.edit();
                    count = 1;
                    myEdit.putInt("count", 1);
                    myEdit.apply();
                } else if (count == 1) {
                    pref = getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = pref.edit();
                    count = 2;
                    myEdit.putInt("count", 2);
                    myEdit.apply();
                }
            }

            Intent intent = new Intent(this, Case4_mIRC.class);

            startActivity(intent);
        });
        //----Fifth list item click action -----
        textView5.setOnClickListener(v -> {
            // The last two items and the image open their screens without touching the counters.
            Intent intent = new Intent(this, Order.class);
            startActivity(intent);
        });
//----Sixth list item click action -----
        textView6.setOnClickListener(v -> {
            Intent intent = new Intent(this, Choose_Bussiness_support.class);
            startActivity(intent);
        });

        //----Introduction click action -----
        img1.setOnClickListener(v -> {
            Intent intent = new Intent(this, Aboutus.class);
            startActivity(intent);
        });


    }

    //Reload rate value each time when the user comes back to this screen
    @Override
    protected void onStart() {
        // Runs on every return to this screen, so counter values written elsewhere are picked up
        // before any tap.
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        count = pref.getInt("count", 0);




        // Reads the flag written on a notification launch; it defaults to 0 when never written.
        youtubeSf = getSharedPreferences("Youtube", MODE_PRIVATE);
        youtubeno = youtubeSf.getInt("yTube", 0);

        Log.e("YoutubeNo", "Value: " + youtubeno);


        super.onStart();
    }


    @Override
    public void onBackPressed() {
        // super is not called, so this activity stays alive underneath and SplashActivity opens on
        // top of it.
        startActivity(new Intent(this,SplashActivity.class));
    }




    //---To Check whether the Network is Connected or not for Ads Loading
    private boolean isNetworkConnected() {
        // getActiveNetworkInfo is null when no default network exists; a non-null result does not
        // prove the network can reach the internet.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }


    private void initializeMobileAdsSdk() {

        // getAndSet returns the previous value atomically, so only the first caller sees false and
        // continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);

        final AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad into the AdMob banner view.
        mAdView.loadAd(adRequest);

        // The banner becomes visible only when onAdLoaded fires; a failed load leaves its
        // visibility unchanged.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        // The native-ad placeholder and its row are handed over only after consent allows ads and
        // the SDK is initialized.
        AdMethod.ShowAds(MainActivity.this,frameLayout,linearads3);

    }

    /**
     * Returns the lowercase hex MD5 of the string's bytes. BigInteger(1, …) treats the digest as
     * positive, and %032x pads with leading zeros; for example, a digest beginning with byte 0x0a
     * yields a string beginning "0a". If MD5 is unavailable, the trace is printed and null is
     * returned.
     */
    private String md5(String input)
    {
        String md5 = null;
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //Converts message digest value in base 16 (hex)
            md5 = String.format("%032x", new BigInteger(1, digest.digest(input.getBytes())));

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
        return md5;
    }
}
