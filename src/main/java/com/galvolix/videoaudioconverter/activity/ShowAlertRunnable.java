/*
 * Shows a single OK alert on ConvertActivity and keeps it in the activity's alertDialog field.
 * When finishOnDismiss is set, both the OK tap and dismissal finish the activity.
 */
package com.galvolix.videoaudioconverter.activity;

import androidx.appcompat.app.AlertDialog;

import com.galvolix.videoaudioconverter.R;

class ShowAlertRunnable implements Runnable {
    final ConvertActivity activity;
    final String message;
    final boolean finishOnDismiss;

    ShowAlertRunnable(ConvertActivity convertActivity, String message, boolean finishOnDismiss) {
        this.activity = convertActivity;
        this.message = message;
        this.finishOnDismiss = finishOnDismiss;
    }

    @Override
    public void run() {

        // Any previous alert is dismissed first, so only one message is visible at a time.
        if (activity.alertDialog != null) {
            activity.alertDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customAlert);
        builder.setMessage(message)
                .setPositiveButton(activity.getString(android.R.string.ok), new OkClickListener(this))
                .setCancelable(true);
        activity.alertDialog = builder.create();
        activity.alertDialog.setOnDismissListener(new DismissHandler(this));
        // The dialog is not shown on an activity that is already finishing.
        if (!activity.isFinishing()) {
            activity.alertDialog.show();
        }
    }
}
