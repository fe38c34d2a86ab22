// Stand-in for the ad network's listener (com.google.android.gms.ads): callbacks do nothing
// unless overridden.
package com.google.android.gms.ads;

public class AdListener {
    /** The stand-in's only error: no ad network is reachable. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
