/*
 * Mutable holder of a value, a payload and a long timestamp, with no behavior.
 */
package app.ads4;

public final class TimedValue2 {
  public Object value;
  public long timestampUs;
  public Object payload;
}
