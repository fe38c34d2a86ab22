// Stand-in for the ad network's listener (com.google.android.gms.ads): callbacks do nothing
// unless overridden.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
