package app.core3;

import app.sync2.DebugLog;
/**
 * Registry that supports no type; looking up a handler always throws.
 */
public final class ThrowingResolver implements ClassRegistry {
  @Override
  public final boolean supports(Class cls) {
    return false;
  }

  @Override
  public final ClassHandler findHandler(Class cls) {
    throw new IllegalStateException(DebugLog.decodeString(""));
  }
}
