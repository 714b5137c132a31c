/*
 * Fans ad lifecycle events out to listeners kept in seven atomic references, which other code
 * fills through the public fields. Some handlers read a reference once, skip the call when it is
 * null, and otherwise call the listener, logging and swallowing RemoteException and
 * NullPointerException so the event never reaches the caller as an exception. Other handlers pass
 * the reference and a callback object to KeysetUtil.invokeSafely. The owner is consulted only in
 * zzj, where its task queue is marked and drained before any listener hears of the event.
 */
package app.ads4;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzs;

import java.util.concurrent.atomic.AtomicReference;

public final class AdEventRelay2 extends EventRelayBase implements LoadEventListener, ShowEventListener, Finishable, RewardEventListener, MetadataListener, Linkable, VideoEventListener {
   /**
    * The references are raw, so each listener's type is fixed only by the cast at its use site:
    * clientRef as RewardedVideoListener, metadataRef as zzdg, rewardRef as RewardItemListener and
    * videoRef as RewardListener in zzj and zzo. A wrong type there fails with ClassCastException,
    * which is not among the caught exceptions.
    */
   public final AtomicReference adLoadedRef = new AtomicReference();
   public final AtomicReference clientRef = new AtomicReference();
   public final AtomicReference rewardRef = new AtomicReference();
   public final AtomicReference pauseRef = new AtomicReference();
   public final AtomicReference metadataRef = new AtomicReference();
   public final AtomicReference playRef = new AtomicReference();
   public final AtomicReference videoRef = new AtomicReference();
   public final EventOwner owner;

   public AdEventRelay2(EventOwner owner) {
      this.owner = owner;
   }

   public final void onVideoStarted() {
      // The listener is read into a local once, so a concurrent set() between the null check and
      // the call cannot swap in a different object or a null.
      RewardedVideoListener listener = (RewardedVideoListener)this.clientRef.get();
      if (listener != null) {
         try {
            listener.zzk();
         } catch (RemoteException e) {
            // RemoteException and NullPointerException get separate log helpers, but both end
            // here, so one failed listener call does not stop the handler.
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

   }

   public final void onVideoCompleted() {
      RewardedVideoListener listener = (RewardedVideoListener)this.clientRef.get();
      if (listener != null) {
         try {
            listener.zzl();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

   }

   /**
    * Forwards the metadata object unchanged to the zzdg listener, if one is set.
    */
   public final void onMetadataChanged(zzs info) {
      zzdg listener = (zzdg)this.metadataRef.get();
      if (listener != null) {
         try {
            listener.zze(info);
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

   }

   /**
    * Delivers the reward to four listeners in a fixed order: videoRef, then playRef with type and
    * amount, then clientRef, and finally rewardRef through a hand-built binder call.
    */
   public final void onRewarded(RemoteInterface rewardItem, String rewardType, String rewardAmount) {
      KeysetUtil.invokeSafely(this.videoRef, new RewardCallback(rewardItem, 4));
      KeysetUtil.invokeSafely(this.playRef, new RemoteCallback(rewardItem, rewardType, rewardAmount, 1));
      KeysetUtil.invokeSafely(this.clientRef, new ListenerCalls.ContextRunnable(rewardItem, 8));
      Object listener = this.rewardRef.get();
      if (listener != null) {
         try {
            // Assigning the RewardItemListener cast to a BinderProxy3 variable compiles only
            // because RewardItemListener is a BinderProxy3 subtype, which exposes the raw parcel
            // methods used below.
            BinderProxy3 proxy = (RewardItemListener)listener;
            Parcel parcel = proxy.obtainRequestParcel();
            // The receiving side reads in write order: the interface first, then rewardType, then
            // rewardAmount. The call is sent as transaction code 2.
            ParcelUtil.writeInterface(parcel, rewardItem);
            parcel.writeString(rewardType);
            parcel.writeString(rewardAmount);
            proxy.transactForResult(parcel, 2);
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

   }

   /**
    * Both error callbacks go to videoRef, one built with the error and 4 and the other with 2 and
    * the error. Nothing is sent to clientRef.
    */
   public final void onAdFailedToShow(zze error) {
      KeysetUtil.invokeSafely(this.videoRef, new ErrorCallback(error, 4));
      KeysetUtil.invokeSafely(this.videoRef, new ClientCallback(2, error));
   }

   public final void onAdFailedToLoad(zze error) {
      // The code is read before any dispatch, so a null error throws here before any listener is
      // notified. The clientRef listener receives only this int, not the error object.
      int errorCode = error.zza;
      KeysetUtil.invokeSafely(this.adLoadedRef, new CallbackAdapter3(error, 7));
      KeysetUtil.invokeSafely(this.adLoadedRef, new ErrorCodeCallback(errorCode));
      RewardedVideoListener listener = (RewardedVideoListener)this.clientRef.get();
      if (listener != null) {
         try {
            listener.onAdFailedToLoad(errorCode);
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

   }

   /**
    * Sets the owner's task queue status to 1 and processes it first. Only then are the videoRef
    * listener (zzg) and the clientRef listener (zzf) notified, in that order.
    */
   public final void zzj() {
      QueueHolder holder = this.owner.queueHolder;
      if (holder != null) {
         TaskQueue queue = (TaskQueue)holder.queue;
         // Holding the queue's monitor makes the status change and the processing one step for any
         // other code that locks the same queue.
         synchronized(queue) {
            queue.status = 1;
            queue.processQueue();
         }
      }

      Object adListener = this.videoRef.get();
      if (adListener != null) {
         try {
            ((RewardListener)adListener).zzg();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

      RewardedVideoListener listener = (RewardedVideoListener)this.clientRef.get();
      if (listener != null) {
         try {
            listener.zzf();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

   }

   public final void zzm() {
      RewardedVideoListener listener = (RewardedVideoListener)this.clientRef.get();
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

   public final void zzn() {
      // The adLoadedRef listener gets the shared KeyHolder.CALLBACK action before the client
      // listener's zzi is called.
      KeysetUtil.invokeSafely(this.adLoadedRef, KeyHolder.CALLBACK);
      RewardedVideoListener listener = (RewardedVideoListener)this.clientRef.get();
      if (listener != null) {
         try {
            listener.zzi();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

   }

   /**
    * The client listener's zzj is bracketed by two videoRef calls: zzj runs before it and zzf
    * after it.
    */
   public final void zzo() {
      KeysetUtil.invokeSafely(this.videoRef, adListener -> ((RewardListener)adListener).zzj());
      RewardedVideoListener listener = (RewardedVideoListener)this.clientRef.get();
      if (listener != null) {
         try {
            listener.zzj();
         } catch (RemoteException e) {
            AdLog.logWarningWithLocation(StringDecoder.DebugLog.decodeString(""), e);
         } catch (NullPointerException e) {
            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
         }
      }

      KeysetUtil.invokeSafely(this.videoRef, adListener -> ((RewardListener)adListener).zzf());
   }

   public final void zzr() {
   }

   /**
    * Only the pause listener is involved, invoked with the shared Preconditions2.DEFAULT action.
    */
   public final void onPause() {
      KeysetUtil.invokeSafely(this.pauseRef, Preconditions2.DEFAULT);
   }

   public final void link(Linkable other) {
      throw null;
   }

   /**
    * A click goes only to the videoRef listener, through the shared ListenerActions.NOTIFY action.
    */
   public final void onAdClicked() {
      KeysetUtil.invokeSafely(this.videoRef, ListenerActions.NOTIFY);
   }
}
