/*
 * Callable that produces a future JSON signal result for one ad unit. It gets an adapter either
 * through the manager's adapter cache when loadOnly is set, or straight from the adapter loader.
 * With an adapter, it either passes a LockedTarget to the adapter's loadAd or completes that
 * target at once with its current payload. Without an adapter, and with disabledFlagThirtySeven
 * on, it fills the future with a small JSON object naming the ad unit. Throwables leave unchecked
 * through sneakyThrow.
 */
package app.ads4;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignalTask2 implements Callable2 {
    public final String adUnitId;
    public final SignalManager manager;
    public final boolean loadOnly;
    public final boolean useCache;
    public final Bundle extras;
    public final List templates;

    public SignalTask2(SignalManager signalManager, String adUnitId, List templates, Bundle extras, boolean useCache, boolean loadOnly) {
        this.manager = signalManager;
        this.adUnitId = adUnitId;
        this.templates = templates;
        this.extras = extras;
        this.useCache = useCache;
        this.loadOnly = loadOnly;
    }

    @Override // app.ads4.Callable2
    public final ExecutableFuture call() {
        try {
            SignalManager signalManager = this.manager;
            FutureResult result = new FutureResult();
            AdServiceInterface2 adapter;
            // With loadOnly, a RemoteException is logged and any adapter cached earlier for this
            // id is used instead.
            if (this.loadOnly) {
                AdapterCache adapterCache = signalManager.adapterCache;
                try {
                    AdServiceInterface2 loadedAdapter = adapterCache.loader.loadAdapter(this.adUnitId);
                    adapterCache.adapters.put(this.adUnitId, loadedAdapter);
                } catch (RemoteException e) {
                    AdLogger.warn(StringTable.StringLookup.decodeString(""), e);
                }
                if (adapterCache.adapters.containsKey(this.adUnitId)) {
                    adapter = (AdServiceInterface2) adapterCache.adapters.get(this.adUnitId);
                } else {
                    adapter = null;
                }
            } else {
                // Without loadOnly, a failed load is logged and the adapter stays null.
                try {
                    adapter = signalManager.adapterLoader.loadAdapter(this.adUnitId);
                } catch (RemoteException e) {
                    AdLogger.warn(StringTable.StringLookup.decodeString(""), e);
                    adapter = null;
                }
            }
            if (adapter != null) {
                // The target is built around result, the future this method returns.
                LockedTarget target = new LockedTarget(this.adUnitId, adapter, result, zzt.zzB().now());
                BooleanFlag booleanFlag = FlagValues.disabledFlagFortyTwo;
                // When this flag is on, a TaskRunnable6 for the target with mode 3 is scheduled
                // after the delay flag's number of milliseconds.
                if (((Boolean) zzba.zzc().get(booleanFlag)).booleanValue()) {
                    signalManager.scheduler.schedule(new TaskRunnable6(target, 3), ((Long) zzba.zzc().get(FlagValues.oneSecondDelayMillis)).longValue(), TimeUnit.MILLISECONDS);
                }
                // Passes the first Bundle in templates, so templates must not be empty here, or
                // get(0) throws IndexOutOfBoundsException.
                if (this.useCache) {
                    adapter.loadAd(new Events.EventType<>(signalManager.context), signalManager.requestOptions, this.extras, (Bundle) this.templates.get(0), signalManager.adRequest.parcel, target);
                } else {
                    // Complete the target once with its current payload
                    synchronized (target) {
                        // Checking completed under the target's lock means the result is set at
                        // most once, whichever path reaches it.
                        if (!target.completed) {
                            try {
                                if (((Boolean) zzba.zzc().get(FlagValues.disabledFlagFortyThree)).booleanValue()) {
                                    target.payload.put(StringTable.StringLookup.decodeString(""), 0);
                                }
                            } catch (JSONException ignored) {
                            }
                            // Runs even when the extra put failed, so the payload is delivered
                            // without that entry.
                            target.result.set(target.payload);
                            target.completed = true;
                        }
                    }
                }
                return result;
            }
            BooleanFlag booleanFlag2 = FlagValues.disabledFlagThirtySeven;
            if (!((Boolean) zzba.zzc().get(booleanFlag2)).booleanValue()) {
                throw null;
            }
            int i = LockedTarget.DEFAULT_LOCK;
            // Holding the LockedTarget class lock makes this fallback run one caller at a time
            // across all tasks.
            synchronized (LockedTarget.class) {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(StringTable.StringLookup.decodeString(""), this.adUnitId);
                    jSONObject.put(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""));
                    if (((Boolean) zzba.zzc().get(FlagValues.disabledFlagFortyThree)).booleanValue()) {
                        jSONObject.put(StringTable.StringLookup.decodeString(""), 1);
                    }
                    result.set(jSONObject);
                } catch (JSONException ignored) {
                }
                // If a put throws JSONException, result is returned without being set.
                return result;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
