/*
 * Keeps the area inside this layout's padding at a fixed width-to-height ratio by shrinking one
 * side of the measure specs before the normal FrameLayout measurement runs. setAspectRatio stores
 * a new ratio and requests layout, so the next onMeasure pass applies it; a ratio of zero turns
 * the adjustment off.
 */
package com.galvolix.videoaudioconverter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout that resizes itself to keep a given width/height aspect ratio.
 */
public class AspectRatioFrameLayout extends FrameLayout {
    /**
     * Width divided by height of the padded-in area; zero disables resizing, and negative values
     * are rejected by setAspectRatio.
     */
    private double aspectRatio;

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 16:9 by default
        aspectRatio = 16f / 9f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            // Sizes are read whatever the measure mode is, so a height that may come through as 0
            // is replaced by 1 to avoid dividing by zero.
            int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
            int originalHeight = MeasureSpec.getSize(heightMeasureSpec);

            // guard against a zero height
            if (originalHeight <= 0)
                originalHeight = 1;

            int widthWithoutPadding = originalWidth - getPaddingLeft() - getPaddingRight();
            int heightWithoutPadding = originalHeight - getPaddingTop() - getPaddingBottom();

            double currentAspectRatio = widthWithoutPadding / (double) heightWithoutPadding;
            // Positive when the target is wider than the available area; a gap under 1% leaves the
            // specs untouched. Example: target 16/9 ≈ 1.778 in a 900x900 area gives current 1.0
            // and deformation ≈ 0.778, so height becomes (int)(900 / 1.778) = 506.
            double aspectDeformation = aspectRatio / currentAspectRatio - 1;

            // adjust view bounds to have the correct aspect ratio
            if (!(Math.abs(aspectDeformation) < 0.01)) {

                // Either branch shrinks exactly one side, so the corrected size never exceeds the
                // size the parent offered.
                if (aspectDeformation > 0) {
                    // too high, adjust height
                    heightWithoutPadding = (int) (widthWithoutPadding / aspectRatio);
                } else {
                    // too wide, adjust width
                    widthWithoutPadding = (int) (heightWithoutPadding * aspectRatio);
                }

                // add padding and set dimensions
                int finalWidth = widthWithoutPadding + getPaddingLeft() + getPaddingRight();
                int finalHeight = heightWithoutPadding + getPaddingTop() + getPaddingBottom();
                // EXACTLY specs make the FrameLayout measure at the corrected size whatever mode
                // the parent gave.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAspectRatio(double aspectRatio) {
        if (aspectRatio < 0)
            throw new IllegalArgumentException();
        // Only a changed ratio triggers a new layout pass.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }
}
