/*
 * Robolectric tests of the feedback path: a chooser button stores its two preference codes and
 * starts FeedBack, whose header follows those codes. Next with an empty message shows an alert;
 * otherwise it saves the text and starts SendAllDetails, which drafts the email.
 */
package com.cytetor.datadoctorpasswordrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /** Clicks the chooser's button and opens the FeedBack screen that it starts. */
    private static Activity choose(int button) {
        Activity chooser = Robolectric.buildActivity(Choose_Bussiness_support.class).setup().get();
        chooser.findViewById(button).performClick();
        Intent feedBack = shadowOf(chooser).getNextStartedActivity();
        assertEquals(FeedBack.class.getName(), feedBack.getComponent().getClassName());
        // The click writes the preferences before FeedBack starts, so a FeedBack built from the
        // captured intent reads them.
        return Robolectric.buildActivity(FeedBack.class, feedBack).setup().get();
    }

    private static String header(Activity feedBack) {
        // Joins header and subtitle with a bar so one assertion covers both; the space before the
        // bar belongs to the header text.
        return ((TextView) feedBack.findViewById(R.id.HeaderText)).getText() + "|" + ((TextView) feedBack.findViewById(R.id.TextView)).getText();
    }

    @Test
    public void enquiryIsSavedAndDraftedAsEmail() {
        Activity feedBack = choose(R.id.resellerButton);
        assertEquals(1, application.getSharedPreferences("Choose", 0).getInt("Choosekey", 0));
        assertEquals(2, application.getSharedPreferences("Business", 0).getInt("Businesskey", 0));
        assertEquals("Business Enquiry |I am interested in Reseller partnership opportunities", header(feedBack));

        // Next with nothing typed shows the 'Fill your Details' alert and starts no activity.
        feedBack.findViewById(R.id.FeedBackNextLayout).performClick();
        assertEquals("Fill your Details", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(feedBack).getNextStartedActivity());

        ((EditText) feedBack.findViewById(R.id.ExtraTextEdit)).setText("Please call me");
        feedBack.findViewById(R.id.FeedBackNextLayout).performClick();
        // The text is saved under TextKEY before SendAllDetails starts, because that screen reads
        // it from preferences rather than from the intent.
        assertEquals("Please call me", application.getSharedPreferences("SHARED_PREFS", 0).getString("TextKEY", ""));
        Intent send = shadowOf(feedBack).getNextStartedActivity();
        assertEquals(SendAllDetails.class.getName(), send.getComponent().getClassName());

        Activity sendAllDetails = Robolectric.buildActivity(SendAllDetails.class, send).setup().get();
        // SendAllDetails wraps the draft in a chooser, so the draft is taken from the chooser's
        // EXTRA_INTENT.
        Intent draft = shadowOf(sendAllDetails).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, draft.getAction());
        // The bare mailto: scheme leaves the recipient to EXTRA_EMAIL.
        assertEquals("mailto:", draft.getDataString());
        assertEquals("support@tools.example", draft.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Please call me", draft.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void headerFollowsTheChoice() {
        assertEquals("Business Enquiry |I want to sell your products and want to earn commission", header(choose(R.id.sellButton)));
        assertEquals("Business Enquiry |Enquiry details", header(choose(R.id.enquiryButton)));
        // Feedback stores Choosekey 2, and its header and subtitle show the same text.
        assertEquals("Feedback or suggestion|Feedback or suggestion", header(choose(R.id.feedbackButton)));
    }
}
