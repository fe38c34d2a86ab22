// Stand-in for the ad network's full-screen ad (com.google.android.gms.ads). There is no ad
// network here: a load reports failure to the listener, isLoaded() stays false, show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) adListener.onAdFailedToLoad(2); // 2: network error
    }

    /**
     * Always false here; the real ad reports true while a request is pending.
     */
    public boolean isLoading() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
