// Stand-in for the ad network's SDK entry point (com.google.android.gms.ads): no ad network is
// reachable here, so initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
