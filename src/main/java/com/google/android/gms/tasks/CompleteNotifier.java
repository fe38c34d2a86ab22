/*
 * Calls onComplete with the finished task, holding the holder's lock for the whole call; if the
 * listener is null by then, nothing is called.
 */
package com.google.android.gms.tasks;

final class CompleteNotifier<TResult> implements Runnable {

  private final CompleteListenerHolder<TResult> holder;

  private final Task<TResult> task;

  CompleteNotifier(
      CompleteListenerHolder<TResult> holder, Task<TResult> task) {
    this.holder = holder;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (holder.lock) {
      if (holder.listener != null) {
        holder.listener.onComplete(task);
      }
    }
  }
}
