/*
 * Immutable holder for a single string that may be null.
 */
package app.ads4;

import javax.annotation.Nullable;

public final class OptionalText {
  @Nullable public final String value;

  public OptionalText(@Nullable String text) {
    this.value = text;
  }
}
