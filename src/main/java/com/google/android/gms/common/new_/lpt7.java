/*
 * Wraps a Context and forwards permission, package and app-info queries to it and its
 * PackageManager. Most methods are plain pass-throughs. do__6 decides whether the Binder caller is
 * an instant app, relying on Nul when the call comes from this process. do__7 checks that a
 * package name belongs to a uid, either through AppOpsManager or by scanning the uid's packages.
 * COM4 builds a shared instance over the application context.
 */
package com.google.android.gms.common.new_;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.android.gms.common.util.lPt1;

public class lpt7
{
    private final Context do__2;

    public lpt7(Context context) {
        do__2 = context;
    }

    public int do__2(String permission) {
        // Returns PERMISSION_GRANTED or PERMISSION_DENIED for the current Binder caller, or for
        // this process itself when no IPC is in progress.
        return do__2.checkCallingOrSelfPermission(permission);
    }

    public int do__3(String permission, String packageName)
    {
        return do__2.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo do__4(String packageName, int flags) throws PackageManager.NameNotFoundException
    {
        return do__2.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public PackageInfo new_(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return do__2.getPackageManager().getPackageInfo(packageName, flags);
    }

    // Always asks for the signatures (flag 64); the int arguments are not used
    public final PackageInfo do__5(String packageName, int flags, int extra) throws PackageManager.NameNotFoundException
    {
        return do__2.getPackageManager().getPackageInfo(packageName, 64);
    }

    public boolean do__6()
    {
        String callerName;

        // A call from this process reuses Nul's cached check. A foreign uid is first mapped to its
        // package name, and an unknown uid gives null there, which ends in false.
        if (Binder.getCallingUid() == Process.myUid()) {
            return Nul.do__2(do__2);
        } else if (lPt1.class_() && (callerName = do__2.getPackageManager().getNameForUid(Binder.getCallingUid())) != null) {
            return do__2.getPackageManager().isInstantApp(callerName);
        }
        return false;
    }

    // Checks that the package belongs to the given uid
    @TargetApi(19)
    public final boolean do__7(int uid, String packageName)
    {
        if (lPt1.for_()) {
            try {
                ((AppOpsManager)do__2.getSystemService("appops")).checkPackage(uid, packageName);
                return true;
            } catch (SecurityException e) {
                return false;
            }
        } else {
            String[] packages = do__2.getPackageManager().getPackagesForUid(uid);
            int index;

            // A null name or a uid with no packages yields false. For example, a uid owning a and
            // b, queried with b, returns true on the second pass of the loop.
            if (packageName != null && packages != null) {
                for(index = 0; index < packages.length; ++index) {
                    if (packageName.equals(packages[index])) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public final String[] do__8(int uid) {
        return do__2.getPackageManager().getPackagesForUid(uid);
    }

    public CharSequence new__2(String packageName) throws PackageManager.NameNotFoundException
    {
        // Fetches the ApplicationInfo with no extra flags, then asks for its display label. An
        // unknown package throws NameNotFoundException.
        return do__2.getPackageManager().getApplicationLabel(do__2.getPackageManager().getApplicationInfo(packageName, 0));
    }
}
