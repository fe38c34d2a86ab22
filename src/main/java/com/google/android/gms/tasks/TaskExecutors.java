package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The direct executor lets composed tasks forward their outcome on the completing thread.
 */
public final class TaskExecutors {

  private static final class MainThreadExecutor implements Executor {
    /** A handler for running tasks on the main thread. */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadExecutor() {}

    /** Posts {@code runnable} to be executed on the main thread. */
    @Override
    public void execute(Runnable runnable) {
      // Queued on the main looper, so it runs later even when execute is called from the main
      // thread.
      handler.post(runnable);
    }
  }

  /**
   * An executor that runs the work on the main thread.
   */
  public static final Executor mainThread = new MainThreadExecutor();

  /**
   * An executor that runs the work on the current thread. 
   */
  static final Executor direct = new DirectExecutor();
  
}
