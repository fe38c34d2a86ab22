/*
 * Builds an ad request with registered test devices and loads it into a banner view that is kept
 * hidden until an ad arrives.
 */
package com.galvolix.fmpegmediaconverter.mediautil;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdLoader {

    public static void loadAd(final AdView adView, final AdListener adListener) {

        // Any exception from building or loading the request is swallowed, and the view keeps
        // whatever visibility it had reached.
        try {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();


            adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            adRequestBuilder.addTestDevice("824D5E4CF208E947111CF9DA1A12738C");

            AdRequest adRequest = adRequestBuilder.build();
            adView.setVisibility(View.GONE);
            // The fallback listener reveals the view once an ad loads. A caller-supplied listener
            // replaces it, so the view stays gone unless that listener shows it.
            adView.setAdListener(adListener != null ? adListener : new AdListener() {
                @Override
                public void onAdLoaded() {
                    adView.setVisibility(View.VISIBLE);
                }


            });
            adView.loadAd(adRequest);

        } catch (Exception e) {
        }
    }

}
