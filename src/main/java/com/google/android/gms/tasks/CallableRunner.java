package com.google.android.gms.tasks;

import java.util.concurrent.Callable;

/** Runs the callable and sets its result or exception on the task. */
final class CallableRunner implements Runnable {
  private TaskImpl task;

  private Callable callable;

  CallableRunner(TaskImpl task, Callable callable) {
    this.task = task;
    this.callable = callable;
  }

  @Override
  public final void run() {
    // Only Exceptions fail the task; an Error from the callable reaches the executor.
    try {
      task.setResult(callable.call());
    } catch (Exception e) {
      task.setException(e);
    }
  }
}
