package com.google.android.gms.tasks;

final class ContinueWithTaskRunner implements Runnable {
  private final ContinueWithTaskForwarder forwarder;

  private final Task task;

  ContinueWithTaskRunner(
      ContinueWithTaskForwarder forwarder, Task task) {
    this.forwarder = forwarder;
    this.task = task;
  }

  @Override
  public final void run() {
    Task nextTask;
    try {
      // Runs on the forwarder's executor; Exceptions thrown here fail the derived task instead of
      // escaping.
      nextTask = (Task) forwarder.continuation.then(task);
    } catch (WrappedTaskException ex) {
      // If the WrappedTaskException has an Exception as its cause then use that,
      // otherwise use the WrappedTaskException itself.
      if (ex.getCause() instanceof Exception) {
        forwarder.task.setException((Exception) ex.getCause());
      } else {
        forwarder.task.setException(ex);
      }
      return;
    } catch (Exception e) {
      forwarder.task.setException(e);
      return;
    }

    // A continuation that returns null fails the resulting task.
    if (nextTask == null) {
      forwarder.onFailure(new NullPointerException("Continuation returned null"));
      return;
    }

    // Compose the nextTask with the rest of this task.
    nextTask.addOnSuccessListener(TaskExecutors.direct, forwarder);
    // Each listener fires only for its own outcome, so exactly one of the three completes the
    // derived task, inline on the thread that completes nextTask.
    nextTask.addOnFailureListener(TaskExecutors.direct, forwarder);
    nextTask.addOnCanceledListener(TaskExecutors.direct, forwarder);
  }
}
