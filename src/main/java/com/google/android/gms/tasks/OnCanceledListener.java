package com.google.android.gms.tasks;

/**
 * Listener called when a {@link Task} is canceled.
 *
 */
public interface OnCanceledListener {
  /**
   * Called when the operation has been cancelled.
   */
  public void onCanceled();
}
