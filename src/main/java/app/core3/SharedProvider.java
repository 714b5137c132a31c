package app.core3;

public final class SharedProvider implements Supplier {
  public static final SharedProvider INSTANCE = new SharedProvider();

  public SharedProvider() {}

  @Override
  public final Object get() {
    return (Check) delegate.get();
  }

  public final Supplier delegate = ProviderFactory.DeviceUtils.wrapSerializable(
      new ValueHolder2(
              new FlagHolder2()));
}
