package app.sync2;

import java.util.List;

import app.core3.ProviderHolder;

public final class ConfigValueProvider implements ValueProvider {

  public static final ConfigValueProvider INSTANCE = new ConfigValueProvider();

  @Override
  public Object provideValue() {
    // Reading ConfigKeys.ALL initializes ConfigKeys before the value is read.
    List list = ConfigKeys.ALL;
    return ProviderHolder.INSTANCE.get().getValue();
  }
}
