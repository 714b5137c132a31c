package app.core3;

/**
 * Supplies a value.
 */
public interface Supplier {

  /**
   * Returns the supplied value.
   *
   * @return the supplied value.
   */
  Object get();
}
