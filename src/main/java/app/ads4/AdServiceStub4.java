/*
 * Exposes a loaded native ad through the AbstractAdStub interface by forwarding each call to one
 * of three objects: the NativeAdController for loading, lifecycle and listeners, the NativeAdData
 * for assets and text, and the controller's jsBridge for the media payload. Calls that touch
 * controller state hold the controller's monitor, asset reads hold the adData monitor, and
 * getMediaContent holds the jsBridge monitor, so each lock guards only its own object. Most
 * listener and state calls end up on the controller's impressionTracker.
 */
package app.ads4;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzcs;
import com.google.android.gms.ads.internal.client.zzcw;
import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zzdn;
import com.google.android.gms.ads.internal.client.zzdq;

import java.util.Collections;
import java.util.List;

public final class AdServiceStub4 extends AbstractAdStub {
  /**
   * Source of every asset and string getter below; its fields are read while holding its monitor.
   */
  public final NativeAdData adData;
  public final String adUnitId;
  /**
   * Shared owner of the impression tracker, event scheduler, executor and current session that
   * most calls act on.
   */
  public final NativeAdController controller;

  public AdServiceStub4(
      String adUnitId,
      NativeAdController controller,
      NativeAdData adData) {
    this.adUnitId = adUnitId;
    this.controller = controller;
    this.adData = adData;
  }

  @Override
  public final boolean validateAdRequest(Bundle bundle)
      throws RemoteException {
    // Bundle checking is left entirely to the controller, and unlike most controller calls here it
    // runs without taking the controller lock.
    return controller.restoreFromBundle(bundle);
  }

  @Override
  public final String getAdUnitId() throws RemoteException {
    return adUnitId;
  }

  @Override
  public final void destroyAd() throws RemoteException {
    controller.destroy();
  }

  @Override
  public final boolean isReady() {
    // Reading under the controller lock keeps readiness consistent with pause, resume and listener
    // changes made under the same lock.
    synchronized (controller) {
      return controller.impressionTracker.isReady();
    }
  }

  @Override
  public final void startAdLoad() {
    synchronized (controller) {
      // The session is read under the lock so that the null check and the dispatch both use the
      // same session.
      AdSession3 ad = controller.currentAdView;
      if (ad == null) {
        // With no current session nothing is dispatched; only a debug message is logged.
        AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
      } else {
        // Loading runs on the controller's executor rather than the calling thread, and the flag
        // tells AdDispatchTask whether the session is an InlineAdSession.
        controller.executor.execute(
            new AdDispatchTask(controller,
                ad instanceof InlineAdSession));
      }
    }
  }

  @Override
  public final void pause() throws RemoteException {
    synchronized (controller) {
      controller.impressionTracker.pause();
    }
  }

  @Override
  public final void resume() {
    synchronized (controller) {
      controller.impressionTracker.resume();
    }
  }

  @Override
  public final Bundle getAdExtras() throws RemoteException {
    return adData.getExtrasBundle();
  }

  @Override
  public final void setAdListener(zzcw adListener) throws RemoteException {
    synchronized (controller) {
      controller.impressionTracker.setAdListener(adListener);
    }
  }

  @Override
  public final void setAppEventListener(zzdg eventListener) throws RemoteException {
    synchronized (controller) {
      // The app event listener goes into the eventScheduler's holder, not into impressionTracker
      // as the other listeners do.
      controller.eventScheduler.listenerHolder.set(eventListener);
    }
  }

  @Override
  public final void setAdRewardListener(zzcs rewardListener) throws RemoteException {
    synchronized (controller) {
      controller.impressionTracker.setAdRewardListener(rewardListener);
    }
  }

  @Override
  public final zzdq getVideoController() throws RemoteException {
    return adData.getMediaContent();
  }

  @Override
  public final void saveAdState(Bundle bundle) throws RemoteException {
    synchronized (controller) {
      controller.impressionTracker.saveAdState(bundle);
    }
  }

