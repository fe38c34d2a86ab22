// Stand-in for the ad network's banner view (com.google.android.gms.ads): an empty view. There is
// no ad network here, so a load always reports failure to the listener and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Fails at once, inside loadAd, where the real view reports only after a network request.
        if (adListener != null) adListener.onAdFailedToLoad(2); // 2: network error
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
