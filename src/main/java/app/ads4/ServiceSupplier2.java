/*
 * Wraps one supplied value: kind 0 puts the adapter's result in a UtilWrapper, and any other kind
 * puts a clock in a ThrottleState.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzj;

public final class ServiceSupplier2 implements Supplier2 {
  public final int kind;
  public final Supplier3 supplier;

  public ServiceSupplier2(Supplier3 supplier3, int i) {
    this.kind = i;
    this.supplier = supplier3;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        zzj zzjVar = ((WrappedProviderAdapter) this.supplier).get();
        return new UtilWrapper(zzjVar);
      default:
        CallerUtils.Clock clock = (CallerUtils.Clock) this.supplier.get();
        return new ThrottleState(clock);
    }
  }
}
