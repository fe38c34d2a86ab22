/*
 * Reports whether the current user counts as unlocked, consulting UserManager only on API 24 and
 * above. A true answer is cached in new_ for the rest of the process, while a false one is checked
 * again on each call. The UserManager is fetched lazily with double-checked locking and dropped
 * once the user is unlocked or after a failure.
 */
package com.google.android.gms.internal.measurement;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.UserManager;
import android.util.Log;

public class av {
    private static volatile UserManager do__2;
    private static volatile boolean new_;

    private av() {}

    public static boolean do__2() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean do__3(Context context) {
        if (do__2()) {
            return new_(context);
        }
        return true;
    }

    @TargetApi(24)
    private static boolean new_(Context context) {
        // Once true it stays true, so later calls skip the system service.
        boolean unlocked = new_;
        if (unlocked) {
            return unlocked;
        }
        // Two attempts. A NullPointerException drops the cached manager and retries with a fresh
        // one; if both attempts throw, the result is false.
        for (int i = 1; i <= 2; i++) {
            UserManager manager = public_(context);
            // Without a UserManager the user is treated as unlocked.
            if (manager == null) {
                new_ = true;
                return true;
            }
            try {
                // A user that is not running also counts as unlocked.
                unlocked = manager.isUserUnlocked() || !manager.isUserRunning(Process.myUserHandle());
                new_ = unlocked;
                if (unlocked) {
                    do__2 = null;
                }
                return unlocked;
            } catch (NullPointerException e) {
                Log.w("DirectBootUtils", "Failed to check if user is unlocked", e);
                do__2 = null;
            }
        }
        return unlocked;
    }

    @TargetApi(24)
    private static UserManager public_(Context context) {
        UserManager manager = do__2;
        if (manager == null) {
            synchronized (av.class) {
                manager = do__2;
                if (manager == null) {
                    manager = context.getSystemService(UserManager.class);
                    do__2 = manager;
                }
            }
        }
        return manager;
    }

    static {
        // Below API 24 there is no locked state, so the flag starts true.
        new_ = !do__2();
    }
}
