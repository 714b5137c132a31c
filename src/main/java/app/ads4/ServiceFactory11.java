/*
 * Supplier whose kind picks the product. Kind 0 builds an AdViewFactory, and any other kind builds
 * an AdLoaderBuilder. The four supplier slots mean different things for each kind. Some slots are
 * called through get, while others are cast to a concrete type and read through a field or another
 * method, so the suppliers passed in must match the kind. On the kind 0 path, the signals manager
 * and native signals are null-checked before use.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzbh;

public final class ServiceFactory11 implements Supplier2 {
  public final int kind;
  public final Supplier3 firstSupplier;
  public final Supplier3 secondSupplier;
  public final Supplier3 thirdSupplier;
  public final Supplier3 fourthSupplier;

  public ServiceFactory11(
      Supplier3 supplier,
      Supplier3 supplier2,
      Supplier3 supplier3,
      Supplier2 supplier4,
      int i) {
    this.kind = i;
    this.firstSupplier = supplier;
    this.secondSupplier = supplier2;
    this.thirdSupplier = supplier3;
    this.fourthSupplier = supplier4;
  }

  @Override
  public final Object get() {
    // Any kind other than 0 takes the loader-builder path.
    switch (this.kind) {
        case 0:
        Scheduler scheduler = (Scheduler) this.firstSupplier.get();
        AdSignalsManager adSignalsManager = (AdSignalsManager) ((ReferenceProvider) this.secondSupplier).source.target;
        // A null manager or null native signals throws at this point, before the factory is built.
        Preconditions.checkNotNull(adSignalsManager);
        ViewBinder viewBinder = (ViewBinder) this.thirdSupplier.get();
        NativeAdSignals nativeAdSignals = (NativeAdSignals) ((ProviderWrapper) this.fourthSupplier).provider.get();
        Preconditions.checkNotNull(nativeAdSignals);
        return new AdViewFactory(scheduler, adSignalsManager, viewBinder, nativeAdSignals);

        default:
        Context context = (Context) this.firstSupplier.get();
        zzbh sdkInfo = (zzbh) ((AdsServiceSupplier) this.secondSupplier).source.sdkInfo;
        LoaderConfig loaderConfig = ((ClientProvider) this.thirdSupplier).create();
        AdViewHolder adViewHolder = ((AdOverlayFactory) ((DelegatingSupplier) this.fourthSupplier).delegate).get();
        return new AdLoaderBuilder(context, sdkInfo, loaderConfig, adViewHolder);
    }
  }
}
