/*
 * ThreadFactory that takes threads from the default factory and gives every one the same fixed
 * name. Each task is wrapped in an lpt7 so it sets the stored priority before running.
 */
package com.google.android.gms.common.util.do_;

import com.google.android.gms.common.internal.COM5;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Nul implements ThreadFactory
{
    private final ThreadFactory public_;
    private final String do__2;
    private final int new_;

    public Nul(String name)
    {
        this(name, 0);
    }

    // The priority argument is ignored; threads always get priority 0
    private Nul(String name, int priority)
    {
        this.public_ = Executors.defaultThreadFactory();
        this.do__2 = COM5.do__4(name, "Name must not be null");
        this.new_ = 0;
    }

    @Override
    public Thread newThread(Runnable runnable)
    {
        // The wrapper, not the factory, applies the priority, because Process.setThreadPriority
        // affects only the thread that calls it, which is the new thread once it starts.
        lpt7 task = new lpt7(runnable, new_);
        Thread thread = public_.newThread(task);
        thread.setName(do__2);
        return thread;
    }
}
