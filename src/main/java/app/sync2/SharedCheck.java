package app.sync2;

import java.util.List;

import app.core3.FlagSource;
import app.core3.LazyYjHolder;

public final class SharedCheck implements ServiceSupplier {

  public static final SharedCheck INSTANCE = new SharedCheck();

  @Override
  public final Object provideValue() {
    // Read only for its side effect of loading the registry class.
    List list = CacheSettings.registry;
    return ((FlagSource) LazyYjHolder.INSTANCE.get())
        .isEnabled();
  }
}
