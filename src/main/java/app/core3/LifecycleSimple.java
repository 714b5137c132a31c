/*
 * Narrower contract with start and a running check but no done state.
 */
package app.core3;

public interface LifecycleSimple {
  boolean isRunning();

  void start();
}
