/*
 * Shows a screen of buttons and images with a banner and two native ad placeholders, and routes
 * the Back key through a rating prompt or a full-screen ad. onCreate loads the stored counters
 * "key" and "count" from MyPref and "key1" from MyPref1, wires the buttons and starts all ad
 * loads. onBackPressed opens the saveBox1 dialog only while "key" is 2 and no review has finished
 * in this instance. Otherwise it shows the preloaded interstitial, whose dismissal callback closes
 * the screen, or finishes directly. The review result from showRateApp goes to "key1", and the
 * dialog's other choices store 3 under "key" to stop further prompts.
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

public class Case3_Database extends Activity  {
	ImageButton contactUs,imageButton9,imageButton11,vistWebsiteButton,imageButton12;
	ImageView iv9, iv10, iv11 ,iv12,iv13, iv14;
	LinearLayout linearads2,linearads3;
	/**
	 * rate holds "key" from MyPref and rate1 holds "key1" from MyPref1; missing values read as 0.
	 */
	int rate,rate1;
	AlertDialog dialog;
	SharedPreferences pref,pref1;
	private AdView mAdView;
	FrameLayout frameLayout,frameLayout2;
	/**
	 * Set to 2 by showRateApp once a launched review flow completes, whatever its outcome; while
	 * it is 0, onBackPressed may show the dialog.
	 */
	int firstrateNo=0;
	int count;
	String applink="https://play.google.com/store/apps/details?id=com.cytetor.datadoctorpasswordrecovery";
	/**
	 * Assigned only by the load callback and cleared on dismissal or on a failure to show, so a
	 * null here means "just finish".
	 */
	InterstitialAd mInterstitialAd;
	ScrollView scrollView1;
	/**
	 * Moves from 0 to 2 once, when the scroll listener first detects the bottom.
	 */
	int scrollCount=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_case3__database);
		imageButton9 = findViewById(R.id.imageButton9);
		imageButton11 = findViewById(R.id.imageButton11);
		imageButton12 = findViewById(R.id.imageButton12);
		iv9=findViewById(R.id.imageView15);
		iv10=findViewById(R.id.imageView16);
		iv11=findViewById(R.id.imageView17);
		iv12=findViewById(R.id.imageView18);
		iv13=findViewById(R.id.imageView19);
		iv14=findViewById(R.id.imageView20);

		// onStart reads the same key again, so a value written while the screen was stopped is
		// seen before Back is handled.
		pref1 = getSharedPreferences("MyPref1", MODE_PRIVATE);
		rate1 = pref1.getInt("key1", 0);

		contactUs=findViewById(R.id.contactUsButton);
		vistWebsiteButton=findViewById(R.id.VistWebsiteButton);

		contactUs.setOnClickListener(view -> startActivity(new Intent(this, Choose_Bussiness_support.class)));
		vistWebsiteButton.setOnClickListener(view -> {
			Uri indveedoUri = Uri.parse("https://www.vendor-site.example/");
			Intent indveedoIntent = new Intent(Intent.ACTION_VIEW, indveedoUri);
			startActivity(indveedoIntent);
		});

		pref = getSharedPreferences("MyPref", MODE_PRIVATE);
		rate = pref.getInt("key", 0);
		count =pref.getInt("count", 0);
		mAdView = findViewById(R.id.adView);
		linearads2 = findViewById(R.id.linearads2);
		linearads3 = findViewById(R.id.linearads3);
		// Only the second placeholder's container is hidden here; linearads2 keeps its layout
		// visibility.
		linearads3.setVisibility(View.GONE);
		frameLayout=findViewById(R.id.fl_adplaceholder1);
		frameLayout2=findViewById(R.id.fl_adplaceholder2);
		// Hidden until the banner's listener reports a loaded ad, which avoids showing an empty
		// slot.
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
		// The interstitial is requested up front so it may already be loaded when Back is pressed.
		loadAd();
		// Each placeholder is passed with its own container: frameLayout2 with linearads2, and
		// frameLayout with linearads3.
		AdMethod.ShowAds(Case3_Database.this, frameLayout2, linearads2);
		AdMethod1.ShowAds(Case3_Database.this, frameLayout,linearads3);

		imageButton9.setOnClickListener(view -> startActivity(new Intent(this, Order.class)));
		imageButton11.setOnClickListener(view -> startActivity(new Intent(this, Choose_Bussiness_support.class)));
		imageButton12.setOnClickListener(view -> {
			Uri indveedoUri = Uri.parse("https://www.vendor-site.example/");
			Intent indveedoIntent = new Intent(Intent.ACTION_VIEW, indveedoUri);
			startActivity(indveedoIntent);
		});

		scrollView1 = findViewById(R.id.scrollView1);

		// Registered only when either counter equals 2; otherwise scrolling is not observed.
		if(rate==2 || count == 2)
			scrollView1.getViewTreeObserver().addOnScrollChangedListener(() -> {
				// Bottom reached when the child's bottom edge is within the visible range; for
				// example, a child bottom of 2000, a height of 900 and scrollY 1100 give 2000 <=
				// 2000.
				if (scrollView1.getChildAt(0).getBottom() <= (scrollView1.getHeight() + scrollView1.getScrollY())) {
					//scroll view is at bottom
					if(scrollCount==0){
						scrollCount=2;
					}
				}
			});
	}

	public void saveBox1() {
		dialog = new AlertDialog.Builder(Case3_Database.this).create();


		dialog.show();
		dialog.setContentView(R.layout.rateus);
		// Not cancelable, so only bawesome, breason or blater close it.
		dialog.setCancelable(false);
		dialog.setTitle("");

		Button bawesome = dialog.findViewById(R.id.bawesome);
		Button breason = dialog.findViewById(R.id.breason);
		Button blater = dialog.findViewById(R.id.blater);
		bawesome.setOnClickListener(view -> {
			// The in-app review runs only while nothing is stored under key1; a stored result
			// opens the store listing in applink instead.
			if (rate1 == 0){


				Case3_Database.this.showRateApp();

				dialog.dismiss();
			}
			else{

				dialog.dismiss();

				// Storing 3 under "key" breaks the rate == 2 test in onBackPressed for this and
				// later sessions.
				rate = 3;
				pref = getSharedPreferences("MyPref", MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				edit.putInt("key", rate);
				edit.apply();
				Uri uri = Uri.parse(applink);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}

		});


		blater.setOnClickListener(view -> {
			dialog.dismiss();
			// Dismissing and finishing together leave the screen as a plain Back press would.
			finish();
		});
		breason.setOnClickListener(view -> {
			dialog.dismiss();
			// Same effect on "key" as the store branch, but it continues to the support screen.
			rate = 3;
			pref = getSharedPreferences("MyPref", MODE_PRIVATE);
			SharedPreferences.Editor edit = pref.edit();
			edit.putInt("key", rate);
			edit.apply();
			startActivity(new Intent(getApplicationContext(), Choose_Bussiness_support.class));
		});

	}

	@Override
	protected void onDestroy() {
		// Image references are dropped before super.onDestroy(), and then finalization and
		// collection are requested from the runtime.
		iv9.setImageDrawable(null);
		iv10.setImageDrawable(null);
		iv11.setImageDrawable(null);
		iv12.setImageDrawable(null);
		iv13.setImageDrawable(null);
		iv14.setImageDrawable(null);
		super.onDestroy();

		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}


	@Override
	public void onStart() {
		pref1 = getSharedPreferences("MyPref1", MODE_PRIVATE);
		rate1 = pref1.getInt("key1", 0);
		super.onStart();

	}

	@Override
	public void onBackPressed() {
		// For example, with key 2 and firstrateNo 0 the dialog opens; once firstrateNo is 2 or key
		// is 3, control passes to the ad or to finish().
		if (rate == 2 && firstrateNo==0) {
			saveBox1();

		}
		else{
			if (mInterstitialAd != null) {
				// The screen stays open while the ad shows; the dismissal callback in loadAd
				// finishes it. After a failure to show, the reference is null, so the next Back
				// press finishes.
				mInterstitialAd.show(this);
			}
			else{
				finish();
			}

		}
	}

	public void showRateApp() {
		ReviewManager manager = ReviewManagerFactory.create(Case3_Database.this);
		Task<ReviewInfo> request = manager.requestReviewFlow();
		// The callbacks arrive asynchronously, after saveBox1 has already dismissed the dialog.
		request.addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				ReviewInfo reviewInfo = task.getResult();
				Task<Void> flow = manager.launchReviewFlow(Case3_Database.this, reviewInfo);
				flow.addOnCompleteListener(task1 -> {
					// firstrateNo becomes 2 on both paths, so Back no longer reopens the dialog in
					// this instance; key1 gets 3 only when the flow succeeds.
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
				// On a failed request firstrateNo is left at 0, so the next Back press shows the
				// dialog again and, with key1 stored as 0, retries the review.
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

		InterstitialAd.load(Case3_Database.this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				// The mInterstitialAd reference will be null until
				// an ad is loaded.
				mInterstitialAd = interstitialAd;
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// Closing here finishes the Back press that showed the ad.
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
