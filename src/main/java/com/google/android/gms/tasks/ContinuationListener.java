/*
 * Links a source task to a derived TaskImpl: when the source completes, a ContinuationRunner is
 * posted to the executor, which runs the continuation and completes the derived task from its
 * return value or exception.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/** Listener for a continuation which completes another task once that task completes. */
final class ContinuationListener<TResult, TContinuationResult> implements TaskListener<TResult> {
  private final Executor executor;
  
  final Continuation<TResult, TContinuationResult> continuation;
  
  final TaskImpl<TContinuationResult> task;

  public ContinuationListener(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskImpl<TContinuationResult> task) {
    this.executor = executor;
    this.continuation = continuation;
    this.task = task;
  }

  @Override
  public final void handleResult(Task<TResult> task) {
    executor.execute(new ContinuationRunner(this, task));
  }
}
