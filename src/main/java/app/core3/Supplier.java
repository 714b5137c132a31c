package app.core3;

/**
 * Supplies a value.
 */
public interface Supplier<T> {

  /**
   * Returns the supplied value.
   *
   * @return the supplied value.
   */
  T get();
}
