/*
 * Supplier whose get forwards to a delegate that DeviceUtils.wrapSerializable builds around a
 * ValueHolder2 of a FlagHolder2, casting the result to Check; each instance builds its own
 * delegate.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class SharedProvider implements Supplier {
  public static final SharedProvider INSTANCE = new SharedProvider();

  public SharedProvider() {}

  @Override
  public final Object get() {
    return (Check) delegate.get();
  }

  public final Supplier delegate = DeviceUtils.wrapSerializable(
      new ValueHolder2(
              new FlagHolder2()));
}
