/*
 * Declares a single method that supplies a Task to its caller.
 */
package tasks;

import async.Task;

public interface TaskIdProvider {
  Task getId();
}
