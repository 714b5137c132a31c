/*
 * Declares a description string and two boolean checks, validity and enablement, for subclasses to
 * supply.
 */
package app.ads4;

public abstract class Descriptor2 {
  public abstract String getDescription();

  public abstract boolean isValid();

  public abstract boolean isEnabled();
}
