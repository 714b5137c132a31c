/*
 * Contract for a source that can be polled and asked whether it is empty.
 */
package app.core3;

public interface Pollable {
  void poll();
  boolean isEmpty();
}
