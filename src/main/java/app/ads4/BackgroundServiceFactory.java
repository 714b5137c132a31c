/*
 * Assembles a new BackgroundService on every get call from values pulled out of the injected
 * suppliers, plus the shared cached executor from ThreadPools2; nothing is kept between calls.
 */
package app.ads4;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class BackgroundServiceFactory implements Supplier2 {
  public final Supplier3 executor;

  public final Supplier3 name;

  public final Supplier3 context;

  public final Supplier3 config;

  public final Supplier3 settings;

  public BackgroundServiceFactory(
      Supplier3 executor,
      Supplier3 name,
      Supplier3 context,
      Supplier3 config,
      Supplier4 settings) {
    this.executor = executor;
    this.name = name;
    this.context = context;
    this.config = config;
    this.settings = settings;
  }

  @Override
  public final Object get() {
    Executor2 executor = ThreadPools2.cachedExecutor;

    Preconditions.checkNotNull(executor);
    // Each supplier result is cast to the type BackgroundService takes, so a supplier yielding
    // another type fails here with ClassCastException.
    ScheduledExecutorService executor2 = (ScheduledExecutorService) this.executor.get();
    String name = (String) this.name.get();
    Context context = (Context) this.context.get();
    // The config supplier is read through ClientProvider.getConfig rather than get, so it must be
    // a ClientProvider instance.
    AdRequestConfig3 config = ((ClientProvider) this.config).getConfig();

    AdComponent settings = (AdComponent) this.settings.get();

    return new BackgroundService(executor, executor2, name, context, config, settings);
  }
}
