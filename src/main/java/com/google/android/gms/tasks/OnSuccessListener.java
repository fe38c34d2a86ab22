package com.google.android.gms.tasks;

/**
 * Listener called with the result of a successful task.
 *
 */
public interface OnSuccessListener<TResult> {
  /**
   * Called on successful completion of a task.
   * 
   * @param result The result of the task. May be null if the task does not have a result.
   */
  void onSuccess(TResult result);
}
