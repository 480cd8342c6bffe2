/*
 * Robolectric tests that build each case screen, click its buttons and check the intent each click
 * started, then press back to reach the rate prompt. Back shows the prompt when MyPref's key is 2,
 * and finishes the screen when the key is unset. The prompt's buttons open support, close the
 * screen, or try the in-app review, falling back to the store listing once key1 is 3.
 */
package com.cytetor.datadoctorpasswordrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Case screens 2 and 3 share their flow; each test runs it on both. */
@RunWith(RobolectricTestRunner.class)
public class CaseScreensTest {
    private static final String SITE = "https://www.vendor-site.example/";
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * The rate key: 2 makes back show the prompt, and 3 is stored once the user picks a reason or
     * is sent to the listing.
     */
    private final SharedPreferences myPref = application.getSharedPreferences("MyPref", 0);
    /**
     * key1 holds the review outcome, and a failed review writes 0 to it.
     */
    private final SharedPreferences myPref1 = application.getSharedPreferences("MyPref1", 0);

    /**
     * A raw array with an unchecked cast, because Java can't create generic arrays.
     */
    @SuppressWarnings("unchecked")
    private static final Class<? extends Activity>[] SCREENS = new Class[] {Case2_Filezilla.class, Case3_Database.class};

    /**
     * Pops the intent that the click started from the shadow's queue, or returns null if it
     * started none.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Asserts that the latest dialog is showing, so a back press that finishes instead of
     * prompting fails here.
     */
    private Dialog pressBackForPrompt(Activity activity) {
        activity.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return prompt;
    }

    @Test
    public void buttonsOpenOrderSupportAndSite() {
        // Row i holds screen i's order, support and site buttons; the contact-us and website ids
        // are shared by both layouts.
        int[][] buttons = {{R.id.imageButton5, R.id.imageButton7, R.id.imageButton8}, {R.id.imageButton9, R.id.imageButton11, R.id.imageButton12}};
        for (int i = 0; i < SCREENS.length; i++) {
            Activity activity = open(SCREENS[i]);
            assertEquals(Order.class.getName(), click(activity, buttons[i][0]).getComponent().getClassName());
            assertEquals(Choose_Bussiness_support.class.getName(), click(activity, buttons[i][1]).getComponent().getClassName());
            assertEquals(SITE, click(activity, buttons[i][2]).getDataString());
            assertEquals(Choose_Bussiness_support.class.getName(), click(activity, R.id.contactUsButton).getComponent().getClassName());
            assertEquals(SITE, click(activity, R.id.VistWebsiteButton).getDataString());
        }
    }

    @Test
    public void ratePromptReasonStoresThreeAndOpensSupport() {
        for (Class<? extends Activity> screen : SCREENS) {
            // Reset on each pass, since the previous pass leaves the key at 3.
            myPref.edit().putInt("key", 2).apply();
            Activity activity = open(screen);
            pressBackForPrompt(activity).findViewById(R.id.breason).performClick();
            assertEquals(3, myPref.getInt("key", 0));
            assertEquals(Choose_Bussiness_support.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // Picking a reason stores 3 and opens the chooser, but leaves the screen open.
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void ratePromptLaterAndAwesomeBranches() throws InterruptedException {
        // As on a device without a store: the in-app review can't be requested.
        shadowOf(application).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        for (Class<? extends Activity> screen : SCREENS) {
            myPref.edit().putInt("key", 2).apply();
            myPref1.edit().remove("key1").apply();
            Activity activity = open(screen);
            pressBackForPrompt(activity).findViewById(R.id.blater).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(2, myPref.getInt("key", 0));

            activity = open(screen);
            Dialog prompt = pressBackForPrompt(activity);
            prompt.findViewById(R.id.bawesome).performClick();
            // The review client fails on its own thread, then reports on the main looper.
            for (int i = 0; i < 100 && !myPref1.contains("key1"); i++) {
                // Sleeping lets the review thread fail, then idling delivers its report; 100 tries
                // cap the total sleep at five seconds.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, myPref1.getInt("key1", -1));
            assertEquals(2, myPref.getInt("key", 0));
            // The failed review leaves key1 at 0 and key at 2, and the next back press builds a
            // fresh prompt.
            assertNotSame(prompt, pressBackForPrompt(activity));

            myPref1.edit().putInt("key1", 3).apply();
            activity = open(screen);
            pressBackForPrompt(activity).findViewById(R.id.bawesome).performClick();
            assertEquals(3, myPref.getInt("key", 0));
            Intent listing = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, listing.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.cytetor.datadoctorpasswordrecovery", listing.getDataString());
        }
    }

    @Test
    public void backPressShowsTheLoadedInterstitialOrClosesAtOnce() {
        for (Class<? extends Activity> screen : SCREENS) {
            // Clearing the log limits the TAG entries to this pass, where the dismissal is
            // expected as the second entry.
            ShadowLog.clear();
            Activity activity = open(screen);
            activity.onBackPressed();
            // Setup has delivered the interstitial load posted on the main looper, so back shows
            // it and its dismissal finishes the screen.
            assertTrue(activity.isFinishing());
            assertEquals("The ad was dismissed.", ShadowLog.getLogsForTag("TAG").get(1).msg);

            ShadowLog.clear();
            // With only create() run, no interstitial has arrived, so back finishes at once and
            // logs nothing under TAG.
            activity = Robolectric.buildActivity(screen).create().get();
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
            assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty());
        }
    }
}
