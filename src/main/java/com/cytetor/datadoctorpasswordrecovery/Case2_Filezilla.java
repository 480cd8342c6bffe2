/*
 * Shows a screen of buttons and images, and decides what the Back key does from counters stored in
 * two preference files. onCreate reads those counters, hides the banner until it loads, and
 * preloads a full-screen ad whose dismissal closes the screen. On Back, a stored "key" of 2 with
 * no finished review in this instance opens the rating dialog built by saveBox1. Otherwise the
 * preloaded ad is shown if it is ready, or the screen closes. The dialog's buttons either start
 * the in-app review through showRateApp, which records the outcome under "key1", or write 3 under
 * "key" so later Back presses skip the dialog.
 */
package com.cytetor.datadoctorpasswordrecovery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

public class Case2_Filezilla extends Activity {
	ImageButton contactUs,imageButton5, imageButton7, imageButton8,vistWebsiteButton;;
	ImageView iv5, iv6, iv7, iv8;
	LinearLayout linearads3;
	private AdView mAdView;
	SharedPreferences pref,   pref1;
	/**
	 * rate mirrors "key" in MyPref and rate1 mirrors "key1" in MyPref1; both read as 0 when
	 * nothing is stored yet.
	 */
	int rate,rate1 ;
	AlertDialog dialog;
	FrameLayout frameLayout;
	/**
	 * Stays 0 until a launched review flow completes in this instance, then becomes 2, which stops
	 * onBackPressed from opening the dialog again.
	 */
	int firstrateNo=0;
	int count;
	String applink = "https://play.google.com/store/apps/details?id=com.cytetor.datadoctorpasswordrecovery";
	/**
	 * Goes from 0 to 2 the first time the scroll listener sees the bottom of the content, and
	 * stays there.
	 */
	int scrollCount=0;
	/**
	 * Null until loadAd's callback delivers an ad, and null again after the ad is dismissed or
	 * fails to show, so onBackPressed tests it before use.
	 */
	InterstitialAd mInterstitialAd;
	ScrollView scrollView1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case2__filezilla);
		imageButton5 = findViewById(R.id.imageButton5);
		imageButton7 = findViewById(R.id.imageButton7);
		imageButton8 = findViewById(R.id.imageButton8);
		iv5=findViewById(R.id.imageView46);
		iv6=findViewById(R.id.imageView47);
		iv7=findViewById(R.id.imageView48);
		iv8=findViewById(R.id.imageView49);
		
		// Read here and again in onStart, so the dialog's branch always uses the latest stored
		// value.
		pref1 = getSharedPreferences("MyPref1", MODE_PRIVATE);
		rate1 = pref1.getInt("key1", 0);
		
		contactUs=findViewById(R.id.contactUsButton);
		vistWebsiteButton=findViewById(R.id.VistWebsiteButton);
		
		contactUs.setOnClickListener(view -> startActivity(new Intent(this, Choose_Bussiness_support.class)));
		vistWebsiteButton.setOnClickListener(view -> {
			Uri uri2 = Uri.parse("https://www.vendor-site.example/"); 
			Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
			startActivity(intent2);
		});
		mAdView = findViewById(R.id.adView);
		linearads3 = findViewById(R.id.linearads3);
		linearads3.setVisibility(View.GONE);
		frameLayout=findViewById(R.id.fl_adplaceholder1);
		// The banner stays hidden so no empty slot shows; the listener below reveals it only after
		// an ad arrives.
		mAdView.setVisibility(View.GONE);
		
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				mAdView.setVisibility(View.VISIBLE);
			}
		});
		// Starts loading the interstitial now so that it may be ready by the time Back is pressed.
		loadAd();
		
		AdMethod1.ShowAds(Case2_Filezilla.this, frameLayout,linearads3);
		
		pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		rate = pref.getInt("key", 0);
		count =pref.getInt("count", 0);
		imageButton5.setOnClickListener(view -> startActivity(new Intent(this, Order.class)));
		imageButton7.setOnClickListener(view -> startActivity(new Intent(this, Choose_Bussiness_support.class)));
		imageButton8.setOnClickListener(view -> {
			Uri uri = Uri.parse("https://www.vendor-site.example/");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		});
		scrollView1 = findViewById(R.id.scrollView1);
		
		// The listener is registered only when either stored counter equals 2.
		if(rate==2 || count == 2)
			scrollView1.getViewTreeObserver().addOnScrollChangedListener(() -> {
				// True once the scroll offset reaches the end of the child; for example, child
				// bottom 1500, view height 800 and scrollY 700 give 1500 <= 1500.
				if (scrollView1.getChildAt(0).getBottom() <= (scrollView1.getHeight() + scrollView1.getScrollY())) {
					//scroll view is at bottom
					if(scrollCount==0){
						scrollCount=2;
					}
				}
			});
	}
	public void saveBox1() {
		dialog = new AlertDialog.Builder(Case2_Filezilla.this).create();
		
		
		dialog.show();
		dialog.setContentView(R.layout.rateus);
		// Not cancelable, so the only ways out are its three buttons.
		dialog.setCancelable(false);
		dialog.setTitle("");
		
		Button bawesome = dialog.findViewById(R.id.bawesome);
		Button breason = dialog.findViewById(R.id.breason);
		Button blater = dialog.findViewById(R.id.blater);
		bawesome.setOnClickListener(view -> {
			// With nothing stored under key1, the in-app review is tried; any other value sends
			// the user to the store page instead.
			if (rate1 == 0){
				
				
				Case2_Filezilla.this.showRateApp();
				
				dialog.dismiss();
			}
			else{
				
				dialog.dismiss();
				
				// Storing 3 both in memory and under "key" means rate no longer equals 2, so this
				// and later sessions skip the dialog on Back.
				rate = 3;
				pref = getSharedPreferences("MyPref", MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				edit.putInt("key", rate); // value to store
				edit.apply();
				Uri uri = Uri.parse(applink);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
			
		});
		
		
		blater.setOnClickListener(view -> {
			dialog.dismiss();
			finish();
		});
		breason.setOnClickListener(view -> {
			dialog.dismiss();
			rate = 3;
			pref = getSharedPreferences("MyPref", MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			edit.putInt("key", rate); // value to store
			edit.apply();
			startActivity(new Intent(getApplicationContext(), Choose_Bussiness_support.class));
		});

	}
	@Override
	protected void onDestroy() {
		// Drops the image references before the activity is torn down, then asks the runtime to
		// finalize and collect.
		iv5.setImageDrawable(null);
		iv6.setImageDrawable(null);
		iv7.setImageDrawable(null);
		iv8.setImageDrawable(null);
		super.onDestroy();
		
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
		
	}
	@Override
	public void onBackPressed() {
		// For example, a stored key of 2 with no review yet opens the dialog; after breason stores
		// 3, the next press goes to the ad or to finish().
		if (rate == 2 && firstrateNo==0) {
			saveBox1();
			
		}
		
		else{
			if (mInterstitialAd != null) {
				// The activity is not finished here; the ad's dismissal callback in loadAd calls
				// finish(). If the ad fails to show, the reference is cleared, and a second Back
				// press finishes.
				mInterstitialAd.show(this);
			}
			else{
				finish();
			}
			
		}
		
	}
	@Override
	protected void onStart() {
		// Reloads rate1 each time the screen becomes visible, which picks up a result saved while
		// it was stopped.
		pref1 = getSharedPreferences("MyPref1", MODE_PRIVATE);
		rate1 = pref1.getInt("key1", 0);
		super.onStart();
	}
	public void showRateApp() {
		ReviewManager manager = ReviewManagerFactory.create(Case2_Filezilla.this);
		Task<ReviewInfo> request = manager.requestReviewFlow();
		// Both listeners run asynchronously, after saveBox1 has already dismissed the dialog.
		request.addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				ReviewInfo reviewInfo = task.getResult();
				Task<Void> flow = manager.launchReviewFlow(Case2_Filezilla.this, reviewInfo);
				flow.addOnCompleteListener(task1 -> {
					// Either outcome sets firstrateNo to 2, so the dialog won't reopen on Back in
					// this instance; only success stores 3 under key1.
					if (task1.isSuccessful()) {
						rate1 = 3;
						firstrateNo=2;
					} else {
						rate1 = 0;
						firstrateNo=2;
					}
					pref1 = getSharedPreferences("MyPref1", MODE_PRIVATE);
					SharedPreferences.Editor edit1 = pref1.edit();
					edit1.putInt("key1", rate1);
					edit1.apply();
				});
			} else {
				// When the request itself fails, firstrateNo stays 0, so the next Back press opens
				// the dialog again and, with key1 at 0, retries the review.
				rate1 = 0;
				pref1 = getSharedPreferences("MyPref1", MODE_PRIVATE);
				SharedPreferences.Editor edit1 = pref1.edit();
				edit1.putInt("key1", rate1);
				edit1.apply();
			}
		});
	}


	/* ###############################################################
	 * ###############################################################
	 * Method for ad loading
	 * ###############################################################   */
	
	private void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(Case2_Filezilla.this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				// The mInterstitialAd reference will be null until
				// an ad is loaded.
				mInterstitialAd = interstitialAd;
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// Finishing on dismissal completes the Back press that showed the ad.
						finish();
						// Called when fullscreen content is dismissed.
						// Make sure to set your reference to null so you don't
						// show it a second time.
						mInterstitialAd = null;
						Log.d("TAG", "The ad was dismissed.");
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// Called when fullscreen content failed to show.
						// Make sure to set your reference to null so you don't
						// show it a second time.
						mInterstitialAd = null;
						Log.d("TAG", "The ad failed to show.");
					}

					@Override
					public void onAdShowedFullScreenContent() {
						// Called when fullscreen content is shown.
						Log.d("TAG", "The ad was shown.");
					}
				});
			}
		});
	}
	
}
