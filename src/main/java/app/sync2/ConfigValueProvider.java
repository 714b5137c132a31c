package app.sync2;

import java.util.List;

import app.core3.ProviderHolder;

public final class ConfigValueProvider implements ServiceSupplier {

  public static final ConfigValueProvider INSTANCE = new ConfigValueProvider();

  @Override
  public Object provideValue() {
    // Reading CacheSettings.registry initializes CacheSettings before the value is read.
    List list = CacheSettings.registry;
    return ProviderHolder.INSTANCE.get().isFlagThreeEnabled();
  }
}
