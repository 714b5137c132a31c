/*
 * Supplies whether the shared LifecycleService is running, reading it through SharedProvider2's
 * delegate on every provideValue call.
 */
package app.sync2;

import java.util.List;

import app.core3.LifecycleService;
import app.core3.SharedProvider2;

public final class LifecycleSupplier implements ServiceSupplier {
  public static final LifecycleSupplier instance = new LifecycleSupplier();

  @Override
  public final Object provideValue() {
    List registry = CacheSettings.registry;
    LifecycleService service = (LifecycleService) SharedProvider2.instance.delegate.get();
    return service.isRunning();
  }
}
