/*
 * Contract for something that can be started and asked whether it is running or done.
 */
package app.core3;

public interface Lifecycle {
  boolean isDone();
  boolean isRunning();

  void start();
}
