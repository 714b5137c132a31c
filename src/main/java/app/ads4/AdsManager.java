/*
 * Sets up shared ad-runtime state once per instance and then serves it to later calls. initialize
 * stores the application context and configuration, registers the request helper, creates the
 * crash reporter, may start a background logging task and a default-network callback, and finally
 * starts the cached task. getResources, reportError and logError read appContext and params, so
 * they depend on initialize having run first. Network status comes either from the
 * networkConnected flag or from a direct ConnectivityManager query. lock guards initialization and
 * getUtil, while futureLock guards cachedTask.
 */
package app.ads4;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.ParametersAreNonnullByDefault;

import app.device.security.ApiLevels;
import app.sync2.StringDecoder;

@ParametersAreNonnullByDefault
public final class AdsManager {

    public Context appContext;
    public AdConfiguration params;

    public final zzj util = new zzj();
    public final SessionHost requestHelper = new SessionHost(zzay.zzd(), util);

    public UrlLogger helper = null;

    public ExecutableFuture cachedTask;

    public final Object lock = new Object();
    public final AtomicInteger counter = new AtomicInteger(0);
    public final SyncState listeners = new SyncState();
    public final Object futureLock = new Object();
    /**
     * Nothing in this class writes this flag; isNetworkConnected only reads it when the
     * default-network path is enabled.
     */
    public final AtomicBoolean networkConnected = new AtomicBoolean();

    public boolean initialized = false;
    public Boolean cachedFlag = null;

    @TargetApi(Build.VERSION_CODES.M)
    public final void initialize(Context context, AdConfiguration config) {
        synchronized (lock) {
            // Repeated calls skip the whole setup, so registration and callback registration
            // happen at most once per instance.
            if (!this.initialized) {
                this.appContext = context.getApplicationContext();
                this.params = config;

                zzt.zzb().register(this.requestHelper);
                this.util.zzr(this.appContext);
                CrashReporter2.getInstance(this.appContext, this.params);
                zzt.zze();

                // helper ends up non-null only when the logger flag is on, so the background task
                // below starts only in that case.
                if (!(Boolean) LoggerFlags.enabled.getValue()) {
                    zze.zza(StringDecoder.decode(""));
                    this.helper = null;
                } else {
                    this.helper = new UrlLogger();
                }
                if (this.helper != null) {
                    SharedUtils.notifyFailure(
                            new BackgroundAdTask(this)
                                    .asFuture(),
                            StringDecoder.decode(""));
                }

                if (ApiLevels.isAtLeastO()) {
                    if ((Boolean) zzba.zzc().get(AdFlags.defaultNetworkFlag)) {
                        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
                        manager.registerDefaultNetworkCallback(new DefaultNetworkCallback(this));
                    }
                }

                // Set before loadCachedTask and still inside lock, so loadCachedTask here takes
                // futureLock nested inside lock.
                this.initialized = true;
                loadCachedTask();
            }
        }
        // Runs outside the lock on every call, repeated ones included, and uses the config passed
        // in rather than the stored params.
        zzt.zzp().zzc(context, config.configTag);
    }

    public final boolean isNetworkConnected(Context context) {
        if (ApiLevels.isAtLeastO()
                && (Boolean) zzba.zzc().get(AdFlags.defaultNetworkFlag)) {
            return this.networkConnected.get();
        }
        // Fallback path: a null active network counts as disconnected.
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
        NetworkInfo info = mgr.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public final Resources getResources() {
        // Requires initialize to have run, because params and appContext are read without a null
        // check.
        if (this.params.preferAppResources) {
            return this.appContext.getResources();
        } else {
            try {
                if ((Boolean) zzba.zzc().get(AdFlags.resourcesFlag)) {
                    return ServiceLocator.getInstance(this.appContext).resources.getResources();
                } else {
                    // The resources are still looked up, but not handed out
                    ServiceLocator.getInstance(this.appContext).resources.getResources();
                    // With resourcesFlag off the lookup still runs but the method returns null, as
                    // it also does on ResourcesException, so callers must handle null.
                    return null;
                }
            } catch (ResourcesException ex) {
                AdLog.logWarningWithThrowable(StringDecoder.decode(""), ex);
                return null;
            }
        }
    }

    public final zzj getUtil() {
        synchronized (this.lock) {
            return this.util;
        }
    }

    public final void reportError(String message, Throwable exc) {
        // The sample rate is read as a Double from ErrorRate.sampleRate and narrowed to float;
        // logError below passes no rate.
        CrashReporter2.getInstance(this.appContext, this.params)
                .logSampled(exc, message, ((Double) ErrorRate.sampleRate.getValue()).floatValue());
    }

    public final void logError(String message, Throwable exc) {
        CrashReporter2.getInstance(this.appContext, this.params)
                .log(message, exc);
    }

    public final ExecutableFuture loadCachedTask() {
        ArrayList tasks = new ArrayList();
        // Returns an already completed future holding an empty list before initialize or when
        // cachedTaskFlag is on; that future is not stored, so a later call can still submit the
        // real task.
        if (this.appContext == null
                || (Boolean) zzba.zzc().get(AdFlags.cachedTaskFlag)) {
            return EventDispatcher4.immediateFuture(tasks);
        }
        synchronized (this.futureLock) {
            // Under futureLock the first caller submits TaskCallable and keeps its future; every
            // later caller gets that same future instead of a new submission.
            if (this.cachedTask != null) return this.cachedTask;
            return (this.cachedTask = ThreadPools2.cachedExecutor
                    .submit(new TaskCallable(this, 0)));
        }
    }
}
