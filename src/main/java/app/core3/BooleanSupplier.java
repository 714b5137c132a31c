package app.core3;

/**
 * Supplies a boolean value.
 */
public interface BooleanSupplier {
  /**
   * Returns the supplied value.
   *
   * @return the supplied value.
   */
  boolean getBoolean();
}
