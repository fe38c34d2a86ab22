package com.google.android.gms.tasks;

/**
 * A {@link Continuation} transforms one task into another.
 *
 */
public interface Continuation<TResult, TContinuationResult> {
  /**
   * Invoked after the task it is run on is complete.
   * 
   * @param task the task
   * @return the result or null if no result.
   */
  TContinuationResult then(Task<TResult> task);
}
