/*
 * Immutable pair of an AdRequestParcel and an int count.
 */
package app.ads4;

public final class CountedValue {
  public final AdRequestParcel value;

  public final int count;

  public CountedValue(AdRequestParcel value, int count) {
    this.value = value;
    this.count = count;
  }
}
