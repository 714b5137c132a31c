/*
 * Runnable that switches on a type code over two untyped slots, which each case casts to its own
 * types. Type 0 checks a view against an ad slot and queues the gathered content. Type 1 shows an
 * ad overlay and type 2 hands a URI to the web view client. Type 3 runs a task on a backend with a
 * one-shot fallback, type 4 delivers a result to a callback, and any other code reconnects a batch
 * uploader. The two constructors take their arguments in different orders.
 */
package app.ads4;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbya;

public final class TaskRunner2 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Stores obj as first and obj2 as second.
     */
    public TaskRunner2(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0: {
                AdSlot adSlot = (AdSlot) first;
                View view = (View) second;
                adSlot.getClass();
                try {
                    ContentAccumulator accumulator = new ContentAccumulator(adSlot.adUnit, adSlot.config, adSlot.scorer, adSlot.threshold, adSlot.limit, adSlot.flags, adSlot.mode, adSlot.timeout);
                    AdServiceHolder service = zzt.zzb();
                    Context context = null;
                    // The context is read under the service lock; a missing holder leaves it null,
                    // which skips the tag check.
                    synchronized (service.lock) {
                        AdContextHolder holder = service.holder;
                        if (holder != null) {
                            context = holder.context;
                        }
                    }
                    if (context != null && !TextUtils.isEmpty(adSlot.tag)) {
                        Resources resources = context.getResources();
                        StringSetting stringSetting = SdkConstants.pairStringKeyE;
                        // The tag id is a resource looked up by a name taken from a setting; a tag
                        // equal to the slot's tag ends the job without queuing.
                        String str = (String) view.getTag(resources.getIdentifier((String) zzba.zzc().FNpy(stringSetting), StringTable.StringLookup.decodeString(""), context.getPackageName()));
                        if (str != null && str.equals(adSlot.tag)) {
                            return;
                        }
                    }
                    // evaluate fills the accumulator from the view, and the score is updated
                    // before the size checks.
                    IntPair evalResult = adSlot.evaluate(view, accumulator);
                    accumulator.updateScore();
                    // Zero width and zero height means nothing is queued; a zero height also needs
                    // non-empty accumulated content to go on.
                    if (evalResult.width != 0 || evalResult.height != 0) {
                        if (evalResult.height != 0 || accumulator.totalLength != 0) {
                            // Without a height, content that is already queued is not queued again.
                            if (evalResult.height == 0) {
                                RequestQueue requestQueue = adSlot.requestQueue;
                                boolean queued = false;
                                synchronized (requestQueue.lock) {
                                    if (requestQueue.queue.contains(accumulator)) {
                                        queued = true;
                                    }
                                }
                                if (queued) {
                                    return;
                                }
                            }
                            adSlot.requestQueue.enqueue(accumulator);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
                    zzt.zzo().MYTYb1x(StringTable.StringLookup.decodeString(""), e);
                    return;
                }
            }
            case 1: {
                zzt.zzi();
                // first must be a zzbya and second the overlay parcel; the boolean argument is
                // passed as true.
                zzm.zza(((zzbya) first).nlLVWt, (AdOverlayInfoParcel) second, true);
                return;
            }
            case 2: {
                OverlayHost host = (OverlayHost) second;
                String str2 = (String) first;
                SessionState sessionState = host.session;
                Uri parse = Uri.parse(str2);
                AdWebViewClient adWebViewClient = ((AdWebView) (AdOverlayHolder) sessionState.holder).webViewClient;
                // Without a client, the URI is dropped after an error log.
                if (adWebViewClient == null) {
                    AdLog.logError(StringTable.StringLookup.decodeString(""));
                    return;
                } else {
                    adWebViewClient.dispatchUri(parse);
                    return;
                }
            }
            case 3: {
                TaskQueue taskQueue = (TaskQueue) second;
                Runnable runnable = (Runnable) first;
                taskQueue.getClass();
                try {
                    // If the backend refuses the task or the call fails remotely, the pending
                    // fallback runs here instead.
                    if (!taskQueue.backend.tryExecute(new Events.EventType<>(runnable))) {
                        // getAndSet(null) clears the pending fallback as it takes it, so it runs
                        // at most once through this field; runnable must be a OnceRunnable.
                        Runnable runnable2 = (Runnable) ((OnceRunnable) runnable).pending.getAndSet(null);
                        if (runnable2 != null) {
                            runnable2.run();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (RemoteException unused) {
                    Runnable runnable3 = (Runnable) ((OnceRunnable) runnable).pending.getAndSet(null);
                    if (runnable3 != null) {
                        runnable3.run();
                        return;
                    }
                    return;
                }
            }
            case 4: {
                Callback2 callback2 = (Callback2) second;
                Object obj = first;
                try {
                    callback2.onResult(obj);
                    return;
                } catch (Throwable th2) {
                    zzt.zzo().z4(StringTable.StringLookup.decodeString(""), th2);
                    zze.zzb(StringTable.StringLookup.decodeString(""), th2);
                    return;
                }
            }
            default: {
                // Holding the connection's lock, the attempt is marked as no longer connecting
                // before the connection check.
                synchronized (((StringTable.BoundServiceConnection) first)) {
                    ((StringTable.BoundServiceConnection) first).connecting = false;
                    // Only while the owner is still disconnected is the payload installed. The
                    // order is: reset the state, set the non-null payload as the service, refresh
                    // the schedule, then flush pending work.
                    if (!((StringTable.BoundServiceConnection) first).owner.isConnected()) {
                        ((StringTable.BoundServiceConnection) first).owner.host.getComponent().logger.log(StringTable.StringLookup.decodeString(""));
                        StringTable.BatchUploader batchUploader = ((StringTable.BoundServiceConnection) first).owner;
                        StringTable.EventPayload eventPayload = (StringTable.EventPayload) second;
                        batchUploader.resetState();
                        ApiUtils.Preconditions.checkNotNull(eventPayload);
                        batchUploader.service = eventPayload;
                        batchUploader.refreshSchedule();
                        batchUploader.flushPending();
                        return;
                    }
                    return;
                }
            }
        }
    }

    /**
     * Here obj becomes second and obj2 becomes first, the reverse of the other constructor, so
     * callers must match what each case casts.
     */
    public TaskRunner2(Object obj, Object obj2, int i) {
        this.type = i;
        this.second = obj;
        this.first = obj2;
    }
}
