package com.google.android.gms.tasks;

/**
 * Callback to be invoked when a task has completed.
 *
 */
public interface OnCompleteListener<TResult> {
  /**
   * Called when a task has completed.
   * 
   * @param task the task that completed
   */
  void onComplete(Task<TResult> task);
}
