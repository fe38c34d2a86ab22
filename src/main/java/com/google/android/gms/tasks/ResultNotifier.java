/*
 * Calls onSuccess with task.getResult() while holding the holder's lock; SuccessListenerHolder
 * posts it only for successful tasks, and a null listener at run time means no call.
 */
package com.google.android.gms.tasks;

/**
 * Notifies listeners of success.
 *
 */
final class ResultNotifier<TResult> implements Runnable {

  private final SuccessListenerHolder<TResult> holder;

  private final Task<TResult> task;

  ResultNotifier(
      SuccessListenerHolder<TResult> holder, Task<TResult> task) {
    this.holder = holder;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (holder.lock) {
      if (holder.listener != null) {
        holder.listener.onSuccess(task.getResult());
      }
    }
  }
}
