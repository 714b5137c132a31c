/*
 * Contract for a source that can be reset and reports whether it is empty or closed.
 */
package app.core3;

public interface StatefulSource {

  void reset();

  boolean isEmpty();

  boolean isClosed();
}
