/*
 * Runnable whose work is chosen by taskType, with payload cast to the type that branch expects.
 * Type 0 loops, taking request configs from a UrlLogger queue and sending a URL for each built
 * result with a non-empty value. Type 1 binds a view holder's scheduler and context through its
 * listener's binder. Type 2 delivers a loaded native ad to the listener matching its format. Any
 * other type submits an IndexedTask to the payload's executor.
 */
package app.ads4;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzbu;
import com.google.android.gms.ads.internal.zzt;

import java.util.LinkedHashMap;

public final class TaskRunner5 implements Runnable {
    public final int taskType;
    public final Object payload;
    @Override
    public final void run() {
        // The payload must match taskType; a mismatched pair fails with ClassCastException at the
        // cast.
        switch ( this.taskType) {
            case 0: {
                UrlLogger logger = (UrlLogger) this.payload;
                // This loop stops only when waiting is interrupted, so a thread running type 0
                // stays busy until then. The interruption is logged and the method returns.
                while (true) {
                    AdRequestConfig builder;
                    androidx.appcompat.widget.GB4ZAWr_2 wr;
                    try {
                        builder = (AdRequestConfig) logger.queue.take();
                        wr = builder.build();
                    } catch (InterruptedException e) {
                        AdLog.logErrorWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
                        return;
                    }
                    // A result whose nlLVWt value is null or empty is dropped without sending, and
                    // the loop takes the next item.
                    if (!TextUtils.isEmpty((String) wr.nlLVWt)) {
                        LinkedHashMap pending = logger.pending;
                        LinkedHashMap params;
                        // The builder's lock is taken first and the shared lock inside it; params
                        // is read only after both have been acquired.
                        synchronized (builder.lock) {
                            // waits until no one holds the shared lock
                            synchronized (zzt.zzo().lock) {}
                            params = builder.params;
                        }
                        // The logger's pending map and the request params are combined by
                        // mergeParams before the URL is sent.
                        logger.sendUrl(logger.mergeParams(pending, params), wr);
                    }
                }
            }
            case 1: {
                AdViewHolder holder = (AdViewHolder) this.payload;
                ManagerBinder binder = holder.adListener.binder;
                // Without a binder nothing is bound, and the task just returns.
                if ( binder != null) {
                    try {
                        // The context is boxed in Wrapping.ObjectBox for the binder call. A
                        // RemoteException is logged, not rethrown.
                        binder.bind((zzbu) holder.scheduler.get(), new Wrapping.ObjectBox<>(holder.context));
                    } catch ( RemoteException e2) {
                        AdLog.logException(StringDecoder.DebugLog.decodeString(""), e2);
                    }
                }
                return;
            }
            case 2: {
                NativeAdController holder = (NativeAdController) this.payload;
                DispatchMarker marker = NativeAdController.MARKER;
                try {
                    NativeAdData adData = holder.adData;
                    // Only format codes 1, 2, 3, 6 and 7 are handled; any other code, such as 4 or
                    // 5, only logs an error. For formats 1, 2 and 6, an event is recorded before
                    // the listener receives the ad. Nothing happens when the matching listener is
                    // null.
                    int format = adData.getFormat();
                    if (format != 1) {
                        if (format != 2) {
                            if (format != 3) {
                                if (format != 6) {
                                    if (format != 7) {
                                        AdLog.logError(StringDecoder.DebugLog.decodeString(""));
                                    } else {
                                        // Format 7 calls its listener without recording an event,
                                        // unlike formats 1, 2 and 6.
                                        FormatSevenListener formatSevenListener = holder.listeners.formatSevenListener;
                                        if ( formatSevenListener != null) {
                                            formatSevenListener.onAdLoaded((FormatSevenAd) holder.formatSevenAdProvider.get());
                                        }
                                    }
                                } else if (holder.listeners.formatSixListener != null) {
                                    holder.recordEvent(StringDecoder.DebugLog.decodeString(""), true);
                                    holder.listeners.formatSixListener.onAdLoaded((FormatSixAd) holder.formatSixAdProvider.get());
                                }
                            } else {
                                // Format 3 looks up its listener by format key. The event is
                                // recorded only when extras are present; with no extras,
                                // onAdLoaded is called without recordEvent.
                                KeyedAdListener listener = (KeyedAdListener) holder.listeners.keyedListeners.getOrDefault(adData.getFormatKey(), null);
                                if (listener != null) {
                                    if (holder.adData.getExtras() != null) {
                                        holder.recordEvent(StringDecoder.DebugLog.decodeString(""), true);
                                    }
                                    ((KeyedAdListener) holder.listeners.keyedListeners.getOrDefault(holder.adData.getFormatKey(), null)).onAdLoaded((KeyedAd) holder.keyedAdProvider.get());
                                }
                            }
                        } else if (holder.listeners.formatTwoListener != null) {
                            holder.recordEvent(StringDecoder.DebugLog.decodeString(""), true);
                            holder.listeners.formatTwoListener.onAdLoaded((FormatTwoAd) holder.formatTwoAdProvider.get());
                        }
                    } else if (holder.listeners.formatOneListener != null) {
                        holder.recordEvent(StringDecoder.DebugLog.decodeString(""), true);
                        holder.listeners.formatOneListener.onAdLoaded((FormatOneAd) holder.formatOneAdProvider.get());
                    }
                } catch (RemoteException e3) {
                    // A RemoteException from any listener ends delivery for this task and is
                    // logged.
                    AdLog.logException(StringDecoder.DebugLog.decodeString(""), e3);
                }
                return;
            }
            default: {
                ExecutorOwner lockManager = (ExecutorOwner) this.payload;
                // The payload's own executor runs a new IndexedTask built from the same owner with
                // index 2, and this method returns without waiting.
                lockManager.executor.execute(new IndexedTask(lockManager, 2));
                return;
            }
        }
    }
    public TaskRunner5(Object task, int taskType) {
        this.taskType = taskType;
        this.payload = task;
    }
}
