/*
 * Calls onFailure with the task's exception while holding the holder's lock; FailureListenerHolder
 * posts it only for tasks that are neither successful nor canceled.
 */
package com.google.android.gms.tasks;

/**
 * Notifies listeners of failure.
 *
 */
final class FailureNotifier<TResult> implements Runnable {

  private final FailureListenerHolder<TResult> holder;

  private final Task<TResult> task;

  FailureNotifier(
      FailureListenerHolder<TResult> holder, Task<TResult> task) {
    this.holder = holder;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (holder.lock) {
      if (holder.listener != null) {
        holder.listener.onFailure(task.getException());
      }
    }
  }
}
