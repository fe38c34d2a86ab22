package com.google.android.gms.tasks;

/**
 * Wraps the exception of a failed task when its result is requested.
 *
 */
public class WrappedTaskException extends RuntimeException {
  /**
   * Unchecked, so getResult can surface a task's checked exception; continuation runners unwrap
   * it.
   */
  public WrappedTaskException(Throwable cause) {
    super(cause);
  }
}
