/*
 * Delivers a task's exception to one OnFailureListener through a FailureNotifier posted to the
 * stored executor.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Wraps an {@link OnFailureListener} along with the {@link Executor} on which it should be
 * called.
 *
 */
final class FailureListenerHolder<TResult> implements TaskListener<TResult> {

  private final Executor executor;

  @GuardedBy("mLock")
  OnFailureListener listener;

  final Object lock = new Object();

  public FailureListenerHolder(
      Executor executor, OnFailureListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void handleResult(Task<TResult> task) {
    // A task counts as failed only when it is neither successful nor canceled; a canceled task has
    // no exception, so it is left to cancel listeners.
    if (task.isSuccessful() || task.isCanceled()) {
      return;
    }

    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(new FailureNotifier<TResult>(this, task));
  }
}
