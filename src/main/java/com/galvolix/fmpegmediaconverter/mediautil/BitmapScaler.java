/*
 * Scales a bitmap to fit inside the given bounds while keeping its aspect ratio. It returns the
 * source unchanged when the bounds are not positive or scaling throws, and returns null for a null
 * source.
 */
package com.galvolix.fmpegmediaconverter.mediautil;

import android.graphics.Bitmap;

class BitmapScaler {


    static Bitmap scaleBitmap(Bitmap srcBitmap, int boundWidth, int boundHeight) {
        if (srcBitmap == null) return null;

        if (boundHeight <= 0 || boundWidth <= 0) {
            return srcBitmap;
        }
        try {
            float startWidth = srcBitmap.getWidth();
            float startHeight = srcBitmap.getHeight();

            // The smaller ratio wins. Fitting 1920x1080 into 320x320 takes min(0.167, 0.296) and
            // yields 320x180. Smaller images are enlarged the same way: 100x50 into 200x200 gives
            // 200x100.
            float ratio = Math.min(boundWidth / startWidth, boundHeight / startHeight);
            final int targetWidth = (int) (startWidth * ratio);
            final int targetHeight = (int) (startHeight * ratio);
            return Bitmap.createScaledBitmap(srcBitmap, targetWidth, targetHeight, true);
        } catch (Throwable e) {
            e.printStackTrace();
            return srcBitmap;
        }

    }

}
