/*
 * Supplies the current readiness flag from the shared ReadinessHolder delegate, read anew on every
 * call.
 */
package app.sync2;

import java.util.List;

import app.core3.ReadinessHolder;
import app.core3.Readiness;

public final class ReadinessSupplier implements ServiceSupplier {
  public static final ReadinessSupplier instance = new ReadinessSupplier();

  @Override
  public final Object provideValue() {
    List registry = CacheSettings.registry;
    return ((Readiness) ReadinessHolder.instance.delegate.get()).isReady();
  }
}