  @Override
  public final void loadAdState(Bundle bundle) throws RemoteException {
    synchronized (controller) {
      controller.impressionTracker.loadAdState(bundle);
    }
  }

  @Override
  public final void setOnAdMetadataListener(MessageListener messageListener)
      throws RemoteException {
    synchronized (controller) {
      controller.impressionTracker.setMetadataListener(messageListener);
    }
  }

  @Override
  public final zzdn getAdSize() throws RemoteException {
    // The size is returned only when the AdFlags.flag value is true, otherwise callers get null;
    // the cast unboxes the value, so getFlag must hand back a Boolean.
    if (!(boolean) zzba.zzc().getFlag(AdFlags.flag)) {
      return null;
    }
    return controller.adSize;
  }

  @Override
  public final boolean hasLoadedAd() throws RemoteException {
    synchronized (adData) {
      // An ad counts as loaded only when customAssets is non-empty and mediaContent is set, and
      // both are read under one lock so they come from the same state.
      return !adData.customAssets.isEmpty() && adData.mediaContent != null;
    }
  }

  @Override
  public final double getAspectRatio() throws RemoteException {
    synchronized (adData) {
      return adData.starRating;
    }
  }

  @Override
  public final IMediaInfoService getAdInfo() throws RemoteException {
    synchronized (adData) {
      return adData.videoInfo;
    }
  }

  @Override
  public final List getAssets() throws RemoteException {
    synchronized (adData) {
      // The list object held by adData is returned itself, and the lock covers only reading the
      // reference.
      return adData.images;
    }
  }

  @Override
  public final AdViewInterface getMediaContent() throws RemoteException {
    // This call locks jsBridge rather than the controller because payload is a field of the
    // bridge.
    synchronized (controller.jsBridge) {
      return controller.jsBridge.payload;
    }
  }

  @Override
  public final RemoteWrappers.RemoteService getAdViewWrapper()
      throws RemoteException {
    synchronized (adData) {
      return adData.primaryImage;
    }
  }

  @Override
  public final AdImage getIcon() throws RemoteException {
    synchronized (adData) {
      return adData.adTemplate;
    }
  }

  @Override
  public final List getAdImages() throws RemoteException {
    // Callers get an empty list unless hasLoadedAd sees both assets and media content.
    if (hasLoadedAd()) {
      synchronized (adData) {
        return adData.customAssets;
      }
    }
    return Collections.emptyList();
  }

  @Override
  public final String getHeadline() throws RemoteException {
    synchronized (adData) {
      // Each string getter here reads one extra from adData by a key from StringDecoder.DebugLog,
      // under the adData lock.
      return adData.getStringExtra(StringDecoder.DebugLog.decodeString(""));
    }
  }

  @Override
  public final String getCallToAction() throws RemoteException {
    synchronized (adData) {
      return adData.getStringExtra(StringDecoder.DebugLog.decodeString(""));
    }
  }

  @Override
  public final String getAdvertiser() throws RemoteException {
    synchronized (adData) {
      return adData.getStringExtra(StringDecoder.DebugLog.decodeString(""));
    }
  }

  @Override
  public final String getStore() throws RemoteException {
    synchronized (adData) {
      return adData.getStringExtra(StringDecoder.DebugLog.decodeString(""));
    }
  }

  @Override
  public final String getPrice() throws RemoteException {
    synchronized (adData) {
      return adData.getStringExtra(StringDecoder.DebugLog.decodeString(""));
    }
  }

  @Override
  public final String getMediationAdapterName() throws RemoteException {
    synchronized (adData) {
      return adData.getStringExtra(StringDecoder.DebugLog.decodeString(""));
    }
  }

  @Override
  public final RemoteWrappers.RemoteService getAdManagerWrapper()
      throws RemoteException {
    // A new BinderWrapper around the controller is built on each call; no wrapper is cached.
    return new RemoteWrappers.BinderWrapper<>(controller);
  }
}
