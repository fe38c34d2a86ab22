/*
 * Starts loading a banner ad into a given AdView. By default the view is made visible once an ad
 * arrives. Any exception raised while building the request or starting the load is swallowed, so a
 * failure leaves the view as it was.
 */
package com.galvolix.mediapicker.util;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdHelper {

    public static void loadBanner(final AdView adView, AdListener adListener) {
        try {
            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                    .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                    .build();

            // Only a null listener gets this default, which turns the view visible on load; a
            // caller-supplied listener replaces it and must handle visibility itself.
            if (adListener == null) {
                adListener = new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                    }
                };
            }
            // The listener is attached before loadAd so it is in place before any load callback
            // can fire.
            adView.setAdListener(adListener);

            adView.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

}
