/*
 * Passes every completed task, whatever its outcome, to one OnCompleteListener on a chosen
 * executor through a CompleteNotifier.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

final class CompleteListenerHolder<TResult> implements TaskListener<TResult> {

  private final Executor executor;

  @GuardedBy("mLock")
  OnCompleteListener<TResult> listener;

  final Object lock = new Object();

  public CompleteListenerHolder(
      Executor executor, OnCompleteListener<TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void handleResult(Task<TResult> task) {
    // Unlike the success, failure and cancel holders, no outcome filter applies here; only a null
    // listener stops delivery.
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    executor.execute(new CompleteNotifier<TResult>(this, task));
  }
}
