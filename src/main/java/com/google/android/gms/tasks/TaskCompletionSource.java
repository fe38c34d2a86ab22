package com.google.android.gms.tasks;

/**
 * Exposes control of an unfulfilled {@link Task}.
 *
 */
public class TaskCompletionSource<TResult> {

  /** The task managed by this completion source. */
  private final TaskImpl<TResult> task = new TaskImpl<TResult>();

  /** Sets the result. */
  public void setResult(TResult result) {
    // Unlike trySetResult, this goes through the task's not-complete check instead of returning
    // false.
    task.setResult(result);
  }

  /** Attempts to set the result. Returns whether or not the operation succeeded. */
  public boolean trySetResult(TResult result) {
    // Returns false and leaves the outcome unchanged if the task already completed.
    return task.trySetResult(result);
  }

  /** Indicates the operation failed with an exception. */
  public void setException(Exception exception) {
    task.setException(exception);
  }

  /**
   * Attempts to indicate the operation failed with an exception. Returns whether or not the
   * operation succeeded.
   */
  public boolean trySetException(Exception exception) {
    return task.trySetException(exception);
  }

  /** Returns the task owned by this completion source. */
  public Task<TResult> getTask() {
    // Always the same instance, so listeners added before completion still fire.
    return task;
  }
}
