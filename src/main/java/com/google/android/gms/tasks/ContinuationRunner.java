/*
 * Runs a continuation on the executor and settles the derived task: a canceled source cancels it,
 * a thrown exception fails it, and otherwise the returned value, null included, becomes its
 * result.
 */
package com.google.android.gms.tasks;

final class ContinuationRunner implements Runnable {
  private final ContinuationListener parent;

  private final Task task;

  ContinuationRunner(
      ContinuationListener parent, Task task) {
    this.parent = parent;
    this.task = task;
  }

  @Override
  public final void run() {
    if (task.isCanceled()) {
      parent.task.trySetCanceled();
    } else {
      Object result;
      try {
        result = parent.continuation.then(task);
      } catch (WrappedTaskException ex) {
        // If the WrappedTaskException has an Exception as its cause then use that,
        // otherwise use the WrappedTaskException itself.
        if (ex.getCause() instanceof Exception) {
          // getResult on a failed source throws a WrappedTaskException around the stored
          // exception, so unwrapping gives the derived task the original exception rather than the
          // wrapper.
          parent.task.setException((Exception) ex.getCause());
        } else {
          parent.task.setException(ex);
        }
        return;
      } catch (Exception e) {
        parent.task.setException(e);
        return;
      }
      parent.task.setResult(result);
    }
  }
}
