/*
 * Wraps one mediation adapter, fixed at construction, behind a remote ad-service interface. Each
 * load, show and lifecycle method first checks which adapter interface the object implements: the
 * newer Adapter, or the legacy MediationAdapter family (banner, interstitial, native). It then
 * either builds a configuration object or legacy request info from the zzl request, or logs a
 * warning and throws RemoteException. Load callbacks receive this wrapper, and the show and getter
 * methods read the public ad fields, none of which this class assigns. setAdLoader must run before
 * loadAdWithInfo and showRewardedInterstitialAd, because both use the context and loader it
 * stores.
 */
package app.ads4;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAdapter;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationExtrasReceiver;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.OnContextChangedListener;
import com.google.android.gms.ads.mediation.OnImmersiveModeUpdatedListener;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.zzb;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import remote.binder.BinderWrapper;
import remote.binder.RemoteService;

/**
 * Wraps a mediation adapter, either an {@link Adapter} or a legacy {@link MediationAdapter}, and
 * forwards ad loading, showing and lifecycle calls to it.
 */
public final class MediationAdapterWrapper extends MediationAdapterBase  {
  /**
   * The adapter every method branches on with instanceof. It is set once in a constructor and
   * never replaced, so whether a call is supported is decided for the wrapper's whole lifetime.
   */
  public final MediationExtrasReceiver adapter;
  /**
   * Returned, wrapped, by getBannerViewWrapper for an Adapter. This class never assigns it, so it
   * stays null unless set from outside.
   */
  public View bannerView;
  /**
   * Read by showInterstitialAd on the Adapter path. While it is null that method throws
   * RemoteException instead of showing.
   */
  public MediationInterstitialAd interstitialAd;
  /**
   * Read by getInterscrollerAd. A null value makes that method return null.
   */
  public MediationInterscrollerAd interscrollerAd;
  /**
   * Set by setAdLoader. isInitialized reports whether it is non-null, and loadRewardedAdFromLoader
   * hands it to a LoaderCallback.
   */
  public AdLoader adLoader;
  /**
   * The context binder stored by setAdLoader. showRewardedInterstitialAd and
   * loadRewardedAdFromLoader use it instead of taking a context argument.
   */
  public RemoteService wrappedContext;
  /**
   * Shared by both rewarded show paths, so a rewarded ad and a rewarded interstitial cannot be
   * held at the same time.
   */
  public MediationRewardedAd rewardedAd;
  /**
   * Replaced on each legacy native load, so getNativeAdMapper always reads the mapper of the most
   * recent legacy request.
   */
  public AdListenerWrapper nativeListener;
  /**
   * Read by getNativeAdMapper only when the adapter is an Adapter.
   */
  public UnifiedNativeAdMapper unifiedNativeAdMapper;

  /**
   * Passed as the last argument of the banner, interstitial and native ad configurations.
   */
  public final String placementId;

  /**
   * Create a new MediationAdapterWrapper.
   *
   */
  public MediationAdapterWrapper(Adapter adapter) {
    // placementId is always empty from either constructor, so every configuration that takes it
    // receives an empty string.
    placementId = "";
    this.adapter = adapter;
  }

  /**
   * Legacy adapters arrive here; the rewarded, interscroller, initialize and version methods
   * reject them.
   */
  public MediationAdapterWrapper(MediationAdapter adapter) {
    placementId = "";
    this.adapter = adapter;
  }

  @Override
  public final void loadAdWithInfo(zzl adRequest, String
          parameters) throws RemoteException {
    // Relies on setAdLoader having stored wrappedContext and adLoader; without that, the rewarded
    // load runs with null values.
    loadRewardedAdFromLoader(adRequest, parameters);
  }

  @Override
  public final RemoteInfoProxy getResponseInfo() {
    // No response information is ever provided.
    return null;
  }


  @Override
  public final void loadRewardedInterstitialAd(RemoteService context,
                                               zzl adRequest, String parameters,
                                               AdServiceCallback listener) throws RemoteException {
    // Rewarded interstitials exist only on the newer Adapter interface, so any legacy adapter is
    // refused with a warning and RemoteException.
    if (!(adapter instanceof Adapter)) {
      String adapterClassName =
              Adapter.class.getCanonicalName();
      String adapterName = adapter.getClass().getCanonicalName();
      AdLog.logWarning(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(adapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterName).toString());
      throw new RemoteException();
    }
    AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
    try {
      // The configuration gets the binder-unwrapped Context, a server-parameter bundle built
      // without custom info, the per-adapter extras, the test flag, the request's Location (zzk),
      // zzg, zzt and the value chosen by parseJsonField. The callback holds this wrapper and the
      // listener.
      RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback(this, listener);
      ((Adapter) adapter)
              .loadRewardedInterstitialAd(
                      new MediationRewardedAdConfiguration(
                              (Context) BinderWrapper.unwrapLocal(context),
                              "",
                              buildAdRequestBundle(adRequest, parameters, null),
                              getAdapterExtras(adRequest),
                              isTestDeviceEnabled(adRequest),
                              adRequest.zzk,
                              adRequest.zzg,
                              adRequest.zzt,
                              parseJsonField(adRequest, parameters),
                              ""),
                      loadCallback);
    } catch (Exception e) {
      // The catch also traps a RemoteException from buildAdRequestBundle, which is then logged a
      // second time. The original cause is not attached to the new exception.
      AdLog.logErrorWithThrowable("", e);
      throw new RemoteException();
    }
  }

