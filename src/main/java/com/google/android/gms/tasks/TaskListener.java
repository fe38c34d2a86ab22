package com.google.android.gms.tasks;

/** Listener to be notified when a {@link Task} is completed. */
interface TaskListener<TResult> {
  /**
   * Handles the result of the task, whether it is a success, exception or cancellation.
   *
   */
  void handleResult(Task<TResult> task);
}
