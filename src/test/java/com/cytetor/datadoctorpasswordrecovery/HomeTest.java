/*
 * Robolectric tests of launch and the home screen: the manifest's launcher is the splash, which
 * starts MainActivity. Each home item starts its own screen, and case clicks move the MyPref rate
 * key and count. A notification extra opens the channel, back reopens the splash, and consent lets
 * the ads fill. Every test runs with a fixed ANDROID_ID.
 */
package com.cytetor.datadoctorpasswordrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final SharedPreferences myPref = application.getSharedPreferences("MyPref", 0);

    @Before
    public void setAndroidId() {
        // Set before any activity is built, so each screen's lifecycle finds an ANDROID_ID in
        // secure settings.
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
    }

    private static String clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return started(activity);
    }

    private static String started(Activity activity) {
        // Throws if nothing was started, so a button that starts no screen fails its assertion.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherShowsSplashThenOpensHome() {
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Two seconds of idling runs the 1500 ms splash task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeItemsOpenTheirScreensAndStepTheRateKey() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Case1_Outlook.class.getName(), clickAndGetStarted(main, R.id.textView2));
        // The first two case items step the rate key from 0 to 1 to 2.
        assertEquals(1, myPref.getInt("key", 0));
        assertEquals(Case2_Filezilla.class.getName(), clickAndGetStarted(main, R.id.textView3));
        assertEquals(2, myPref.getInt("key", 0));
        // From here on the key stays at 2; the next test checks that it stops there.
        assertEquals(Case3_Database.class.getName(), clickAndGetStarted(main, R.id.textView4));
        assertEquals(Case4_mIRC.class.getName(), clickAndGetStarted(main, R.id.textView5));
        assertEquals(Order.class.getName(), clickAndGetStarted(main, R.id.textView6));
        assertEquals(Choose_Bussiness_support.class.getName(), clickAndGetStarted(main, R.id.textView7));
        assertEquals(Aboutus.class.getName(), clickAndGetStarted(main, R.id.imageView7));
        assertEquals(GiftsAndOffers.class.getName(), clickAndGetStarted(main, R.id.linerlayout7));
    }

    @Test
    public void rateKeyStopsAtTwoAndCountMovesOnlyWhileKeyIsThreeAsReadInOnStart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Three clicks on the first item would reach 3, but the key stops at 2 and count stays 0.
        for (int i = 0; i < 3; i++) {
            main.findViewById(R.id.textView2).performClick();
        }
        assertEquals(2, myPref.getInt("key", 0));
        assertEquals(0, myPref.getInt("count", 0));

        // Writing 3 while the activity is stopped means onStart is where the new key is read on
        // restart.
        controller.pause().stop();
        myPref.edit().putInt("key", 3).apply();
        controller.start().resume();
        // Worked numbers: the order click leaves count at 0, then three case clicks leave count at
        // 2 and the key at 3.
        main.findViewById(R.id.textView6).performClick();
        assertEquals(0, myPref.getInt("count", 0));
        for (int id : new int[] {R.id.textView3, R.id.textView4, R.id.textView5}) {
            main.findViewById(id).performClick();
        }
        assertEquals(3, myPref.getInt("key", 0));
        assertEquals(2, myPref.getInt("count", 0));
    }

    @Test
    public void notificationClickOpensTheChannel() {
        // NotiClick marks a launch from a notification; home then stores 2 under yTube in the
        // Youtube preferences and opens the channel page as a view intent.
        Intent intent = new Intent(application, MainActivity.class).putExtra("NotiClick", true);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(2, application.getSharedPreferences("Youtube", 0).getInt("yTube", 0));
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://www.youtube.com/ExampleChannel", viewer.getDataString());
    }

    @Test
    public void backPressOpensSplash() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back on home starts the splash instead of only closing.
        main.onBackPressed();
        assertEquals(SplashActivity.class.getName(), started(main));
    }

    @Test
    public void consentLetsTheBannerAndAdSlotFill() {
        // ConsentInformation reports success at once and allows ads, and AdView reports its load
        // on the main looper, which setup idles, so the container is visible after setup.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearads3).getVisibility());
        // AdMethod clears the placeholder before adding the ad, so it holds exactly one child.
        assertEquals(1, ((FrameLayout) main.findViewById(R.id.fl_adplaceholder1)).getChildCount());
    }

    @Test
    public void plainScreensShowTheirHeading() {
        // Pairs each screen class with its heading; the Object rows need the unchecked cast below.
        Object[][] screens = {{Case1_Outlook.class, "Outlook password recovery"}, {Case4_mIRC.class, "mIRC password recovery"},
                {Aboutus.class, "About us"}, {GiftsAndOffers.class, "Gifts & Offers"}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The heading is taken as the first child of the layout's root view group.
            TextView heading = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
            assertEquals(screen[1], heading.getText().toString());
        }
    }
}