  @Override
  public final void showRewardedInterstitialAd() throws RemoteException {
    if (!(adapter instanceof Adapter)) {
      String adapterClassName =
              Adapter.class.getCanonicalName();
      String adapterName = adapter.getClass().getCanonicalName();
      AdLog.logWarning(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(adapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterName).toString());
      throw new RemoteException();
    }

    // Showing before a rewarded ad has been stored fails here rather than inside the adapter.
    if (rewardedAd == null) {
      AdLog.logError(StringDecoder.DebugLog.decodeString(""));
      throw new RemoteException();
    }
    // Uses the context saved by setAdLoader, not one passed by the caller.
    rewardedAd.showAd((Context) BinderWrapper.unwrapLocal(wrappedContext));
  }

  @Override
  public final void loadRewardedAd(RemoteService context,
                                   zzl adRequest, String parameters,
                                   AdServiceCallback listener) throws RemoteException {
    // Same gate as the rewarded-interstitial load: only an Adapter can load rewarded ads.
    if (!(adapter instanceof Adapter)) {
      String adapterClassName =
              Adapter.class.getCanonicalName();
      String adapterName = adapter.getClass().getCanonicalName();
      AdLog.logWarning(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(adapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterName).toString());
      throw new RemoteException();
    }
    AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
    try {
      // Builds the same configuration as loadRewardedInterstitialAd, but calls the adapter's
      // loadRewardedAd instead.
      RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback(this, listener);
      ((Adapter) adapter)
              .loadRewardedAd(
                      new MediationRewardedAdConfiguration(
                              (Context) BinderWrapper.unwrapLocal(context),
                              "",
                              buildAdRequestBundle(adRequest, parameters, null),
                              getAdapterExtras(adRequest),
                              isTestDeviceEnabled(adRequest),
                              adRequest.zzk,
                              adRequest.zzg,
                              adRequest.zzt,
                              parseJsonField(adRequest, parameters),
                              ""),
                      loadCallback);
    } catch (Exception e) {
      // Any adapter or bundle-building failure reaches the caller only as a bare RemoteException.
      AdLog.logErrorWithThrowable("", e);
      throw new RemoteException();
    }
  }

  @Override
  public final void showRewardedAd(RemoteService object) throws RemoteException {
    if (!(adapter instanceof Adapter)) {
      String adapterClassName =
              Adapter.class.getCanonicalName();
      String adapterName = adapter.getClass().getCanonicalName();
      AdLog.logWarning(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(adapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterName).toString());
      throw new RemoteException();
    }
    AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
    // Both rewarded formats share the rewardedAd field, so this null check covers whichever one
    // was loaded last.
    if (rewardedAd == null) {
      AdLog.logError(StringDecoder.DebugLog.decodeString(""));
      throw new RemoteException();
    }
    // Unlike showRewardedInterstitialAd, the context comes from the argument, so this works even
    // without setAdLoader.
    rewardedAd.showAd((Context) BinderWrapper.unwrapLocal(object));
  }

  @Override
  public final void destroy() throws RemoteException {
    // Only legacy MediationAdapter instances have a destroy hook. An Adapter returns without doing
    // anything and without error.
    MediationExtrasReceiver adapter = this.adapter;
    if (!(adapter instanceof MediationAdapter)) {
      return;
    }

    try {
      ((MediationAdapter)adapter).onDestroy();
    } catch (Throwable t) {
      // Throwable is caught, so even Errors from the adapter become RemoteException.
      AdLog.logErrorWithThrowable("", t);
      throw new RemoteException();
    }

  }

