package com.galvolix.videoaudioconverter.util;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * Static, so one click blocks every DebouncedClickListener for the debounce period, not just
     * this one.
     */
    static boolean enabled = true;
    private static final Runnable reenableRunnable = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    private long debounceMillis = 200L;

    /**
     * Implement this in your subclass instead of onClick
     *
     * @param v The view that was clicked
     */
    public abstract void onSafeClick(View v);

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            // Posted before onSafeClick, so clicks are re-enabled even if the handler throws.
            v.postDelayed(reenableRunnable, debounceMillis);
            onSafeClick(v);
        }
    }
}
