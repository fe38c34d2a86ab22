package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * An executor that simply directly performs the action.
 *
 */
final class DirectExecutor implements Executor {

  @Override
  public final void execute(Runnable runnable) {
    // Runs inline on the caller's thread, before execute returns.
    runnable.run();
  }
}
