/*
 * Defines a preparation step and a query for whether something is ready.
 */
package app.core3;

public interface Readiness {
  void prepare();
  boolean isReady();
}
