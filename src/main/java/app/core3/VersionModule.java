/*
 * Shared supplier whose delegate wraps a VersionSource through DeviceUtils.wrapSerializable; get
 * casts the delegate's result to Pollable before returning it.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class VersionModule implements Supplier {

  public static final VersionModule INSTANCE = new VersionModule();

  public final Supplier delegate;

  public VersionModule() {
    delegate = DeviceUtils.wrapSerializable(new ValueHolder2(new VersionSource()));
  }

  @Override
  public final Object get() {
    return (Pollable) delegate.get();
  }
}
