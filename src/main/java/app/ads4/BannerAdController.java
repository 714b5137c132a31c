/*
 * Runs one banner ad slot. Loads start in zzaa, which checks the thread and the request and then
 * hands the request to the AdLoader. When the ad is shown, zzh records the start time and can
 * schedule a refresh task. The slot's FrameLayout is handed out wrapped as a remote object. The
 * destroyed flag makes teardown run once per load: destroy saves metadata, closes the session,
 * clears views, unregisters the refresh scheduler, reports the destroy reason with the shown
 * duration, and destroys the response. Most other interface methods are no-ops or return null.
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzbe;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.client.zzbt;
import com.google.android.gms.ads.internal.client.zzby;
import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzcf;
import com.google.android.gms.ads.internal.client.zzci;
import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zzdn;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zzfl;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.ads.internal.overlay.zzad;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.Collections;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.concurrent.GuardedBy;

public final class BannerAdController extends zzbt implements zzad, LoadListener, Startable {
   public final Context context;
   public final FrameLayout container;
   @GuardedBy("this")
   public AdResponse adResponse;
   public RefreshScheduler refreshTask;
   public final OptionAdapter sessionHolder;
   public final AdComponent scheduler;
   /**
    * The field is not final because zzaa replaces it with a fresh false flag on each accepted
    * load, so a controller torn down earlier can be torn down again after reloading.
    */
   public AtomicBoolean destroyed = new AtomicBoolean();
   /**
    * A value of -1 means the ad has not been shown. zzh sets the start time, and destroy derives
    * the shown duration from it.
    */
   public long loadStartTime = -1L;
   public final String adUnitId;
   public final AdLoader loader;
   public final AdConfiguration adConfig;

   public BannerAdController(AdComponent scheduler, Context context, String adUnitId, AdLoader loader, OptionAdapter sessionHolder, AdConfiguration adConfig) {
      this.container = new FrameLayout(context);
      this.scheduler = scheduler;
      this.context = context;
      this.adUnitId = adUnitId;
      this.loader = loader;
      this.sessionHolder = sessionHolder;
      // The controller registers itself with the session holder during construction, before any
      // load, so the holder can refer back to it.
      sessionHolder.adManagerRef.set(this);
      this.adConfig = adConfig;
   }

   /**
    * The compareAndSet lets only the first call per load proceed. The steps then run in order:
    * keep the response metadata, close the session, empty the container, unregister the refresh
    * scheduler, report, and destroy the response.
    */
   public final synchronized void destroy(int reason) {
      if (this.destroyed.compareAndSet(false, true)) {
         if (this.adResponse != null) {
            ResponseMetadata metadata = this.adResponse.metadata;
            if (metadata != null) {
               this.sessionHolder.metadataRef.set(metadata);
            }
         }

         this.sessionHolder.onClosed();
         this.container.removeAllViews();
         if (this.refreshTask != null) {
            Host host = zzt.zzb();
            RefreshScheduler task = this.refreshTask;
            // The locks are always taken host first, then registry. Any other code that takes both
            // must use the same order, or the two can deadlock.
            synchronized(host.lock) {
               Registry registry = host.registry;
               if (registry != null) {
                  synchronized(registry.lock) {
                     registry.schedulers.remove(task);
                  }
               }
            }
         }

         if (this.adResponse != null) {
            // Example: shown at 10000 ms and destroyed at 13500 ms gives an elapsed time of 3500.
            // If the ad was never shown, -1 is reported.
            long elapsed = -1L;
            if (this.loadStartTime != -1L) {
               elapsed = zzt.zzB().elapsedRealtime() - this.loadStartTime;
            }

            this.adResponse.lifecycleReporter.reportDestroyed(reason, elapsed);
         }

         // zzx is synchronized as well, and the monitor is reentrant, so calling it while destroy
         // holds the lock is allowed. It begins with a main-thread check.
         this.zzx();
      }
   }

   public final void zzH(AdEventCallback callback) {
      this.sessionHolder.eventCallbackRef.set(callback);
   }

   public final void zzI(zzw options) {
      this.loader.params.clientOptions = options;
   }

   /**
    * Returns false in two cases: the context test zzs.zzD passes while request.zzs is null, which
    * also reports error code 4; or a load is already running. Otherwise it returns the result of
    * loader.loadAd.
    */
   public final synchronized boolean zzaa(zzl request) throws RemoteException {
      // Both the thread-local flag and the remote flag must be true. If the configured version is
      // below the minimum, the main-thread check applies anyway. For example, version 5 against a
      // minimum of 7 is always checked.
      boolean backgroundLoad = ((Boolean)ThreadFlags.backgroundLoad.get()).booleanValue() && (Boolean)zzba.zzc().getValue(AdFlags.backgroundLoadEnabled);
      // Loading off the main thread is only allowed when enabled and the version is recent enough.
      if (this.adConfig.version < (Integer)zzba.zzc().getValue(AdFlags.minBackgroundLoadVersion) || !backgroundLoad) {
         ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
      }

      zzt.zzp();
      if (zzs.zzD(this.context) && request.zzs == null) {
         AdLog.logError(StringDecoder.DebugLog.decodeString(""));
         this.sessionHolder.onLoadFailed(ErrorResponses.create(4, null, null));
         return false;
      } else if (this.zzY()) {
         return false;
      } else {
         // A fresh flag, rather than a reset of the old one, re-arms destroy for the new load.
         // Both methods are synchronized, so this cannot overlap a running destroy.
         this.destroyed = new AtomicBoolean();
         LoadRequestInfo requestInfo = new LoadRequestInfo();
         // The OverlayAdapter wraps this controller and is handed to the loader along with the
         // request.
         return this.loader.loadAd(request, this.adUnitId, requestInfo, new OverlayAdapter(this));
      }
   }

   /**
    * Only the first size of the response is converted. The result is null until a response is
    * present.
    */
   public final synchronized zzq zzg() {
      ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
      if (this.adResponse != null) {
         return AdSizeConverter.toAdSize(this.context, Collections.singletonList((AdSizeSpec)this.adResponse.adInfo.adSizes.get(0)));
      } else {
         return null;
      }
   }

   /**
    * This method is not synchronized. A refresh is scheduled only when the interval is positive.
    * For example, 30000 ms at time 100000 gives pausedAt 130000 and runs TaskRunnable7(this, 6)
    * after 30 seconds.
    */
   public final void zzh() {
      if (this.adResponse != null) {
         this.loadStartTime = zzt.zzB().elapsedRealtime();
         final int refreshInterval = this.adResponse.refreshIntervalMs;
         if (refreshInterval > 0) {
            ScheduledExecutorService executor = this.scheduler.getScheduledExecutor();
            CallerUtils.Clock clock = zzt.zzB();
            RefreshScheduler refreshScheduler = new RefreshScheduler(executor, clock);
            this.refreshTask = refreshScheduler;
            TaskRunnable7 task = new TaskRunnable7(this, 6);
            // Setting the task, the due time and the future under the scheduler's lock lets code
            // that locks the scheduler see all three together.
            synchronized(refreshScheduler) {
               refreshScheduler.task = task;
               refreshScheduler.pausedAt = clock.elapsedRealtime() + (long)refreshInterval;
               refreshScheduler.pendingFuture = executor.schedule(task, (long)refreshInterval, TimeUnit.MILLISECONDS);
            }
         }
      }
   }

   public final Wrappers.RemoteService zzn() {
      ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
      return new Wrappers.BinderWrapper<>(this.container);
   }

   public final synchronized void zzx() {
      ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
      if (this.adResponse != null) {
         this.adResponse.destroy();
      }

   }

   /**
    * Tears down with reason code 3. zzbL below uses code 4.
    */
   public final void zza() {
      this.destroy(3);
   }

   public final void zzbL() {
      this.destroy(4);
   }

   public final synchronized void zzA() {
   }

   public final synchronized void zzB() {
      ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
   }

   public final void zzC(zzbe listener) {
   }

   public final synchronized void zzF(zzq adSize) {
      ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
   }

   public final void zzJ(zzci listener) {
   }

   public final void zzK(zzdu options) {
   }

   public final synchronized void zzN(boolean enabled) {
   }

   public final synchronized void zzO(CustomRenderedAdListener listener) {
   }

   public final void zzP(zzdg listener) {
   }

   public final synchronized void zzz() {
      ApiUtils.Preconditions.checkMainThread(StringDecoder.DebugLog.decodeString(""));
   }

   /**
    * A new empty Bundle is returned on each call.
    */
   public final Bundle zzd() {
      return new Bundle();
   }

   public final synchronized String zzr() {
      return this.adUnitId;
   }

   public final zzcb zzj() {
      return null;
   }

   public final zzbh zzi() {
      return null;
   }

   public final synchronized zzdn zzk() {
      return null;
   }

   public final synchronized zzdq zzl() {
      return null;
   }

   public final synchronized String zzs() {
      return null;
   }

   /**
    * Loading state comes from the loader, so a load started elsewhere through the same loader also
    * blocks zzaa.
    */
   public final synchronized boolean zzY() {
      return this.loader.isLoading();
   }

   public final synchronized void zzab(zzcf listener) {
   }

   public final void zzG(zzcb listener) {
   }

   public final void zzT(String value) {
   }

   public final void zzW(Wrappers.RemoteService wrapper) {
   }

   public final boolean zzZ() {
      return false;
   }

   public final void zzE(zzby value) {
   }

   public final void zzL(boolean enabled) {
   }

   public final void zzS(RewardedVideoListener listener) {
   }

   public final void zzy(zzl request, zzbk listener) {
   }

   public final synchronized void zzU(zzfl config) {
   }

   public final void zzQ(PlayStorePurchaseListener listener, String value) {
   }

   public final synchronized String zzt() {
      return null;
   }

   public final void zzX() {
   }

   public final void zzR(String value) {
   }

   public final void zzD(zzbh listener) {
   }

   public final void zzM(InAppPurchaseListener listener) {
   }
}
