/*
 * Loads one Audience Network interstitial per call and shows it four seconds after it finishes
 * loading. The ad lives in a static field, so each load replaces the previous instance, and the
 * delayed show reads that field when it runs, not when it was scheduled. Apart from onAdLoaded,
 * which starts the delayed show, the listener only logs events.
 */
package com.tools.devicesettings.FbAds;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.tools.devicesettings.R;

public class FbInterstitial {
    private static InterstitialAd interstitialAd;

    public static void loadFacebookInterstitialAd(Context context) {
        AudienceNetworkAds.initialize(context.getApplicationContext());
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // The application context is passed so the static ad does not keep the calling activity
        // alive.
        interstitialAd = new InterstitialAd(context.getApplicationContext(), context.getResources().getString(R.string.Facebook_Interstitial_Id));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("ContentValues", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("ContentValues", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("ContentValues", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("ContentValues", "Interstitial ad is loaded and ready to be displayed!");
                showAdWithDelay();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("ContentValues", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("ContentValues", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Runs 4000 ms after loading; by then the field may hold a newer ad or the loaded one may be
     * invalidated, so both are checked and the show is skipped if either check fails.
     */
    private static void showAdWithDelay() {
        new Handler().postDelayed(() -> {
            if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                return;
            }

            if (interstitialAd.isAdInvalidated()) {
                return;
            }

            interstitialAd.show();
        }, 4000);
    }
}
