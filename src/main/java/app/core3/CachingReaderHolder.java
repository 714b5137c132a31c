package app.core3;

import javax.annotation.concurrent.GuardedBy;

/**
 * Holds a shared {@link OptionalValue}.
 */
public final class CachingReaderHolder {

  @GuardedBy("CachingReader.class")
  public static volatile OptionalValue cachingReader;
}
