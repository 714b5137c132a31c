/*
 * Shared supplier whose delegate wraps a ReportTask through DeviceUtils.wrapSerializable; get
 * returns the delegate's result cast to Lifecycle2, and throws ClassCastException for any other
 * type.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class LazyHolder implements Supplier {

  public static final LazyHolder INSTANCE = new LazyHolder();

  public final Supplier delegate;

  public LazyHolder() {
    delegate =
        DeviceUtils.wrapSerializable(
            new ValueHolder2(
                new ReportTask()));
  }

  @Override
  public final Lifecycle2 get() {
    return (Lifecycle2) delegate.get();
  }
}
