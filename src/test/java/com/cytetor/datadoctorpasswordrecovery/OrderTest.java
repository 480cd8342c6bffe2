/*
 * Robolectric tests of the Order screen: a click on contact starts nothing, and contact2 drafts
 * the order email through a chooser. Purchase results are fed straight into onPurchasesUpdated. A
 * cancel changes nothing, while a completed purchase empties the stored keys, finishes the screen
 * and starts home.
 */
package com.cytetor.datadoctorpasswordrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final SharedPreferences myPref = application.getSharedPreferences("MyPref", 0);

    @Test
    public void buyWaitsForTheStoreAndSecondButtonDraftsTheOrderEmail() {
        Order order = Robolectric.buildActivity(Order.class).setup().get();
        // Idles the main looper so that work posted during setup runs before the clicks.
        shadowOf(Looper.getMainLooper()).idle();
        order.findViewById(R.id.contact).performClick();
        assertNull(shadowOf(order).getNextStartedActivity());

        order.findViewById(R.id.contact2).performClick();
        Intent chooser = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent draft = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The draft is an ACTION_SENDTO intent carried in the chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_SENDTO, draft.getAction());
        assertEquals("Purchase Token Details from App Data Doctor Password Recovery Help", draft.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void completedPurchaseClearsTheKeysAndReopensHomeWhileCancelChangesNothing() throws JSONException {
        // Seeds both keys so their clearing shows; a completed purchase sets them to empty strings
        // rather than removing them, as the null defaults prove.
        myPref.edit().putString("ddr.password", "order").putString("info1", "info").apply();
        Order order = Robolectric.buildActivity(Order.class).setup().get();
        // Raw purchase JSON with product ddr.password, state 0 and a token; the test declares the
        // constructor's JSONException.
        Purchase purchase = new Purchase("{\"productId\":\"ddr.password\",\"purchaseState\":0,\"purchaseToken\":\"token\"}", "signature");

        // USER_CANCELED with the same purchase list leaves the keys unchanged, starts nothing and
        // keeps the screen open.
        order.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), Collections.singletonList(purchase));
        assertEquals("order", myPref.getString("ddr.password", ""));
        assertNull(shadowOf(order).getNextStartedActivity());
        assertFalse(order.isFinishing());

        order.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(purchase));
        // OK clears the keys; after idling, the screen is finishing and home has been started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", myPref.getString("ddr.password", null));
        assertEquals("", myPref.getString("info1", null));
        assertTrue(order.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a billing result that carries only a response code.
     */
    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }
}
