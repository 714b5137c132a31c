/*
 * Shared stateless step: casts its input to ServicePair, which throws ClassCastException for other
 * non-null types, and always returns FutureUtils.NULL_FUTURE.
 */
package app.ads4;

public final class NoOpConverter implements AsyncStep {
  public static final NoOpConverter INSTANCE;

  static {
    INSTANCE = new NoOpConverter();
  }

  @Override
  public final ExecutableFuture convert(Object obj) {
    ServicePair pair = (ServicePair) obj;
    return FutureUtils.NULL_FUTURE;
  }
}
