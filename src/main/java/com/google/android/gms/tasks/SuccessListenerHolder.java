/*
 * Delivers a successful task's result to one OnSuccessListener by posting a ResultNotifier to the
 * stored executor.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * Wraps an {@link OnSuccessListener} along with the {@link Executor} on which it should
 * be called.
 *
 */
final class SuccessListenerHolder<TResult> implements TaskListener<TResult> {

  private final Executor executor;

  @GuardedBy("mLock")
  OnSuccessListener<? super TResult> listener;

  final Object lock = new Object();

  public SuccessListenerHolder(
      Executor executor, OnSuccessListener<? super TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void handleResult(Task<TResult> task) {
    // Failed and canceled tasks are skipped, since getResult on a TaskImpl in those states throws
    // a WrappedTaskException or CancellationException.
    if (!task.isSuccessful()) {
      return;
    }

    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(new ResultNotifier<TResult>(this, task));
  }
}
