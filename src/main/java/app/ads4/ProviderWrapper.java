package app.ads4;

/**
 * Adapts a Provider2 to a Factory. zzb casts the provided value to NativeAdSignals and checks it
 * for null before returning it.
 */
public final class ProviderWrapper implements Factory {
   public final Provider2 provider;

   public ProviderWrapper(Provider2 provider) {
      this.provider = provider;
   }

   public final Object zzb() {
      NativeAdSignals signals = (NativeAdSignals)this.provider.zzb();
      NullChecks.checkNotNull(signals);
      return signals;
   }
}
