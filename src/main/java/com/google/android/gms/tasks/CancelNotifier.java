/*
 * Runs on the holder's executor and calls onCanceled while holding the holder's lock, skipping the
 * call if cancelListener is null at that moment.
 */
package com.google.android.gms.tasks;

/**
 * Notifies listeners of cancellation.
 *
 */
final class CancelNotifier implements Runnable {

  private final CancelListenerHolder holder;

  CancelNotifier(
      CancelListenerHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void run() {
    synchronized (holder.lock) {
      if (holder.cancelListener != null) {
        holder.cancelListener.onCanceled();
      }
    }
  }
}
