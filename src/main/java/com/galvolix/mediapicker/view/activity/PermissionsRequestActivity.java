/*
 * Runs as a transparent activity that obtains the runtime permissions named in its launch intent
 * and reports RESULT_OK or RESULT_CANCELED to the caller. Callers build the intent with
 * createIntent, passing the permissions and a message array whose index 0 is the rationale text
 * and index 1 the text that points to app settings. Past denials are stored in the app's private
 * SharedPreferences under keys of the form "denied_" plus the permission name. onCreate uses those
 * flags and the platform rationale check to choose a direct request, the rationale dialog or the
 * settings dialog. The outcome then arrives in onRequestPermissionsResult or, after a trip to
 * settings, in onActivityResult, and onResume finishes with OK whenever it finds every permission
 * granted.
 */
package com.galvolix.mediapicker.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvolix.mediapicker.R;

public class PermissionsRequestActivity extends AppCompatActivity {
    public static final String[] storagePermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    /**
     * Joined with a permission name to form a preference key, for example
     * "denied_android.permission.READ_EXTERNAL_STORAGE", whose true value means that permission
     * was refused earlier.
     */
    private static final String PREFIX_DENIED = "denied_";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_MESSAGES = "messages";
    /**
     * Request codes that tell the return from the settings screen apart from the answer to the
     * system permission prompt.
     */
    private static final int REQUEST_SETTINGS = 2;
    private static final int REQUEST_PERMISSIONS = 1;

    /**
     * Uses commit() rather than apply(), so the flag is removed before the next read in the same
     * flow, which the lint suppression allows.
     */
    @SuppressLint("ApplySharedPref")
    private void clearDenied(String permission) {
        SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        pref.edit().remove(PREFIX_DENIED + permission).commit();
    }

    /**
     * The messages array needs at least two entries, or onCreate finishes at once with
     * RESULT_CANCELED.
     */
    public static Intent createIntent(Activity context, String[] permissions, String[] messages) {
        return new Intent(context, PermissionsRequestActivity.class)
                .putExtra(EXTRA_PERMISSIONS, permissions)
                .putExtra(EXTRA_MESSAGES, messages);
    }

    /**
     * The dialog cannot be dismissed, so the user must press a button. Grant asks again, and
     * Cancel finishes with whatever result is currently set.
     */
    private void showRationaleDialog(String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(null)
                .setMessage(message)
                .setPositiveButton(R.string.mpick_request_permission_grant, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
                        if (permissions == null) {
                            finish();
                        } else {
                            requestStoragePermissions(permissions);
                        }
                    }
                })
                .setNegativeButton(R.string.mpick_request_permission_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Returns true if any one permission qualifies. The platform gives true after an earlier
     * denial where the user did not choose to stop being asked.
     */
    public static boolean shouldShowRationale(Activity context, String... permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
                return true;
            }
        }

        return false;
    }

    public static boolean hasStoragePermissions(Context context) {
        return hasPermissions(context, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    /**
     * Returns true only when every permission is granted, so an empty array yields true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            try {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            } catch (RuntimeException e) {
                // A failed permission check counts as not granted
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as any permission has a stored denial flag.
     */
    private boolean hasDeniedPermission(String[] permissions) {
        for (String permission : permissions) {
            if (isDenied(permission)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("ApplySharedPref")
    private void markDenied(String permission) {
        SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        pref.edit().putBoolean(PREFIX_DENIED + permission, true).commit();
    }

    /**
     * The positive button opens the system settings, and the answer is handled in onActivityResult
     * under REQUEST_SETTINGS.
     */
    private void showSettingsDialog(String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(null)
                .setMessage(message)
                .setPositiveButton(R.string.mpick_request_permission_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                })
                .setNegativeButton(R.string.mpick_request_permission_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Despite its name, this requests whatever array it is given, and the answer comes back in
     * onRequestPermissionsResult with REQUEST_PERMISSIONS.
     */
    private void requestStoragePermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
    }

    private void clearDeniedAll(String[] permissions) {
        for (String permission : permissions) {
            clearDenied(permission);
        }
    }

    private boolean isDenied(String permission) {
        SharedPreferences pref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        return pref.getBoolean(PREFIX_DENIED + permission, false);
    }

    /**
     * Targets this app's details page through a "package:" URI.
     */
    private void openAppSettings() {
        Uri packageUri = Uri.fromParts("package", getPackageName(), null);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        if (intent.resolveActivity(getPackageManager()) == null) {
            // Fall back to the general settings screen when the details screen can't be resolved
            intent = new Intent(Settings.ACTION_SETTINGS);
        }
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks again after the user returns from settings. When everything is granted, the
        // stored flags are cleared, and resultCode is replaced by the actual outcome before the
        // activity finishes.
        if (requestCode == REQUEST_SETTINGS) {
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            if (hasPermissions(this, permissions)) {
                clearDeniedAll(permissions);
                resultCode = RESULT_OK;
            } else {
                resultCode = RESULT_CANCELED;
            }
            setResult(resultCode);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window background so only the dialogs or the system prompt show over the
        // calling screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Sets cancel as the default, so every early finish below reports RESULT_CANCELED unless a
        // later step sets OK.
        setResult(RESULT_CANCELED);
        Intent intent = getIntent();
        String[] permissions = intent.getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null) {
            finish();
            return;
        }
        if (hasPermissions(this, permissions)) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        String[] messages = intent.getStringArrayExtra(EXTRA_MESSAGES);
        if (messages == null || messages.length < 2) {
            finish();
            return;
        }
        // If no permission was denied before, the app requests directly. After a denial, a true
        // rationale check shows messages[0], and a false one shows messages[1], because the system
        // prompt would likely no longer appear.
        boolean shouldRationale = shouldShowRationale(this, permissions);
        boolean isDenied = hasDeniedPermission(permissions);
        if (isDenied) {
            if (shouldRationale) {
                showRationaleDialog(messages[0]);
            } else {
                showSettingsDialog(messages[1]);
            }
        } else {
            requestStoragePermissions(permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS) {
            // Reads the permissions from the launch intent instead of the callback arrays, so the
            // check always covers the full original set.
            String[] requestedPermissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            if (hasPermissions(this, requestedPermissions)) {
                clearDeniedAll(requestedPermissions);
                setResult(RESULT_OK);
            } else {
                // Computed before the flags are written, so it is true only when no permission had
                // a stored denial. For example, a first refusal with rationale available shows the
                // rationale dialog instead of finishing, while a second refusal finds the flags
                // set and finishes with RESULT_CANCELED.
                boolean firstDenied = !hasDeniedPermission(requestedPermissions);
                // Updates each flag on its own, so a partly granted set clears the flags for the
                // granted permissions and marks the rest.
                for (String permission : requestedPermissions) {
                    if (hasPermissions(this, permission)) {
                        clearDenied(permission);
                    } else {
                        markDenied(permission);
                    }
                }
                if (firstDenied && shouldShowRationale(this, requestedPermissions)) {
                    showRationaleDialog(getIntent().getStringArrayExtra(EXTRA_MESSAGES)[0]);
                    return;
                }
                setResult(RESULT_CANCELED);
            }
            finish();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Also runs after onCreate and when the user comes back from settings, so permissions granted
     * outside this flow still end the activity with OK. The isFinishing guard skips the cases
     * where onCreate has already finished.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFinishing()) {
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || hasPermissions(this, permissions)) {
            if (permissions != null) {
                clearDeniedAll(permissions);
                setResult(RESULT_OK);
            }
            finish();
        }
    }
}
