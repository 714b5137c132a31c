package app.ads4;

/** A supplier that returns a lazily initialized value. */
public final class LazyValue2 implements Supplier3 {
  public static final Object UNSET = new Object();

  public volatile Supplier3 supplier;
  public volatile Object value = UNSET;

  /**
   * Wraps the given {@code supplier} so that its value is computed only once, unless it is
   * already such a wrapper.
   */
  public static Supplier3 wrap(Supplier2 supplier) {
    if (!((Object) supplier instanceof LazyValue2)
        && !((Object) supplier instanceof DoubleCheckedLazy)) {
      return new LazyValue2(supplier);
    }
    return supplier;
  }

  public LazyValue2(Supplier2 supplier) {
    this.supplier = supplier;
  }

  @Override
  public Object get() {
    Object result = value;
    if (result == UNSET) {
      Supplier3 s = supplier;
      if (s == null) {
        // This means another thread already initialized the value between the previous
        // load and now.
        result = value;
      } else {
        result = s.get();
        value = result;
        supplier = null;
      }
    }
    return result;
  }
}
