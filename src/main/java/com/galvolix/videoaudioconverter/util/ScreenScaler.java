/*
 * Scales pixel sizes laid out for a 1080x1920, 420 dpi reference screen to the current display.
 * updateScreenSize stores shared static factors, and scaleWidth and scaleHeight apply them.
 * scaleLayout uses those two on one view's size, margins, padding and text size, and scaleViewTree
 * applies scaleLayout to a whole hierarchy. Until updateScreenSize runs, the defaults make every
 * factor 1. Each call multiplies the view's current values again, so a view should be scaled only
 * once.
 */
package com.galvolix.videoaudioconverter.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class ScreenScaler {

    /**
     * Defaults equal the reference screen, so every factor stays 1 before the first measurement.
     */
    private static double screenWidth = 1080;
    private static double screenHeight = 1920;
    private static double widthScale = 1;
    private static double heightScale = 1;
    private static double densityScale = 1;
    private static double densityDpi = 420;
    private static boolean isPortrait = true;

    private static WeakReference<Activity> activity;

    public static void init(Activity currentActivity) {
        activity = new WeakReference<>(currentActivity);
        updateScreenSize(currentActivity.getApplicationContext());
    }

    public static void updateScreenSize(Context context) {
        int[] res = getScreenSize(context);
        Log.i("new screen size", res[0] + "x" + res[1]);
        screenWidth = res[0];
        screenHeight = res[1];
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // Adjusts for density relative to 420 dpi, e.g. 320 dpi gives 1.3125; on a 720x1280
        // portrait screen, scaleWidth(100) = 100 x 0.667 x 1.3125 ≈ 87.5.
        densityScale = 420D / densityDpi;
        isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // A 720x1280 screen gives widthScale = heightScale = 0.667. The measured size is already
        // turned in landscape, so the factors are taken from it as if the screen were upright.
        widthScale = (isPortrait ? screenWidth : screenHeight) / 1080;
        heightScale = (isPortrait ? screenHeight : screenWidth) / 1920;
    }

    public static void scaleLayout(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        // Only explicit positive sizes are scaled; MATCH_PARENT, FILL_PARENT and WRAP_CONTENT are
        // negative constants and stay as they are, and results are truncated to int.
        if (lp.width != ViewGroup.LayoutParams.MATCH_PARENT && lp.width != ViewGroup.LayoutParams.FILL_PARENT && lp.width != ViewGroup.LayoutParams.WRAP_CONTENT && lp.width > 0)
            lp.width = (int) scaleWidth(lp.width);
        if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT && lp.height != ViewGroup.LayoutParams.FILL_PARENT && lp.height != ViewGroup.LayoutParams.WRAP_CONTENT && lp.height > 0)
            lp.height = (int) scaleHeight(lp.height);

        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = ((ViewGroup.MarginLayoutParams) lp);
            // Horizontal margins use the width factor and vertical ones the height factor; zero
            // and negative margins are left alone.
            if (mlp.leftMargin > 0)
                mlp.leftMargin = (int) scaleWidth(mlp.leftMargin);
            if (mlp.rightMargin > 0)
                mlp.rightMargin = (int) scaleWidth(mlp.rightMargin);
            if (mlp.topMargin > 0)
                mlp.topMargin = (int) scaleHeight(mlp.topMargin);
            if (mlp.bottomMargin > 0)
                mlp.bottomMargin = (int) scaleHeight(mlp.bottomMargin);

            try {
                // Copies the scaled left and right margins into start and end on API 17 and later,
                // ignoring any exception.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    mlp.setMarginStart(mlp.leftMargin);
                    mlp.setMarginEnd(mlp.rightMargin);
                }
            } catch (Exception ignored) {
            }
        }
        v.setLayoutParams(lp);

        //set padding
        v.setPadding((int) scaleWidth(v.getPaddingLeft()), (int) scaleHeight(v.getPaddingTop()),
                (int) scaleWidth(v.getPaddingRight()), (int) scaleHeight(v.getPaddingBottom()));

        //text size
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // getTextSize is in pixels, so the size is set back in pixels after scaling by the
            // height factor and truncating.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) scaleHeight(tv.getTextSize()));
        }
    }

    public static double scaleHeight(double height) {
        // In landscape the factors swap roles: widthScale was built from the short side, which is
        // now the height, so a 1280x720 landscape screen at 420 dpi turns 30 into 30 x 0.667 = 20.
        return height * (isPortrait ? heightScale : widthScale) * densityScale;
    }

    public static double scaleWidth(double width) {
        return width * (isPortrait ? widthScale : heightScale) * densityScale;
    }

    public static void scaleViewTree(View v) {
        scaleLayout(v);

        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            // Scales each parent before its children, depth first.
            for (int i = 0; i < vg.getChildCount(); i++)
                scaleViewTree(vg.getChildAt(i));
        }
    }

    /**
     * Returns width and height in pixels, using the older getWidth and getHeight when getSize is
     * not available at runtime.
     */
    @SuppressWarnings("deprecation")
    private static int[] getScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return new int[]{size.x, size.y};
    }

}
