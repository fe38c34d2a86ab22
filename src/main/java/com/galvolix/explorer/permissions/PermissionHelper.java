/*
 * Wraps Android runtime permission calls so callers need no API-level checks: hasPermissions tests
 * the current grants, requestPermissions asks through a fragment, and isGranted reads the result
 * array that fragment later receives.
 */
package com.galvolix.explorer.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Runtime permission checks for the folder picker and the music player.
 */
public class PermissionHelper {

    /** True when every permission is granted, or always before API 23. */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        // Before Android M permissions are granted at install time, so there is nothing to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Asks through the fragment, so that its onRequestPermissionsResult gets the answer. */
    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        // Below M no request is made, so no result callback follows either.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) fragment.requestPermissions(permissions, requestCode);
    }

    /** True for a non-empty result with every permission granted. */
    public static boolean isGranted(int[] grantResults) {
        // An empty array, which a cancelled request yields, counts as denied.
        if (grantResults == null || grantResults.length == 0) return false;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
