package com.google.android.gms.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

import com.google.android.gms.common.internal.COM5;

/**
 * The default implementation of a {@link Task}.
 *
 */
final class TaskImpl<TResult> extends Task<TResult> {

  private final Object lock = new Object();

  private final ListenerQueue<TResult> listenerQueue = new ListenerQueue<>();

  @GuardedBy("mLock")
  private boolean completed;

  @GuardedBy("mLock")
  private Exception exception;

  @GuardedBy("mLock")
  private TResult result;

  /**
   * Volatile so isCanceled can read it without the lock; it is written only under the lock,
   * together with completed.
   */
  private volatile boolean cancelled;

  @GuardedBy("mLock")
  private void ensureComplete() {
    COM5.do__10(completed, "Task is not yet complete");
  }

  @GuardedBy("mLock")
  private void ensureNotComplete() {
    COM5.do__10(!completed, "Task is already complete");
  }

  @GuardedBy("mLock")
  private void ensureNotCanceled() {
    if (cancelled) {
      throw new CancellationException("Task is already canceled.");
    }
  }

  /**
   * Listeners added before completion wait in the queue; the set and trySet methods drain them
   * once the task completes.
   */
  private void flushListeners() {
    synchronized (lock) {
      if (!completed) {
        return;
      }
    }

    // Drained outside the lock, so listener code never runs while the task lock is held.
    listenerQueue.drain(this);
  }

  @Override
  public boolean isComplete() {
    synchronized (lock) {
      return completed;
    }
  }

  @Override
  public boolean isSuccessful() {
    synchronized (lock) {
      // A canceled task has no exception, so cancelled has to be checked as well.
      return completed && !cancelled && exception == null;
    }
  }

  @Override
  public boolean isCanceled() {
    return cancelled;
  }

  @Override
  public TResult getResult() {
    synchronized (lock) {
      ensureComplete();
      // Cancellation raises CancellationException; a failure raises WrappedTaskException around
      // the stored exception.
      ensureNotCanceled();

      if (exception != null) {
        throw new WrappedTaskException(exception);
      }

      return result;
    }
  }

  @Override
  public <X extends Throwable> TResult getResultOrThrow(Class<X> type) throws X {
    synchronized (lock) {
      ensureComplete();
      ensureNotCanceled();

      // With type IOException, a stored FileNotFoundException is thrown as is; any other exception
      // is wrapped.
      if (type.isInstance(exception)) {
        throw type.cast(exception);
      }

      if (exception != null) {
        throw new WrappedTaskException(exception);
      }

      return result;
    }
  }

  @Override
  public Exception getException() {
    synchronized (lock) {
      // Null for a successful, canceled or still running task.
      return exception;
    }
  }

  @Override
  public Task<TResult> addOnCompleteListener(
      Executor executor, OnCompleteListener<TResult> listener) {
    listenerQueue.enqueue(new CompleteListenerHolder<TResult>(executor, listener));
    // If the task already completed, the new listener fires now; otherwise it waits for
    // completion.
    flushListeners();

    return this;
  }

  @Override
  public Task<TResult> addOnSuccessListener(
      Executor executor, OnSuccessListener<? super TResult> listener) {
    listenerQueue.enqueue(new SuccessListenerHolder<TResult>(executor, listener));
    flushListeners();

    return this;
  }

  @Override
  public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
    listenerQueue.enqueue(new FailureListenerHolder<TResult>(executor, listener));
    flushListeners();

    return this;
  }

  @Override
  public Task<TResult> addOnCanceledListener(
      Executor executor, OnCanceledListener listener) {
    listenerQueue.enqueue(new CancelListenerHolder<TResult>(executor, listener));
    flushListeners();

    return this;
  }

  @Override
  public <TContinuationResult> Task<TContinuationResult> continueWith(
      Executor executor, Continuation<TResult, TContinuationResult> continuation) {
    // The returned task completes only once the continuation has run on the executor.
    TaskImpl<TContinuationResult> task = new TaskImpl<TContinuationResult>();

    listenerQueue.enqueue(
        new ContinuationListener<TResult, TContinuationResult>(executor, continuation, task));
    flushListeners();

    return task;
  }

  @Override
  public <TContinuationResult> Task<TContinuationResult> continueWithTask(
      Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation) {
    // Completes with the outcome of the task the continuation returns, not with that task itself.
    TaskImpl<TContinuationResult> task = new TaskImpl<TContinuationResult>();

    listenerQueue.enqueue(
        new ContinueWithTaskForwarder<TResult, TContinuationResult>(executor, continuation, task));
    flushListeners();

    return task;
  }

  /**
   * Marks the task successfully completed.
   * 
   * <p>Any current or future listeners are notified of the successful result.</p>
   * 
   * @param result The result to assign to the Task
   */
  public void setResult(TResult result) {
    // State changes under the lock; listeners are drained only after the lock is released.
    synchronized (lock) {
      ensureNotComplete();
      completed = true;
      this.result = result;
    }

    listenerQueue.drain(this);
  }

  /**
   * Marks the task completed.
   * 
   * <p>Any current or future listeners are notified of the exception.</p>
   * 
   * @param exception The {@link Exception} to assign to the Task
   */
  public void setException(Exception exception) {
    COM5.do__4(exception, "Exception must not be null");

    synchronized (lock) {
      ensureNotComplete();
      completed = true;
      this.exception = exception;
    }

    listenerQueue.drain(this);
  }

  /**
   * Marks the task as if it has been canceled.
   * 
   * <p>Any current or future listeners are notified of cancellation.</p>
   * 
   * @return {@code false} if the Task is already complete
   */
  public boolean trySetCanceled() {
    synchronized (lock) {
      if (completed) {
        return false;
      }

      // Result and exception stay null, so only cancelled tells this outcome apart.
      completed = true;
      this.cancelled = true;
    }

    listenerQueue.drain(this);

    return true;
  }

  /**
   * Attempts to set the task as successfully completed.
   * 
   * <p>Any current or future listeners are notified of the successful result.</p>
   * 
   * @param result The result to assign to the Task
   * 
   * @return Whether the operation succeeded
   */
  public boolean trySetResult(TResult result) {
    synchronized (lock) {
      // A second completion of any kind is refused here, leaving the first outcome in place.
      if (completed) {
        return false;
      }

      completed = true;
      this.result = result;
    }

    listenerQueue.drain(this);

    return true;
  }

  /**
   * Attempts to mark the task completed.
   * 
   * <p>Any current or future listeners are notified of the {@link Exception}.</p>
   * 
   * @param exception The {@link Exception} to assign to the Task
   * @return {@code true} if the operation succeeded
   */
  public boolean trySetException(Exception exception) {
    COM5.do__4(exception, "Exception must not be null");

    synchronized (lock) {
      if (completed) {
        return false;
      }

      completed = true;
      this.exception = exception;
    }

    listenerQueue.drain(this);

    return true;
  }
}
