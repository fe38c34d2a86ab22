// Stand-in for the ad network's banner sizes (com.google.android.gms.ads).
package com.google.android.gms.ads;

public class AdSize {
    /**
     * These carry no width or height, unlike the real sizes.
     */
    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
