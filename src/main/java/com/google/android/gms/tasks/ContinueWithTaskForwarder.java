/*
 * Implements continueWithTask in two stages: handleResult posts a ContinueWithTaskRunner that
 * obtains the next task from the continuation, and this same object then listens on that next
 * task, copying its success, failure or cancellation onto the derived TaskImpl.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

final class ContinueWithTaskForwarder<TResult, TContinuationResult> implements TaskListener<TResult>,
    OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener {

  private final Executor executor;

  final Continuation<TResult, Task<TContinuationResult>> continuation;

  final TaskImpl<TContinuationResult> task;

  public ContinueWithTaskForwarder(Executor executor,
      Continuation<TResult, Task<TContinuationResult>> continuation,
      TaskImpl<TContinuationResult> task) {
    this.executor = executor;
    this.continuation = continuation;
    this.task = task;
  }

  @Override
  public final void onCanceled() {
    // trySetCanceled returns false on a derived task that is already complete instead of throwing
    // as the set methods do.
    task.trySetCanceled();
  }

  @Override
  public void handleResult(Task<TResult> task) {
    executor.execute(new ContinueWithTaskRunner(this, task));
  }

  @Override
  public void onFailure(Exception ex) {
    task.setException(ex);
  }

  @Override
  public void onSuccess(TContinuationResult result) {
    task.setResult(result);
  }
}
