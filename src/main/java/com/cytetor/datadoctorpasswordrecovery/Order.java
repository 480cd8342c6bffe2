/*
 * Sells one in-app product, ITEM_SKU, through the Play Billing library, and offers a second button
 * that drafts a support email. The billing client connects in onCreate. Once the connection
 * succeeds and the product details arrive, the first button is given a listener that launches the
 * purchase flow; until then its listener does nothing. A successful purchase update clears two
 * entries in "MyPref", closes this screen, opens MainActivity, and consumes each purchase in the
 * PURCHASED state so the product can be bought again.
 */
package com.cytetor.datadoctorpasswordrecovery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class Order extends Activity implements PurchasesUpdatedListener {

    /**
     * The product id queried from billing; the same text also serves as a key in "MyPref".
     */
    static final String ITEM_SKU = "ddr.password";
    Button button,button2,button3;
    String orderId,Info;
    /**
     * Both refer to the "MyPref" file. sp is assigned only in onCreate and is used by the purchase
     * callbacks, while onStart reassigns only coinSharedPreference.
     */
    SharedPreferences sp,coinSharedPreference;
    /**
     * Read from "totalCoin", defaulting to 0, in both onCreate and onStart.
     */
    int totalCoin = 0;
    private BillingClient mBillingClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_layout);
        button = findViewById(R.id.contact);
        // Connection setup is asynchronous; it later replaces the listener set on button below.
        setupBillingClient();

        coinSharedPreference=getSharedPreferences("MyPref",Context.MODE_PRIVATE);
        sp=coinSharedPreference;

        totalCoin=coinSharedPreference.getInt("totalCoin",0);

        // Does nothing. It is replaced in onSkuDetailsResponse once the product details load, so
        // taps before then have no effect.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        button2 = findViewById(R.id.contact2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                sendMail(Order.this, "Purchase Token Details from App Data Doctor Password Recovery Help", "Customer Paid for Data Doctor Password Recovery Help Software with following order Details:" +"\n\n \nOrder number:" +"\n" +"Date of Purchase:");
            }
        });
    }

    /**
     * Opens an email draft to support. ACTION_SENDTO with a bare "mailto:" limits the targets to
     * email apps. The exception is caught when none is installed.
     */
    static void sendMail(Activity activity, String subject, String text)
    {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        String[] to = {"support@tools.example"};
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT,subject);
        intent.putExtra(Intent.EXTRA_TEXT,text);
        try {
            activity.startActivity(Intent.createChooser(intent, "Send mail..."));
        }
        catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Re-finds the same two buttons and reloads totalCoin whenever the screen becomes visible.
     */
    @Override
    public void onStart() {
        super.onStart();

        button = findViewById(R.id.contact);
        button2 = findViewById(R.id.contact2);

        coinSharedPreference=getSharedPreferences("MyPref",Context.MODE_PRIVATE);

        totalCoin=coinSharedPreference.getInt("totalCoin",0);

    }

    private void setupBillingClient()
    {
        // The billing library requires enablePendingPurchases before build(); setListener(this)
        // routes purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener()
        {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                // Any result other than OK leaves the placeholder listener in place, so the buy
                // button stays inert.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                {
                    loadAllSKUs();
                }
            }
            // Queries details for the single product as a one-time in-app item rather than a
            // subscription.
            public void loadAllSKUs() {
                List<String> skuList = new ArrayList<>();
                skuList.add(ITEM_SKU);
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
                mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // A non-null but empty list makes get(0) throw when tapped; the catch
                            // swallows it, so the tap does nothing.
                            button.setOnClickListener(v -> {
                                try {

                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    // Shows the purchase UI; the outcome is delivered to
                                    // onPurchasesUpdated, not returned here.
                                    mBillingClient.launchBillingFlow(Order.this, billingFlowParams);
                                } catch (Exception e) {
                                }
                            });
                        }
                    }
                });
            }

            // No reconnect is attempted; the button keeps whatever listener it last had.
            @Override
            public void onBillingServiceDisconnected() {

            }

        });
    }
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {


        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ddr.password", "");
        editor.putString("info1", "");
        // commit() writes synchronously, so the reads below return the "" just stored.
        editor.commit();
        orderId=sp.getString("ddr.password","");
        Info=sp.getString("info1","");
        // finish() only schedules the close, so the lines below still run: MainActivity opens and
        // each purchase is handled.
        finish();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);

        for (Purchase purchase : list) {
            handlePurchase(purchase);
        }
        } else if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.USER_CANCELED) {
        } else {
            // Other error codes are ignored.
        }
    }

    void handlePurchase(Purchase purchases) {
        // Purchases in any other state, such as pending, are neither consumed nor recorded here.
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchases.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    {
                        Log.i("ContentValues",billingResult.getDebugMessage());
                        // On a successful consume, the same two entries are cleared again.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("ddr.password", "");
                            editor.putString("info1", "");
                            editor.commit();

                        }
                    }
                }
            };

            // Consuming releases ownership so the same one-time product can be bought again; the
            // result arrives in listener.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
}
