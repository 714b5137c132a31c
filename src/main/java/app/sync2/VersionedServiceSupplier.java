/*
 * Supplies a newly built value from the ServiceApi2 held by ProviderWrapper each time provideValue
 * is called.
 */
package app.sync2;

import java.util.List;

import app.core3.ProviderWrapper;
import app.core3.ServiceApi2;

public final class VersionedServiceSupplier implements ServiceSupplier {
  public static final VersionedServiceSupplier instance = new VersionedServiceSupplier();

  @Override
  public final Object provideValue() {
    List registry = CacheSettings.registry;
    return ((ServiceApi2) ProviderWrapper.INSTANCE.get()).build();
  }
}
