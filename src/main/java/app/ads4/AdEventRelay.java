/*
 * Relays ad lifecycle, video, app-event and error callbacks to whichever remote listeners are
 * currently installed in its atomic slots. Each direct call logs and swallows RemoteException and
 * NullPointerException, so one failing listener does not stop the others. App events are buffered
 * in a bounded queue until both an app-event listener is set and the ad has loaded, and whichever
 * of setAppEventListener or onAdLoaded happens second flushes the queue and switches to direct
 * delivery. onAdLoadSetup re-arms queueing for a new load, and onError drops pending events and
 * stops queueing.
 */
package app.ads4;

import android.annotation.TargetApi;
import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.client.zzcb;
import com.google.android.gms.ads.internal.client.zzci;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzs;

import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class AdEventRelay implements AdLifecycleListener, AppEventHandler, AdStateCallback, OnStateListener, zza, Finishable, AdRequestSender, RewardEventListener, VideoEventListener, AdErrorListener {
   public final Dispatcher2 eventSink;
   /**
    * Each listener slot is an AtomicReference, so a listener installed on one thread is seen by
    * callbacks on another; every callback reads the slot fresh and skips the call when it is null.
    */
   public final AtomicReference adListener = new AtomicReference();
   public final AtomicReference appEventListener = new AtomicReference();
   public final AtomicReference rewardListener = new AtomicReference();
   public final AtomicReference adMetadataListener = new AtomicReference();
   public final AtomicReference videoControllerListener = new AtomicReference();
   /**
    * App events held while queueing, as (name, info) pairs in arrival order; the capacity is fixed
    * at construction.
    */
   public final ArrayBlockingQueue pendingAppEvents;
   /**
    * True while app events must be buffered instead of delivered; it starts true so events before
    * the first load are held.
    */
   public final AtomicBoolean isQueueing = new AtomicBoolean(true);
   /**
    * Set once an app-event listener has been installed; nothing here clears it, so it stays set
    * across later loads.
    */
   public final AtomicBoolean appListenerReady = new AtomicBoolean(false);
   /**
    * Set by onAdLoaded and cleared by onAdLoadSetup; flushing needs both this and appListenerReady
    * to be true.
    */
   public final AtomicBoolean adLoaded = new AtomicBoolean(false);

   public AdEventRelay(Dispatcher2 eventSink) {
      // The capacity comes from a flag read once here; ArrayBlockingQueue rejects a capacity below
      // 1 with IllegalArgumentException, so the flag must be at least 1.
      this.pendingAppEvents = new ArrayBlockingQueue((Integer)zzba.zzc().getFlagValue(AdFlags.appEventQueueSize));
      this.eventSink = eventSink;
   }

   /**
    * Metadata changes are ignored and no listener is notified.
    */
   @Override
   public final void onAdMetadataChanged(AdRequestParcel metadata) {
   }

   @Override
   public final void sendRequest(zzs request) {
      // The request is wrapped in a RequestAction and applied to the reward listener slot.
      KeysetUtil.invokeSafely(this.rewardListener, new RequestAction(request, 6));
   }

   @Override
   public final void onRewardedEvent(RemoteInterface reward, String type, String value) {
   }

   @Override
   public final void onVideoError(zze error) {
      KeysetUtil.invokeSafely(this.videoControllerListener, new VideoErrorAction(0, error));
   }

   @Override
   public final void onVideoStarted() {
      // Notifies the ad listener first, then calls the video controller listener twice (zzf, then
      // zze); the slot is reread before each call, so a listener swapped in between receives only
      // the second call.
      KeysetUtil.invokeSafely(this.adListener, (listener) -> {
         ((zzbh)listener).zzj();
      });
      zzci startListener = (zzci)this.videoControllerListener.get();
      if (startListener != null) {
         try {
            startListener.zzf();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

      zzci playListener = (zzci)this.videoControllerListener.get();
      if (playListener != null) {
         try {
            playListener.zze();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

   }

   /**
    * Installs the app-event listener, marks it ready and tries to flush; if the ad has not loaded
    * yet the flush does nothing and events stay queued until onAdLoaded.
    */
   public final void setAppEventListener(zzcb listener) {
      this.appEventListener.set(listener);
      this.appListenerReady.set(true);
      this.flushPendingEvents();
   }

   @Override
   public final void onAdLoadSetup(ResultPair result) {
      // Re-arms queueing for a new load, so app events arriving from now on are buffered until
      // onAdLoaded runs again, even if the listener is already set.
      this.isQueueing.set(true);
      this.adLoaded.set(false);
   }

   @Override
   public final void onAdClicked() {
      // The zzc call is sent from only one place, chosen by this flag: here when it is false, and
      // from onVideoPlaybackEnded when it is true. The flag is read on each call.
      if (!((Boolean)zzba.zzc().getFlagValue(AdFlags.clickOnPlaybackEnd))) {
         zzbh listener = (zzbh)this.adListener.get();
         if (listener != null) {
            try {
               listener.zzc();
            } catch (RemoteException e) {
               AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
            } catch (NullPointerException e) {
               AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
            }
         }
      }

   }

   @Override
   public final void onVideoPaused() {
   }

   @Override
   public final void onVideoMuted() {
   }

   @Override
   public final void onVideoPlaybackEnded() {
      if ((Boolean)zzba.zzc().getFlagValue(AdFlags.clickOnPlaybackEnd)) {
         zzbh listener = (zzbh)this.adListener.get();
         if (listener != null) {
            try {
               listener.zzc();
            } catch (RemoteException e) {
               AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
            } catch (NullPointerException e) {
               AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
            }
         }
      }

      // The video controller listener is told about the end of playback whatever the flag says.
      zzci videoListener = (zzci)this.videoControllerListener.get();
      if (videoListener != null) {
         try {
            videoListener.zzb();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

   }

   @Override
   public final void onAdClosed() {
      // Closing notifies the ad listener and then the video controller listener, each regardless
      // of whether the other is set.
      KeysetUtil.invokeSafely(this.adListener, (adListener) -> {
         ((zzbh)adListener).zzd();
      });
      zzci videoListener = (zzci)this.videoControllerListener.get();
      if (videoListener != null) {
         try {
            videoListener.zzc();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

   }

   @Override
   public final void onStateChanged() {
      zzbh listener = (zzbh)this.adListener.get();
      if (listener != null) {
         try {
            listener.zzg();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

   }

   // Delivers queued app events once a listener is set and the ad has loaded.
   @TargetApi(5)
   public final void flushPendingEvents() {
      // Both conditions must hold. Example: events A and B are queued, then the listener is set
      // (ready true, loaded false, so no flush), then onAdLoaded sets loaded and delivers A and
      // then B, in order.
      if (this.appListenerReady.get() && this.adLoaded.get()) {
         Iterator iterator = this.pendingAppEvents.iterator();

         while(iterator.hasNext()) {
            Pair pair = (Pair)iterator.next();
            KeysetUtil.invokeSafely(this.appEventListener, new AppEventAction(pair, 6));
         }

         // Clearing after the loop and turning queueing off makes later onAppEvent calls go
         // straight to the listener.
         this.pendingAppEvents.clear();
         this.isQueueing.set(false);
      }

   }

   @Override
   public final void onAdImpression() {
      zzbh listener = (zzbh)this.adListener.get();
      if (listener != null) {
         try {
            listener.zzh();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

   }

   @Override
   public final void onAdSwipeGesture() {
      zzbh listener = (zzbh)this.adListener.get();
      if (listener != null) {
         try {
            listener.zzk();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

   }

   @Override
   @TargetApi(5)
   public final synchronized void onAppEvent(String name, String info) {
      // Synchronized like onAdLoaded, so an event cannot be queued in the middle of the flush that
      // onAdLoaded triggers.
      if (this.isQueueing.get()) {
         // offer returns false instead of blocking when the queue is full; the event is then
         // dropped, logged, and reported to the event sink with its name and info when a sink
         // exists.
         if (this.pendingAppEvents.offer(new Pair(name, info))) {
            return;
         }

         AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
         Dispatcher2 sink = this.eventSink;
         if (sink != null) {
            TimingTracker tracker = TimingTracker.of(StringDecoder.DebugLog.decodeString(""));
            tracker.put(StringDecoder.DebugLog.decodeString(""), name);
            tracker.put(StringDecoder.DebugLog.decodeString(""), info);
            sink.dispatch(tracker);
         }
      } else {
         // Once queueing is off, events go straight to the current listener and are lost if none
         // is set.
         zzcb listener = (zzcb)this.appEventListener.get();
         if (listener != null) {
            try {
               listener.zzc(name, info);
            } catch (RemoteException e) {
               AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
            } catch (NullPointerException e) {
               AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
            }
         }
      }

   }

   @Override
   public final synchronized void onAdLoaded() {
      zzbh listener = (zzbh)this.adListener.get();
      if (listener != null) {
         try {
            listener.zzi();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

      // After the ad listener, the metadata listener is also notified of the load.
      zzbk metadataListener = (zzbk)this.adMetadataListener.get();
      if (metadataListener != null) {
         try {
            metadataListener.zzc();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

      // The loaded flag is set only after both listeners are notified, and the flush follows, so
      // queued events reach the app after the load callbacks.
      this.adLoaded.set(true);
      this.flushPendingEvents();
   }

   @Override
   public final void onError(zze error) {
      // An error reaches the ad listener twice: once as the full error object and once as its zza
      // field alone.
      zzbh listener = (zzbh)this.adListener.get();
      if (listener != null) {
         try {
            listener.zzf(error);
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

      zzbh codeListener = (zzbh)this.adListener.get();
      if (codeListener != null) {
         try {
            codeListener.zze(error.zza);
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

      KeysetUtil.invokeSafely(this.adMetadataListener, new ErrorEventAction(error, 4));
      // After an error, queueing stops and pending events are discarded, so later app events go
      // directly to the listener until onAdLoadSetup re-arms queueing.
      this.isQueueing.set(false);
      this.pendingAppEvents.clear();
   }
}
