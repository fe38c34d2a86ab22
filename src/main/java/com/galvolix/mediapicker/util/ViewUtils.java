/*
 * Hides the on-screen keyboard by asking InputMethodManager to close the input tied to the focused
 * view's window token.
 */
package com.galvolix.mediapicker.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {

    /**
     * Hides the soft keyboard of the focused view. Does nothing without an activity or focus.
     */
    public static void hideKeyboard(Activity activity) {
        View focused = activity == null ? null : activity.getCurrentFocus();
        if (focused == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard however it was shown.
        if (imm != null) imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
    }
}