  @Override
  public final RemoteService getBannerViewWrapper() throws RemoteException {
    MediationExtrasReceiver adapter = this.adapter;
    // A legacy banner adapter is asked for its view on every call. An Adapter instead returns the
    // stored field.
    if (adapter instanceof MediationBannerAdapter) {
      try {
        // getBannerView may throw; that failure is logged and converted below.
        View adView = ((MediationBannerAdapter)adapter).getBannerView();
        return new BinderWrapper<>(adView);
      } catch (Throwable t) {
        AdLog.logErrorWithThrowable("", t);
        throw new RemoteException();
      }
    } else if (adapter instanceof Adapter) {
      // May wrap null if no banner has been stored yet.
      return new BinderWrapper<>(bannerView);
    } else {
      // Neither interface matches. The warning names both accepted interfaces and the actual
      // class.
      String mediationAdapterClassName =
              MediationBannerAdapter.class.getCanonicalName();
      String adapterClassName =
              Adapter.class.getCanonicalName();
      String adapterName = adapter.getClass().getCanonicalName();
      AdLog.logWarning(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(mediationAdapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterName).toString());
      throw new RemoteException();
    }
  }


  @Override
  public final void pause() throws RemoteException {
    MediationExtrasReceiver adapter = this.adapter;
    // As with destroy, only legacy adapters receive pause, and others are ignored silently.
    if (!(adapter instanceof MediationAdapter)) {
      return;
    }

    try {
      ((MediationAdapter)adapter).onPause();
    } catch (Throwable t) {
      AdLog.logErrorWithThrowable("", t);
      throw new RemoteException();
    }

  }

  @Override
  public final void resume() throws RemoteException {
    MediationExtrasReceiver adapter = this.adapter;
    // resume mirrors pause and also skips an Adapter silently.
    if (!(adapter instanceof MediationAdapter)) {
      return;
    }

    try {
      ((MediationAdapter)adapter).onResume();
    } catch (Throwable t) {
      AdLog.logErrorWithThrowable("", t);
      throw new RemoteException();
    }

  }

  @Override
  public final zzdq getVideoController3() {
    MediationExtrasReceiver adapter = this.adapter;
    // Unlike most methods here, a failure yields null instead of a RemoteException, and so does an
    // adapter without that interface.
    if (adapter instanceof com.google.android.gms.ads.mediation.zzb) {
      try {
        return ((com.google.android.gms.ads.mediation.zzb)adapter).getVideoController();
      } catch (Throwable t) {
        AdLog.logErrorWithThrowable("", t);
        return null;
      }
    } else {
      return null;
    }
  }

  @Override
  public final boolean isCollapsible()  {
    // Always false, whatever the adapter.
    return false;
  }

  @Override
  public final boolean isInitialized() throws RemoteException {
    // Asking an unsupported adapter throws rather than returning false.
    if (!(adapter instanceof Adapter)) {
      String adapterClassName =
              Adapter.class.getCanonicalName();
      String adapterName = adapter.getClass().getCanonicalName();
      AdLog.logWarning(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(adapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterName).toString());
      throw new RemoteException();
    }
    // True only after setAdLoader has stored a non-null loader.
    return adLoader != null;
  }

  @Override
  public final NativeAdOptionsWrapper getNativeAdOptions() {
    // Never supplies native ad options.
    return null;
  }

  @Override
  public final void loadInterscrollerAd(RemoteService object, zzq adSizeParcel, zzl adRequest, String parameters,
                                        String customInfo, AdServiceCallback listener) throws RemoteException {
    // Interscroller loading is Adapter-only.
    if (!(this.adapter instanceof Adapter)) {
      String adapterClassName =
              Adapter.class.getCanonicalName();
      String adapterName = this.adapter.getClass().getCanonicalName();
      AdLog.logWarning(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(adapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterName).toString());
      throw new RemoteException();
    } else {
      AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));

