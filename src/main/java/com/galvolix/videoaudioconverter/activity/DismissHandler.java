/*
 * Finishes the ConvertActivity behind an alert when that alert is dismissed, but only if its
 * ShowAlertRunnable asked to finish on dismiss.
 */
package com.galvolix.videoaudioconverter.activity;

import android.content.DialogInterface;

class DismissHandler implements DialogInterface.OnDismissListener {
    final ShowAlertRunnable owner;

    DismissHandler(ShowAlertRunnable hostActivity) {
        this.owner = hostActivity;
    }

    @Override
    public void onDismiss (DialogInterface dialog) {
        if(owner.finishOnDismiss) {
            owner.activity.finish();
        }
    }
}
