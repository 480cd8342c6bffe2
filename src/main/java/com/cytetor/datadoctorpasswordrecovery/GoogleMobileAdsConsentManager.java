package com.cytetor.datadoctorpasswordrecovery;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Asks the consent service whether ads may be requested, one instance per app.
 */
public class GoogleMobileAdsConsentManager
{
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    /** Reports once consent gathering ends: the service's error, or null when all went well. */
    public interface OnConsentGatheringCompleteListener
    {
        void consentGatheringComplete(FormError error);
    }

    private GoogleMobileAdsConsentManager(Context context)
    {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static GoogleMobileAdsConsentManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    /** Updates the consent information, then shows the consent form if one is required. */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener)
    {
        consentInformation.requestConsentInfoUpdate(
                activity,
                new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        activity, listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }

    public boolean canRequestAds()
    {
        return consentInformation.canRequestAds();
    }

    public boolean isPrivacyOptionsRequired()
    {
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }
}
