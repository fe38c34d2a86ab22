/*
 * Asks for the notification permission through a dialog that stays open until notifications are
 * enabled or the user cancels. onCreate ends at once when VersionCompat reports that no runtime
 * permission is needed or notifications are already on. Otherwise it shows a dialog whose grant
 * button requests POST_NOTIFICATIONS under code 100 on every tap. Success is detected by calling
 * hasNotificationPermission from onResume and onActivityResult, and each successful check ends the
 * activity with RESULT_OK.
 */
package com.galvolix.videoaudioconverter.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import com.galvolix.videoaudioconverter.R;

import compat.VersionCompat;

import util.ViewClickListener;

/**
 * A transparent gate activity. It returns RESULT_OK when notifications are enabled, or at once
 * when the platform needs no runtime permission. It returns RESULT_CANCELED if the user cancels.
 */
public class PostNotificationGrantPermissionActivity extends AppCompatActivity {
    /**
     * Reports whether notifications are enabled for the app as a whole, so a user who turned them
     * off in settings also counts as not granted.
     */
    private boolean hasNotificationPermission() {
        return NotificationManagerCompat.from(this).areNotificationsEnabled();
    }

    private void requestNotificationPermission() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the permission request's code; if notifications are on by now, the activity
        // ends with RESULT_OK.
        if (requestCode == 100 && hasNotificationPermission()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fully transparent window, so only the dialog is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!VersionCompat.requiresNotificationPermission || hasNotificationPermission()) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so
        // only its two buttons can end it.
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.grant_post_notification_perm_title).setMessage(R.string.grant_post_notification_perm_msg).setPositiveButton(R.string.grant_permission, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog2, int which) {
                // replaced in the OnShowListener so the dialog stays open
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog2, int which) {
                PostNotificationGrantPermissionActivity.this.setResult(RESULT_CANCELED);
                PostNotificationGrantPermissionActivity.this.finish();
            }
        }).setCancelable(false).create();
        // The positive button's click handler is replaced after show, so tapping it requests the
        // permission without closing the dialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog2) {
                AlertDialog alertDialog = (AlertDialog) dialog2;
                Button btnOk = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                btnOk.setOnClickListener(new ViewClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        PostNotificationGrantPermissionActivity.this.requestNotificationPermission();
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The system permission prompt pauses this activity, so returning from it lands here and
        // checks again. isFinishing skips a second result after an earlier finish.
        if (!isFinishing() && hasNotificationPermission()) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
