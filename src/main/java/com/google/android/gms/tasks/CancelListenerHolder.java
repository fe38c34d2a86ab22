/*
 * Delivers a task's cancellation to one OnCanceledListener on a chosen executor; CancelNotifier
 * reads cancelListener and lock from this holder when it runs.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Wraps an OnCanceledListener along with the executor it should be called on.
 *
 */
final class CancelListenerHolder<TResult> implements TaskListener<TResult> {

  private final Executor executor;

  @GuardedBy("mLock")
  OnCanceledListener cancelListener;

  final Object lock = new Object();

  public CancelListenerHolder(
      Executor executor, OnCanceledListener listener) {
    this.executor = executor;
    this.cancelListener = listener;
  }

  @Override
  public final void handleResult(Task<TResult> task) {
    if (!task.isCanceled()) {
      return;
    }

    synchronized (lock) {
      if (cancelListener == null) {
        return;
      }
    }

    // Only the null check happens under the lock here; CancelNotifier checks the listener again
    // under the same lock when the executor runs it.
    executor.execute(new CancelNotifier(this));
  }
}
