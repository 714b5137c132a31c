/*
 * Checked exception that only wraps an underlying cause.
 */
package app.core3;

public final class SerializationException extends Exception {
  public SerializationException(Throwable e) {
    super(e);
  }
}
