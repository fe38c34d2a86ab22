/*
 * Queues TaskListeners and gives each one, once, to handleResult when drain runs; TaskImpl drains
 * after completing and after each enqueue on a completed task.
 */
package com.google.android.gms.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

/**
 * A queue for listeners that are triggered when a task completes.
 *
 */
final class ListenerQueue<TResult> {

  private final Object lock = new Object();

  @GuardedBy("mLock")
  private Queue<TaskListener<TResult>> listeners;

  @GuardedBy("mLock")
  private boolean running;

  public final void drain(Task<TResult> task) {
    synchronized (lock) {
      // A second caller returns at once while another drain runs; that drain's loop polls again
      // and reaches listeners added meanwhile, including ones added by a listener it calls outside
      // the lock.
      if (listeners == null || running) {
        return;
      }

      running = true;
    }

    while (true) {
      TaskListener<TResult> next;
      synchronized (lock) {
        next = listeners.poll();
        if (next == null) {
          running = false;
          return;
        }
      }

      next.handleResult(task);
    }
  }

  /** Adds a new listener to the queue. */
  public final void enqueue(TaskListener<TResult> listener) {
    synchronized (lock) {
      if (listeners == null) {
        listeners = new ArrayDeque<>();
      }

      listeners.add(listener);
    }
  }
}
