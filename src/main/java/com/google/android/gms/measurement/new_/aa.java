/*
 * Future task that can be ordered against other tasks of its kind and logs any failure under its
 * name. Each instance takes a sequence number from the shared counter x.float_, so tasks sort by
 * the priority flag and then in creation order.
 */
package com.google.android.gms.measurement.new_;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class aa<V> extends FutureTask<V> implements Comparable {
    private final x executor;
    private final long index;
    private final String taskName;
    final boolean callable;

    // Runnable tasks are never prioritized; the flag argument is ignored.
    aa(x scheduler, Runnable runnable, boolean flag, String name) {
        super(runnable, null);
        this.executor = scheduler;
        com.google.android.gms.common.internal.COM5.do__3(name);
        // getAndIncrement gives each task a distinct index. Reaching Long.MAX_VALUE is logged, but
        // construction continues.
        this.index = x.float_.getAndIncrement();
        this.taskName = name;
        this.callable = false;
        if (this.index == Long.MAX_VALUE) {
            scheduler.byte_().l_().do__2("Tasks index overflow");
        }
    }

    aa(x scheduler, Callable<V> task, boolean flag, String name) {
        super(task);
        this.executor = scheduler;
        com.google.android.gms.common.internal.COM5.do__3(name);
        this.index = x.float_.getAndIncrement();
        this.taskName = name;
        // Only this constructor can mark a task as prioritized.
        this.callable = flag;
        if (this.index == Long.MAX_VALUE) {
            scheduler.byte_().l_().do__2("Tasks index overflow");
        }
    }

    // Flagged tasks come first, then tasks are ordered by creation index.
    @Override
    public final int compareTo(Object other) {
        aa otherTask = (aa) other;
        // An unflagged task with index 3 and a flagged task with index 7 put the flagged one
        // first. Two unflagged tasks with indexes 3 and 7 put index 3 first.
        if (this.callable != otherTask.callable) {
            return this.callable ? -1 : 1;
        }
        if (this.index < otherTask.index) {
            return -1;
        }
        if (this.index > otherTask.index) {
            return 1;
        }
        this.executor.byte_().interface_().do__3("Two tasks share the same index. index", this.index);
        return 0;
    }

    @Override
    protected final void setException(Throwable throwable) {
        this.executor.byte_().l_().do__3(this.taskName, throwable);
        // Failures of type y are also passed to the default uncaught-exception handler before the
        // future completes with the exception.
        if (throwable instanceof y) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
        super.setException(throwable);
    }
}
