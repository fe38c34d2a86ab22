/*
 * Lazily created singleton that wraps the binding and unbinding of Android services. Binding goes
 * through do__5. An intent naming a component whose package makes cOm1.do__3 return true is
 * refused with a warning and false. Any other intent, including one with no component, goes
 * straight to Context.bindService and returns its result. Unbinding is a direct
 * Context.unbindService call.
 */
package com.google.android.gms.common.do_;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import com.google.android.gms.common.util.cOm1;

import java.util.Collections;
import java.util.List;

public class Nul {
    private static final Object do__2 = new Object();

    private static boolean public_ = false;
    private static volatile Nul new_ = null;

    private final List<String> native_ = Collections.EMPTY_LIST;

    private final List<String> boolean_ = Collections.EMPTY_LIST;

    private final List<String> for_ = Collections.EMPTY_LIST;

    private final List<String> interface_ = Collections.EMPTY_LIST;

    private Nul() {
    }

    /**
     * Double-checked locking: the volatile new_ lets the unsynchronized first check see a fully
     * built instance, and the second check under the lock stops two threads from each creating
     * one.
     */
    public static Nul do__2() {
        if (new_ == null) {
            synchronized (do__2) {
                if (new_ == null) {
                    new_ = new Nul();
                }
            }
        }
        return new_;
    }

    @SuppressLint("UntrackedBindService")
    public void do__3(Context context, ServiceConnection connection) {
        context.unbindService(connection);
    }

    public boolean do__4(Context context, Intent intent, ServiceConnection connection, int connectionType) {
        return do__5(context, context.getClass().getName(), intent, connection, connectionType);
    }

    public final boolean do__5(Context context, String serviceName, Intent intent, ServiceConnection connection, int connectionType) {
        ComponentName component = intent.getComponent();
        boolean isStoppedPackage = component != null
                && cOm1.do__3(context, component.getPackageName());

        if (isStoppedPackage) {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
            return false;
        }

        return context.bindService(intent, connection, connectionType);
    }
}
