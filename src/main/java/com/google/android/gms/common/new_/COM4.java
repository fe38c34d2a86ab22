/*
 * Keeps one lpt7 for the whole process. The static do__2 forwards to a synchronized instance
 * method that builds the wrapper on the first call and returns that same wrapper on every later
 * call.
 */
package com.google.android.gms.common.new_;

import android.content.Context;

public class COM4
{
    private static COM4 new_ = new COM4();
    private lpt7 do__2 = null;

    public static lpt7 do__2(Context context)
    {
        return new_.new_(context);
    }

    // Lazily creates one shared wrapper, preferring the application context
    private final synchronized lpt7 new_(Context context)
    {
        if (do__2 == null) {
            // getApplicationContext can return null, and then the passed context itself is
            // wrapped. Contexts passed on later calls are ignored.
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            do__2 = new lpt7(appContext);
        }
        return do__2;
    }
}
