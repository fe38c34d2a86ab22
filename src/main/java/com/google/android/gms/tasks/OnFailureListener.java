package com.google.android.gms.tasks;

/**
 * Listener called when a task fails with an exception.
 *
 */
public interface OnFailureListener {
  /**
   * Called on failure.
   * 
   * @param exception the exception encountered by the task
   */
  void onFailure(Exception exception);
}
