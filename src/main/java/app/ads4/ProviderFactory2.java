/*
 * Supplies a new AdRequestHolder on every get() call, assembled from nine providers fixed at
 * construction. Eight of them are asked for a value through get(), and each value is cast to the
 * type the holder takes. bridgeProvider is instead cast to AdRequestConfigFactory and asked to
 * create one. Nothing is cached, so each call pulls fresh values in the constructor's argument
 * order.
 */
package app.ads4;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ProviderFactory2
  implements Supplier2
{
  public final Supplier3 bridgeProvider;
  public final Supplier3 executorProvider;
  public final Supplier3 scheduleProvider;
  public final Supplier3 contextProvider;
  public final Supplier3 settingsProvider;
  public final Supplier3 networkProvider;
  public final Supplier3 storageProvider;
  public final Supplier3 storeProvider;
  public final Supplier3 authProvider;
  
  public ProviderFactory2(Supplier3 bridgeProvider, Supplier3 executorProvider, Supplier3 scheduleProvider, Supplier3 contextProvider, Supplier3 settingsProvider, Supplier3 networkProvider, Supplier3 storageProvider, Supplier3 storeProvider, Supplier3 authProvider)
  {
    this.bridgeProvider = bridgeProvider;
    this.executorProvider = executorProvider;
    this.scheduleProvider = scheduleProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }
  
  @Override
  public final Object get()
  {
    // A provider or value that is not of the cast type makes this call fail with
    // ClassCastException.
    return new AdRequestHolder(((AdRequestConfigFactory)bridgeProvider).create(), (Executor)executorProvider.get(), (Scheduler)scheduleProvider.get(), (Context)contextProvider.get(), (ConfigBuilder5)settingsProvider.get(), (Dispatcher2)networkProvider.get(), (Preloader)storageProvider.get(), (AdListener2)storeProvider.get(), (Auth)authProvider.get());
  }
}
