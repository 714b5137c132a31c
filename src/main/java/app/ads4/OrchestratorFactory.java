/*
 * Builds a new Orchestrator on each get() from six dependencies taken from the providers passed to
 * the constructor. Several providers are stored as Supplier3 but cast back to concrete types, so
 * each must really be a ContextProvider3, ConfigHolder or AdConfigProvider as used, or get()
 * throws ClassCastException. No Orchestrator is cached between calls.
 */
package app.ads4;

import android.content.Context;

public final class OrchestratorFactory implements Supplier2 {
  public final Supplier3 contextProvider;
  public final Supplier3 fetcherProvider;
  public final Supplier3 configProvider;
  public final Supplier3 storageProvider;
  public final Supplier3 executorProvider;
  public final Supplier3 notifierProvider;

  public OrchestratorFactory(ContextProvider3 contextProvider, Supplier3 fetcherProvider,
      Supplier3 configProvider, ConfigHolder storageProvider,
      Supplier3 executorProvider,
      Supplier3 notifierProvider) {
    this.contextProvider = contextProvider;
    this.fetcherProvider = fetcherProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.executorProvider = executorProvider;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public final Object get() {
    Context context = ((ContextProvider3) this.contextProvider).getContext();
    RegexMatcher fetcher = (RegexMatcher) this.fetcherProvider.get();
    ConfigBuilder5 config = (ConfigBuilder5) this.configProvider.get();
    // The storage value is read directly from the holder's source field rather than through a
    // get() call, and it passes through NullChecks.checkNotNull before use.
    ResultPair storage = (ResultPair) ((ConfigHolder) this.storageProvider).source.value;
    NullChecks.checkNotNull(storage);
    // The executorProvider is asked for getConfig(), and the AdConfig3 it returns becomes the
    // Orchestrator's fifth argument.
    AdConfig3 executor = ((AdConfigProvider) this.executorProvider).getConfig();
    AdListener2 notifier = (AdListener2) this.notifierProvider.get();
    return new Orchestrator(context, fetcher, config, storage, executor, notifier);
  }
}
