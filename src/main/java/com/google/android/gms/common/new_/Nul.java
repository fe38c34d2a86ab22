/*
 * Reports whether the running app is an instant app. The answer is stored together with the
 * application context it was computed for, so repeated calls under that context skip the lookup.
 */
package com.google.android.gms.common.new_;

import android.content.Context;

import com.google.android.gms.common.util.lPt1;

public class Nul
{
    private static Context do__2 = null;
    private static Boolean new_ = null;

    public Nul() { }

    // The result is cached per application context
    public static boolean do__2(Context context)
    {
        synchronized(Nul.class)
        {
            Context appContext = context.getApplicationContext();
            // A stored answer is reused only when the saved context is the very same object as the
            // current application context. Any other context, or an empty cache, forces a fresh
            // check.
            if (do__2 != null && new_ != null && do__2 == appContext) {
                return new_;
            } else {
                new_ = null;

                // When lPt1.class_() is true, the package manager answers directly. Otherwise the
                // answer is whether the named runtime class loads on the caller's class loader.
                if (lPt1.class_()) {
                    new_ = appContext.getPackageManager().isInstantApp();
                } else {
                    try
                    {
                        ClassLoader classLoader = context.getClassLoader();
                        classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                        new_ = true;
                    } catch (ClassNotFoundException e) {
                        new_ = false;
                    }
                }

                do__2 = appContext;
                return new_;
            }
        }
    }
}
