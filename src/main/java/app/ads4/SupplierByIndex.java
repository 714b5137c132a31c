package app.ads4;

/** {@link Supplier2} that returns a value chosen by {@code type}. */
public final class SupplierByIndex implements Supplier2 {
  public final int type;

  public SupplierByIndex(int type) {
    this.type = type;
  }

  @Override
  public Object get() {
    switch (type) {
      case 0:
        return DebugLog.decoder.decodeString("");
      default:
        return new ProvidedState();
    }
  }
}
