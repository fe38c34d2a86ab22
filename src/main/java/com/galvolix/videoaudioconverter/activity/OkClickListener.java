/*
 * Handles the alert's OK button: if the owning ShowAlertRunnable was created to finish on dismiss,
 * the tap finishes its ConvertActivity.
 */
package com.galvolix.videoaudioconverter.activity;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    final ShowAlertRunnable owner;
    OkClickListener(ShowAlertRunnable showAlertRunnable){
        owner = showAlertRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(owner.finishOnDismiss) {
            owner.activity.finish();
        }
    }
}
