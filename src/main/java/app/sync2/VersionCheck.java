package app.sync2;

import java.util.List;

import app.core3.ProviderHolder;

public final class VersionCheck implements ServiceSupplier {

  public static final VersionCheck INSTANCE = new VersionCheck();

  @Override
  public final Object provideValue() {
    // Read only for its side effect of loading the registry class.
    List list = CacheSettings.registry;
    return ProviderHolder.INSTANCE.get()
        .isFlagSevenEnabled();
  }
}
