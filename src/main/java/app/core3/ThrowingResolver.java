package app.core3;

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
    throw new IllegalStateException(StringTable.StringSource.decodeString(""));
  }
}
