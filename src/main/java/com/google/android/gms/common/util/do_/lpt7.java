/*
 * Runnable wrapper that first sets the current thread's Android priority to the stored value, then
 * runs the wrapped task on that same thread.
 */
package com.google.android.gms.common.util.do_;

import android.os.Process;

final class lpt7 implements Runnable
{
    private final Runnable do__2;
    private final int new_;

    public lpt7(Runnable runnable, int priority)
    {
        this.do__2 = runnable;
        this.new_ = priority;
    }

    @Override
    public final void run()
    {
        Process.setThreadPriority(this.new_);
        do__2.run();
    }
}