      try {
        Adapter adapter = (Adapter)this.adapter;
        // This callback also receives the adapter, unlike the other load callbacks.
        InterscrollerLoadCallback loadCallback = new InterscrollerLoadCallback(this, listener, adapter);
        // The ad size comes from zzb.zze applied to the parcel's zze and zzb_2. Custom info is
        // included in the bundle, and the trailing argument is an empty string.
        adapter.loadInterscrollerAd(new MediationBannerAdConfiguration((Context)BinderWrapper.unwrapLocal(object), "", this.buildAdRequestBundle(adRequest, parameters, customInfo), this.getAdapterExtras(adRequest), isTestDeviceEnabled(adRequest), adRequest.zzk, adRequest.zzg, adRequest.zzt, parseJsonField(adRequest, parameters), zzb.zze(adSizeParcel.zze, adSizeParcel.zzb_2), ""), loadCallback);
      } catch (Exception e) {
        AdLog.logErrorWithThrowable("", e);
        throw new RemoteException();
      }
    }
  }

  @Override
  public final CallbackInterface getInterscrollerAd() {
    // Reading the field once means the null check and the wrapping below see the same value.
    MediationInterscrollerAd interscrollerAd = this.interscrollerAd;
    if (interscrollerAd != null) {
      // A new wrapper is created on every call.
      return new InterscrollerWrapper(interscrollerAd);
    } else {
      return null;
    }
  }

  @Override
  public final void setAdLoader(
      RemoteService object, zzl adRequest, AdLoader AdLoader, String parameters)
      throws RemoteException {
    MediationExtrasReceiver adapter = this.adapter;
    // Only an Adapter may register a loader; legacy adapters cause a throw before any state is
    // stored.
    if (!(adapter instanceof Adapter)) {
      String adapterClassName =
              Adapter.class.getCanonicalName();
      String adapterName = this.adapter.getClass().getCanonicalName();
      AdLog.logWarning(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(adapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterName).toString());
      throw new RemoteException();
    }
    // Stores the state needed by loadRewardedAdFromLoader and showRewardedInterstitialAd, and it
    // makes isInitialized return true when the loader is non-null.
    this.wrappedContext = object;
    this.adLoader = AdLoader;
    // Hands the loader a binder around the adapter itself.
    AdLoader.setAdapterBinder(new BinderWrapper<>(adapter));
  }

  @Override
  public final void loadNativeAd(RemoteService object, zzl adRequest, String parameters,
                                 String customInfo, AdServiceCallback AdServiceCallback, NativeAdOptionsParcel nativeAdOptions, ArrayList nativeRequestList) throws RemoteException {
    MediationExtrasReceiver adapter = this.adapter;
    // Accepts either interface. The legacy check runs first, so a class implementing both takes
    // the legacy path.
    if (!(adapter instanceof MediationNativeAdapter) && !(adapter instanceof Adapter)) {
      String mediationAdapterClassName =
              MediationNativeAdapter.class.getCanonicalName();
      String adapterClassName =
              Adapter.class.getCanonicalName();
      String adapterName = this.adapter.getClass().getCanonicalName();
      AdLog.logWarning(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(mediationAdapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterName).toString());
      throw new RemoteException();
    } else {
     AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
      adapter = this.adapter;
      if (adapter instanceof MediationNativeAdapter) {
        try {
          MediationNativeAdapter adapter2 = (MediationNativeAdapter)adapter;
          // Keywords become a HashSet, so duplicates collapse: a list [a, a, b] yields {a, b}. A
          // null list stays null.
          List keywordList = adRequest.zze;
          HashSet keywords = null;
          if (keywordList != null) {
            keywords = new HashSet(keywordList);
          }

          // -1 marks a missing date, which stays null. Any other value is read as epoch
          // milliseconds.
          long dateMillis = adRequest.zzb;
          Date date = null;
          if (dateMillis != -1L) {
            date = new Date(dateMillis);
          }

          int gender = adRequest.zzd;
          Location location = adRequest.zzk;
          boolean testing = isTestDeviceEnabled(adRequest);
          int childDirected = adRequest.zzg;
          boolean designedForFamilies = adRequest.zzr;
          parseJsonField(adRequest, parameters);
          NativeRequestInfo requestInfo = new NativeRequestInfo(date, gender, keywords, location, testing, childDirected, nativeAdOptions, nativeRequestList, designedForFamilies);
          // Extras are keyed by Class.getName(), the binary name, so a nested adapter class is
          // looked up under a key like Outer$Inner.
          Bundle extras = adRequest.zzm;
          Bundle adapterExtras = null;
          if (extras != null) {
            adapterExtras = extras.getBundle(adapter2.getClass().getName());
          }

          // Stored, not just passed along, because getNativeAdMapper later reads the mapper from
          // this listener.
          this.nativeListener = new AdListenerWrapper(AdServiceCallback);
          // The legacy native request receives the bundle, including custom info, plus the request
          // info holding the native options and request list.
          adapter2.requestNativeAd((Context) BinderWrapper.unwrapLocal(object), this.nativeListener, this.buildAdRequestBundle(adRequest, parameters, customInfo), requestInfo, adapterExtras);
        } catch (Throwable t) {
          AdLog.logErrorWithThrowable("", t);
          throw new RemoteException();
        }
      } else {
        try {
          Adapter mediationAdapter = (Adapter)this.adapter;
          // The native callback receives this wrapper, where getNativeAdMapper looks for
          // unifiedNativeAdMapper.
          NativeAdLoadCallback loadCallback = new NativeAdLoadCallback(this, AdServiceCallback);
          mediationAdapter.loadNativeAd(new MediationNativeAdConfiguration(
                  ((Context) BinderWrapper.unwrapLocal(object)),
                  "",
                  this.buildAdRequestBundle(adRequest, parameters, customInfo),
                  this.getAdapterExtras(adRequest),
                  isTestDeviceEnabled(adRequest),
                  adRequest.zzk,
                  adRequest.zzg,
                  adRequest.zzt,
                  parseJsonField(adRequest, parameters),
                  placementId,
                  nativeAdOptions), loadCallback);
        } catch (Throwable t) {
          // Any Throwable from the Adapter path also becomes RemoteException.
          AdLog.logErrorWithThrowable("", t);
          throw new RemoteException();
        }
      }

    }
  }

  @Override
  public final AdListenerProxy2 getNativeAdMapper() {
    MediationExtrasReceiver adapter = this.adapter;
    // Picks the mapper source that matches the adapter type: the listener for legacy adapters, or
    // the field for an Adapter.
    if (adapter instanceof MediationNativeAdapter) {
      AdListenerWrapper nativeListener = this.nativeListener;
      if (nativeListener != null && nativeListener.mapper != null) {
        return new UnifiedNativeAdWrapper(this.nativeListener.mapper);
      }
    } else if (adapter instanceof Adapter) {
      UnifiedNativeAdMapper mapper = this.unifiedNativeAdMapper;
      if (mapper != null) {
        return new UnifiedNativeAdWrapper(mapper);
      }
    }

    // Reached when no ad has been mapped yet, or when the adapter supports neither native
    // interface.
    return null;
  }

  @Override
  public final void loadUnsupportedAd(RemoteService object1, AdLoader object2, List object3)
      throws RemoteException {
    // Always refused, whatever the arguments.
    AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
    throw new RemoteException();
  }

  @Override
  public final void loadBannerAd(RemoteService object, zzq adSizeParcel, zzl adRequest, String parameters,
                                 String customInfo, AdServiceCallback AdServiceCallback) throws RemoteException {
    MediationExtrasReceiver adapter = this.adapter;
    // Banners accept either a legacy banner adapter or an Adapter; anything else falls to the
    // warning branch.
    if (adapter instanceof MediationBannerAdapter || adapter instanceof Adapter) {
     AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
      // The size is built once, before branching, so both paths use it. If zzn is true, zzb.zzd
      // uses zze and zzb_2; otherwise zzb.zzc also uses zza.
      AdSize size = (adSizeParcel.zzn ? zzb.zzd(adSizeParcel.zze, adSizeParcel.zzb_2) : zzb.zzc(adSizeParcel.zze, adSizeParcel.zzb_2, adSizeParcel.zza));
      adapter = this.adapter;
      if (adapter instanceof MediationBannerAdapter) {
        try {
          MediationBannerAdapter bannerAdapter = (MediationBannerAdapter)adapter;
          List keywordList = adRequest.zze;
          HashSet keywords = null;
          if (keywordList != null) {
            keywords = new HashSet(keywordList);
          }

          long dateMillis = adRequest.zzb;
          Date date = null;
          if (dateMillis != -1L) {
            date = new Date(dateMillis);
          }

          int gender = adRequest.zzd;
          Location location = adRequest.zzk;
          boolean testing = isTestDeviceEnabled(adRequest);
          int childDirected = adRequest.zzg;
          boolean designedForFamilies = adRequest.zzr;
          parseJsonField(adRequest, parameters);
          // Same fields as the native request info, but without the native options and request
          // list.
          AdRequestInfo requestInfo = new AdRequestInfo(date, gender, keywords, location, testing, childDirected, designedForFamilies);
          Bundle extras = adRequest.zzm;
          Bundle adapterExtras = null;
          if (extras != null) {
            // Uses the same binary-name lookup as getAdapterExtras, but yields null instead of an
            // empty Bundle when nothing matches.
            adapterExtras = extras.getBundle(bannerAdapter.getClass().getName());
          }

          // The listener wrapper is not stored, unlike the native one, so nothing here keeps a
          // reference to it.
          bannerAdapter.requestBannerAd((Context) BinderWrapper.unwrapLocal(object), new AdListenerWrapper(AdServiceCallback), this.buildAdRequestBundle(adRequest, parameters, customInfo), size, requestInfo, adapterExtras);
        } catch (Throwable t) {
          AdLog.logErrorWithThrowable("", t);
          throw new RemoteException();
        }
      } else {
        try {
          Adapter mediationAdapter = (Adapter)this.adapter;
          // The configuration for the Adapter path also carries the computed size and the empty
          // placementId.
          BannerLoadCallback loadCallback = new BannerLoadCallback(this, AdServiceCallback);
          mediationAdapter.loadBannerAd(
                  new MediationBannerAdConfiguration(
                          ((Context) BinderWrapper.unwrapLocal(object)),
                          "",
                          this.buildAdRequestBundle(adRequest, parameters, customInfo),
                          this.getAdapterExtras(adRequest),
                          isTestDeviceEnabled(adRequest),
                          adRequest.zzk,
                          adRequest.zzg,
                          adRequest.zzt,
                          parseJsonField(adRequest, parameters),
                          size,
                          placementId),
                  loadCallback);
        } catch (Throwable t) {
          // Converts any load failure into a RemoteException without a cause.
          AdLog.logErrorWithThrowable("", t);
          throw new RemoteException();
        }
      }
    } else {
      // Neither interface matches. The warning lists both accepted types and the actual class.
      String mediationAdapterClassName = MediationBannerAdapter.class.getCanonicalName();
      String adapterClassName = Adapter.class.getCanonicalName();
      String adapterName = this.adapter.getClass().getCanonicalName();
      AdLog.logWarning(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(mediationAdapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterName).toString());
      throw new RemoteException();
    }
  }

  @Override
  public final void loadInterstitialAd(RemoteService object, zzl adRequest, String parameters,
                                       String customInfo, AdServiceCallback AdServiceCallback) throws RemoteException {
    MediationExtrasReceiver adapter = this.adapter;
    // Same two-way dispatch as banners, with the legacy interstitial interface checked first.
    if (adapter instanceof MediationInterstitialAdapter || adapter instanceof Adapter) {
     AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
      adapter = this.adapter;
      if (adapter instanceof MediationInterstitialAdapter) {
        try {
          MediationInterstitialAdapter interstitialAdapter = (MediationInterstitialAdapter)adapter;
          List keywordList = adRequest.zze;
          HashSet keywords = null;
          if (keywordList != null) {
            keywords = new HashSet(keywordList);
          }

          long dateMillis = adRequest.zzb;
          Date date = null;
          if (dateMillis != -1L) {
            date = new Date(dateMillis);
          }

          int gender = adRequest.zzd;
          Location location = adRequest.zzk;
          boolean testing = isTestDeviceEnabled(adRequest);
          int childDirected = adRequest.zzg;
          boolean designedForFamilies = adRequest.zzr;
          parseJsonField(adRequest, parameters);
          // Interstitial request info matches the banner one; there is no size here.
          AdRequestInfo requestInfo = new AdRequestInfo(date, gender, keywords, location, testing, childDirected, designedForFamilies);
          Bundle extras = adRequest.zzm;
          Bundle adapterExtras = null;
          if (extras != null) {
            adapterExtras = extras.getBundle(interstitialAdapter.getClass().getName());
          }

          // Custom info flows into the legacy adapter only through the bundle.
          interstitialAdapter.requestInterstitialAd((Context) BinderWrapper.unwrapLocal(object), new AdListenerWrapper(AdServiceCallback), this.buildAdRequestBundle(adRequest, parameters, customInfo), requestInfo, adapterExtras);
        } catch (Throwable t) {
          AdLog.logErrorWithThrowable("", t);
          throw new RemoteException();
        }
      } else {
        try {
          Adapter mediationAdapter = (Adapter)this.adapter;
          // The callback receives this wrapper, and showInterstitialAd reads interstitialAd on the
          // Adapter path.
          InterstitialLoadCallback callback = new InterstitialLoadCallback(this, AdServiceCallback);
          mediationAdapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(
                          ((Context) BinderWrapper.unwrapLocal(object)),
                          "",
                          this.buildAdRequestBundle(adRequest, parameters, customInfo),
                          this.getAdapterExtras(adRequest),
                          isTestDeviceEnabled(adRequest),
                          adRequest.zzk,
                          adRequest.zzg,
                          adRequest.zzt,
                          parseJsonField(adRequest, parameters),
                          placementId),
                  callback);
        } catch (Throwable t) {
          // Failures of the Adapter path become a bare RemoteException.
          AdLog.logErrorWithThrowable("", t);
          throw new RemoteException();
        }
      }
    } else {
      // Neither interface matches, so the call is refused with a warning.
      String mediationAdapterClassName = MediationInterstitialAdapter.class.getCanonicalName();
      String adapterClassName = Adapter.class.getCanonicalName();
      String adapterName = this.adapter.getClass().getCanonicalName();
      AdLog.logWarning( com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(mediationAdapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterName).toString());
      throw new RemoteException();
    }
  }

  @Override
  public final void showInterstitialAd(RemoteService context) throws RemoteException {
    MediationExtrasReceiver adapter = this.adapter;
    // Three cases: an unsupported adapter throws; a legacy adapter delegates to showInterstitial2;
    // an Adapter shows the stored ad.
    if (!(adapter instanceof Adapter) && !(adapter instanceof MediationInterstitialAdapter)) {
      String mediationAdapterClassName =
              MediationInterstitialAdapter.class.getCanonicalName();
      String adapterClassName =
              Adapter.class.getCanonicalName();
      String adapterName = this.adapter.getClass().getCanonicalName();
      AdLog.logWarning(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(mediationAdapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterName).toString());
      throw new RemoteException();
    } else if(adapter instanceof MediationInterstitialAdapter){
      // The context argument is not used on the legacy path.
      showInterstitial2();
    } else{
      AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
      // Showing before an interstitial has been stored fails here.
      if (interstitialAd == null) {
        AdLog.logError(StringDecoder.DebugLog.decodeString(""));
        throw new RemoteException();
      }
      interstitialAd.showAd((Context) BinderWrapper.unwrapLocal(context));
    }
  }

  @Override
  public final void showInterstitial2()
      throws RemoteException {
    MediationExtrasReceiver adapter = this.adapter;
    // Only legacy adapters can show through this method, so an Adapter throws here even though
    // showInterstitialAd supports it.
    if (!(adapter instanceof MediationInterstitialAdapter)) {
      String mediationAdapterClassName =
              MediationInterstitialAdapter.class.getCanonicalName();
      String adapterClassName =
              adapter.getClass().getCanonicalName();
      AdLog.logWarning(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(mediationAdapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterClassName).toString());
      throw new RemoteException();
    } else {
      AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));

      try {
        ((MediationInterstitialAdapter)adapter).showInterstitial();
      } catch (Throwable t) {
        AdLog.logErrorWithThrowable("", t);
        throw new RemoteException();
      }
    }
  }

  @Override
  public final void setImmersiveMode(boolean immersiveModeEnabled) throws RemoteException {
    // A lenient method: adapter failures are only logged, and an adapter without the listener gets
    // a debug message, not an exception.
    if (adapter instanceof OnImmersiveModeUpdatedListener) {
      try {
         ((OnImmersiveModeUpdatedListener) adapter)
                .onImmersiveModeUpdated(immersiveModeEnabled);
      } catch (Throwable t) {
        AdLog.logErrorWithThrowable("", t);
      }
    } else {
      String mediationAdapterClassName =
              OnImmersiveModeUpdatedListener.class.getCanonicalName();
      String adapterClassName =
              adapter.getClass().getCanonicalName();
      AdLog.logDebug(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(mediationAdapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterClassName).toString());
    }
  }

  /**
   * Returns the string stored under one key of the JSON parameters, falling back to zzu when the
   * JSON cannot be parsed or lacks the key. For example, malformed text such as "{" yields zzu.
   * Non-string JSON values are returned in text form by getString.
   */
  public static final String parseJsonField(zzl adRequest, String jsonConfig) {
    String placementId = adRequest.zzu;
    try {
      placementId = new JSONObject(jsonConfig).getString(StringDecoder.DebugLog.decodeString(""));
    } catch (JSONException e) {
    }
    return placementId;
  }

  /**
   * The rewarded load runs with the context and loader saved by setAdLoader, and LoaderCallback
   * wraps the adapter and that loader.
   */
  public final void loadRewardedAdFromLoader(zzl adRequest, String jsonConfig) throws RemoteException {
    if (!(adapter instanceof Adapter)) {
      String mediationAdapterClassName =
              Adapter.class.getCanonicalName();
      String adapterClassName =
              adapter.getClass().getCanonicalName();
      AdLog.logWarning(com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(mediationAdapterClassName).append(StringDecoder.DebugLog.decodeString("")).append(adapterClassName).toString());
      throw new RemoteException();
    }
    loadRewardedAd(wrappedContext, adRequest, jsonConfig,
            new LoaderCallback((Adapter) adapter, adLoader));
  }

  @Override
  public final VersionInfoWrapper getVersionInfo2() {
    // Legacy adapters report no version.
    if (!(adapter instanceof Adapter)) {
      return null;
    }
    return VersionInfoWrapper.from(((Adapter) adapter).getVersionInfo());
  }

  @Override
  public final VersionInfoWrapper getSdkVersionInfo() {
    // Legacy adapters report no SDK version either.
    if (!(adapter instanceof Adapter)) {
      return null;
    }
    return VersionInfoWrapper.from(((Adapter) adapter).getSDKVersionInfo());
  }

  @Override
  public final void initialize2(RemoteService context,
      InitializationCallback callback, List params) throws RemoteException {
    // Unlike most rejections here, this one throws without logging a warning.
    if (!(adapter instanceof Adapter)) {
      throw new RemoteException();
    }
    final InitializationListenerAdapter initListener = new InitializationListenerAdapter(callback);
    List<MediationConfiguration> mediationConfigurations = new ArrayList<>();
    // The raw list is cast on iteration, so an element of another type raises ClassCastException,
    // and a null label raises NullPointerException at hashCode.
    for (final StringBundleParcel paramsParcel : (List<StringBundleParcel>) params) {
      String label = paramsParcel.label;
      // Match the label by hash code first, then by equality.
      int formatIndex;
      // Matches the label by hash first and then confirms with equals. A different label that
      // shares a listed hash still gets -1.
      switch (label.hashCode()) {
        case -1396342996:
          formatIndex = label.equals(StringDecoder.DebugLog.decodeString("")) ? 0 : -1;
          break;
        case -1052618729:
          formatIndex = label.equals(StringDecoder.DebugLog.decodeString("")) ? 4 : -1;
          break;
        case -239580146:
          formatIndex = label.equals(StringDecoder.DebugLog.decodeString("")) ? 2 : -1;
          break;
        case 604727084:
          formatIndex = label.equals(StringDecoder.DebugLog.decodeString("")) ? 1 : -1;
          break;
        case 1911491517:
          formatIndex = label.equals(StringDecoder.DebugLog.decodeString("")) ? 3 : -1;
          break;
        default:
          formatIndex = -1;
          break;
      }
      AdFormat format = null;
      // Maps the index to a format: 0 banner, 1 interstitial, 2 rewarded, 3 rewarded interstitial,
      // 4 native. An index of -1 leaves format null.
      switch (formatIndex) {
        case 0:
          format = AdFormat.BANNER;
          break;
        case 1:
          format = AdFormat.INTERSTITIAL;
          break;
        case 2:
          format = AdFormat.REWARDED;
          break;
        case 3:
          format = AdFormat.REWARDED_INTERSTITIAL;
          break;
        case 4:
          format = AdFormat.NATIVE;
          break;
      }
      // Unrecognised labels are dropped without notice. The kept settings bundles are passed on as
      // they are, and exceptions from initialize reach the caller unconverted.
      if (format != null) {
        mediationConfigurations.add(new MediationConfiguration(format, paramsParcel.settings));
      }
    }

    ((Adapter) adapter).initialize(
            ((Context) BinderWrapper.unwrapLocal(context)),
            initListener,
            mediationConfigurations);
  }

  @Override
  public final void setContext(RemoteService object) throws RemoteException {
    // The context is unwrapped even when the adapter ignores context changes.
    Context context = (Context) BinderWrapper.unwrapLocal(object);
    if (adapter instanceof OnContextChangedListener) {
      ((OnContextChangedListener) adapter).onContextChanged(context);
    }
  }

  public final Bundle buildAdRequestBundle(
      zzl adRequest, String jsonConfig, String customInfo) throws RemoteException {
    // The raw JSON is logged before parsing; a null value is logged as the text "null".
    AdLog.logDebug(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(jsonConfig)));
    try {
      Bundle configBundle = new Bundle();
      // A null JSON string yields an empty bundle. Every top-level key is copied as a string, so
      // {"a":1,"b":"x"} gives a="1" and b="x", and nested objects become their JSON text.
      if (jsonConfig != null) {
        JSONObject jsonObject = new JSONObject(jsonConfig);
        configBundle = new Bundle();
        for (Iterator<?> iter = jsonObject.keys(); iter.hasNext(); ) {
          String key = (String) iter.next();
          configBundle.putString(key, jsonObject.getString(key));
        }
      }
      // Only for AdMobAdapter are custom info and, when the request is non-null, zzg added to the
      // bundle.
      if (adapter instanceof AdMobAdapter) {
        configBundle.putString(StringDecoder.DebugLog.decodeString(""), customInfo);
        if (adRequest != null) {
          configBundle.putInt(StringDecoder.DebugLog.decodeString(""), adRequest.zzg);
        }
      }
      // One fixed key is always removed last, whether it came from the JSON or was added above.
      configBundle.remove(StringDecoder.DebugLog.decodeString(""));
      return configBundle;
    } catch (Throwable t) {
      // Malformed JSON, or any other failure, reaches callers as a RemoteException.
      AdLog.logErrorWithThrowable("", t);
      throw new RemoteException();
    }
  }

  /**
   * Never returns null: a missing extras bundle or a missing entry for the adapter's binary class
   * name both give an empty Bundle.
   */
  public final Bundle getAdapterExtras(zzl adRequest) {
    Bundle bundle = adRequest.zzm;
    if (bundle != null) {
      Bundle adapterBundle = bundle.getBundle(adapter.getClass().getName());
      if (adapterBundle != null) {
        return adapterBundle;
      }
    }
    return new Bundle();
  }

  /**
   * A request with zzf set always counts as a test. Otherwise the answer is whether AdUtils
   * reports an emulator, so a physical device with zzf unset yields false.
   */
  public static final boolean isTestDeviceEnabled(zzl adRequest) {
    if (!adRequest.zzf) {
      zzay.zzb();
      return AdUtils.isEmulator();
    }
    return true;
  }
}
