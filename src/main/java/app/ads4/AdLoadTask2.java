/*
 * Produces the pipeline tasks that load an ad. loadAd either falls back to fetchAd or loads from
 * the zzx or zzs data already on the request. fetchAd returns a cached result or runs the fetch
 * stage, and loadWithTimeout chains the load step, the response handler and an optional time
 * limit. Each task-returning method builds its PipelineTask through taskExecutor under a
 * ResourceConfig stage. Failures travel as failed futures carrying numeric AdError2 codes rather
 * than exceptions, and flags read through zzba.zzc() switch individual steps on or off.
 */
package app.ads4;

import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzc;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdLoadTask2 {
    public final ErrorContext context;
    public final AdRequestFactory adRequestFactory;
    /**
     * Not final: while it is non-null, fetchAd wraps it as an already completed result and skips
     * the fetch pipeline entirely.
     */
    public ResultPair cachedSignal;
    public final ErrorListenerSet errorListener;
    public final Executor executor;
    public final AdRequestConfig requestConfig;
    public final AdResponseHandler scheduler;
    public final EventDispatcher3 signalBuffer;
    public final AdStringLoader requestInfo;
    public final SignalSource signalSource;
    public final ScheduledRequest taskExecutor;
    public final ResponseLoader storage;

    public AdLoadTask2(AdStringLoader requestInfo, AdRequestConfig requestConfig, ScheduledRequest taskExecutor, AdRequestFactory adRequestFactory, AdResponseHandler scheduler, EventDispatcher3 signalBuffer, ResultPair cachedSignal, ResponseLoader storage, SignalSource signalSource, Executor2 executor, ErrorListenerSet errorListener, ErrorContext context) {
        this.requestInfo = requestInfo;
        this.requestConfig = requestConfig;
        this.taskExecutor = taskExecutor;
        this.adRequestFactory = adRequestFactory;
        this.scheduler = scheduler;
        this.signalBuffer = signalBuffer;
        this.cachedSignal = cachedSignal;
        this.storage = storage;
        this.signalSource = signalSource;
        this.executor = executor;
        this.errorListener = errorListener;
        this.context = context;
    }

    public final PipelineTask fetchAd(ExecutableFuture future) {
        ResultPair resultPair = this.cachedSignal;
        if (resultPair != null) {
            // The passed future is ignored on this path; only the cached pair reaches the FETCH
            // stage.
            return AdapterFactory.build(EventDispatcher4.immediateFuture(resultPair), ResourceConfig.FETCH, this.taskExecutor).create();
        }
        DelayedTaskRunner taskRunner = zzt.zzc();
        taskRunner.getClass();
        // With the activity task flag on, each fetch resets the runner state and pushes the
        // delayed task back by the configured delay. The previous scheduled run is cancelled or
        // removed first, all under the runner's lock.
        if (((Boolean) zzba.zzc().get(AdFlags.activityTaskEnabled)).booleanValue()) {
            synchronized (taskRunner.lock) {
                taskRunner.resetState();
                if (((Boolean) zzba.zzc().get(AdFlags.activityTaskUsesExecutor)).booleanValue()) {
                    Future pending = taskRunner.pendingFuture;
                    if (pending != null) {
                        // cancel(false) lets a run that has already started finish instead of
                        // interrupting it.
                        pending.cancel(false);
                    }
                    taskRunner.pendingFuture = ThreadPools2.scheduledExecutor.schedule(taskRunner.task, ((Long) zzba.zzc().get(AdFlags.activityTaskDelayMs)).longValue(), TimeUnit.MILLISECONDS);
                } else {
                    // Removing queued callbacks before posting keeps repeated fetches from
                    // stacking several delayed runs of the same task.
                    zzs.zza.removeCallbacks(taskRunner.task);
                    zzs.zza.postDelayed(taskRunner.task, ((Long) zzba.zzc().get(AdFlags.activityTaskDelayMs)).longValue());
                }
            }
        }
        PipelineBuilder builder = this.taskExecutor.begin(future, ResourceConfig.FETCH);
        ErrorListenerSet listenerSet = this.errorListener;
        // ListenerCallback variant 0 over the error listener set is applied as the transform step
        // of the FETCH pipeline.
        ListenerCallback callback = new ListenerCallback(listenerSet, 0);
        return builder.transform(callback).create();
    }

    public final PipelineTask loadAd() {
        zzl request = this.requestConfig.request;
        // A request with both zzx and zzs null takes the signal fetch path; if either is set,
        // fetchAd is not reached from here.
        if (request.zzx == null && request.zzs == null) {
            return fetchAd(this.signalSource.getSignals());
        }
        ScheduledRequest scheduledRequest = this.taskExecutor;
        ResourceConfig resourceConfig = ResourceConfig.AD_STRING;
        AdStringLoader loader = this.requestInfo;
        String adString = loader.requestConfig.request.zzx;
        // The zzx path runs only for a non-empty value with the ad string flag on; otherwise
        // control drops straight to the zzs check below.
        if (!TextUtils.isEmpty(adString) && ((Boolean) zzba.zzc().get(AdFlags.adStringEnabled)).booleanValue()) {
            String key = AdStringLoader.extractKey(adString);
            // When decryption is enabled and extractKey found nothing, the key is taken from the
            // text starting 12 characters past the last separator match, or left empty when there
            // is no match.
            if (((Boolean) zzba.zzc().get(AdFlags.adStringDecryptionEnabled)).booleanValue() && key.isEmpty()) {
                int index = adString.lastIndexOf(StringTable.StringLookup.decodeString(""));
                key = index != -1 ? adString.substring(index + 12) : "";
            }
            // Without a usable key the request ends at once with error code 15.
            if (TextUtils.isEmpty(key)) {
                ImmediateFuture result = new FailedFuture(new AdError2(15, StringTable.StringLookup.decodeString("")));
                return AdapterFactory.build(result, resourceConfig, scheduledRequest).create();
            }
            // An empty stored response here does not fail the request; it makes this path fall
            // through to the zzs check.
            String storedResponse = loader.runtime.getAdStorage().zzb(key, loader.signalMap);
            if (((Boolean) zzba.zzc().get(AdFlags.adStringDecryptionEnabled)).booleanValue()) {
                SignalMap signalMap = loader.signalMap;
                if (!TextUtils.isEmpty(storedResponse)) {
                    Boolean matches = Boolean.FALSE;
                    try {
                        // Only a stored response whose JSON field equals the expected value
                        // qualifies for decryption; a JSON parse error counts as no match.
                        if (new JSONObject(storedResponse).optString(StringTable.StringLookup.decodeString("")).equals(StringTable.StringLookup.decodeString(""))) {
                            matches = Boolean.TRUE;
                        }
                    } catch (JSONException ignored) {
                        // an unparsable response counts as no match
                    }
                    if (matches.booleanValue()) {
                        String prefix = null;
                        int separatorIndex = adString.lastIndexOf(StringTable.StringLookup.decodeString(""));
                        if (separatorIndex != -1) {
                            prefix = adString.substring(0, separatorIndex);
                        }
                        if (!TextUtils.isEmpty(prefix)) {
                            try {
                                // Flag 11 combines Base64.URL_SAFE, NO_WRAP and NO_PADDING.
                                byte[] decoded = Base64.decode(prefix, 11);
                                byte[] keyBytes = key.getBytes(StringTable.StringLookup.decodeString(""));
                                String jsonValue = null;
                                // If the field cannot be read, the error is logged and reported
                                // and jsonValue stays null, yet decryptString is still called with
                                // it.
                                try {
                                    jsonValue = new JSONObject(storedResponse).getString(StringTable.StringLookup.decodeString(""));
                                } catch (JSONException e) {
                                    zze.zza(StringTable.StringLookup.decodeString("") + e.toString());
                                    zzt.zzo().reportException(StringTable.StringLookup.decodeString(""), e);
                                }
                                // The decrypted text replaces adString for the load below; an
                                // encoding failure leaves adString unchanged.
                                adString = CipherHelper.decryptString(decoded, keyBytes, jsonValue, signalMap);
                            } catch (UnsupportedEncodingException e2) {
                                zze.zza(StringTable.StringLookup.decodeString("") + e2.toString());
                                zzt.zzo().reportException(StringTable.StringLookup.decodeString(""), e2);
                            }
                        }
                    }
                }
            }
            // Loads from the possibly decrypted adString together with the parsed stored response.
            if (!TextUtils.isEmpty(storedResponse)) {
                ImmediateFuture result = loader.loadFromAdString(adString, loader.parseResponse(storedResponse));
                return AdapterFactory.build(result, resourceConfig, scheduledRequest).create();
            }
        }
        zzc adInfo = loader.requestConfig.request.zzs;
        if (adInfo != null) {
            // With the match check off, zzs.zza and zzs.zzb are loaded without comparing their
            // keys.
            if (!((Boolean) zzba.zzc().get(AdFlags.adInfoMatchCheckEnabled)).booleanValue()) {
                ImmediateFuture result = loader.loadFromAdString(adInfo.zza, loader.parseResponse(adInfo.zzb));
                return AdapterFactory.build(result, resourceConfig, scheduledRequest).create();
            }
            String firstKey = AdStringLoader.extractKey(adInfo.zza);
            String secondKey = AdStringLoader.extractKey(adInfo.zzb);
            // Both keys must be equal and the second non-empty. For example, keys k1 and k1 pass,
            // while k1 against k2, or an empty second key, falls through.
            if (!TextUtils.isEmpty(secondKey) && firstKey.equals(secondKey)) {
                // On a match, the key goes to storage zzf and is recorded in signalMap before
                // loading.
                loader.runtime.getAdStorage().zzf(firstKey);
                loader.signalMap.values.put(StringTable.StringLookup.decodeString(""), firstKey);
                ImmediateFuture result = loader.loadFromAdString(adInfo.zza, loader.parseResponse(adInfo.zzb));
                return AdapterFactory.build(result, resourceConfig, scheduledRequest).create();
            }
            // A key mismatch records a fixed entry in signalMap and then falls through to the
            // failure below.
            loader.signalMap.values.put(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""));
        }
        // Reached when zzs is null or its keys mismatch after the zzx path yielded nothing; fails
        // with code 14.
        ImmediateFuture failure = new FailedFuture(new AdError2(14, StringTable.StringLookup.decodeString("")));
        return AdapterFactory.build(failure, resourceConfig, scheduledRequest).create();
    }

    public final PipelineTask loadWithTimeout(ExecutableFuture future) {
        // Chains StepFunction variant 2, bound to this task, and then the scheduler handler onto
        // the LOAD stage.
        PipelineBuilder builder = this.taskExecutor.begin(future, ResourceConfig.LOAD).chain(new StepFunction(this, 2)).transform(this.scheduler);
        // Unless the disable flag is set, the whole chain is bounded by loadTimeoutSeconds.
        if (!((Boolean) zzba.zzc().get(AdFlags.loadTimeoutDisabled)).booleanValue()) {
            builder = builder.withTimeout(((Integer) zzba.zzc().get(AdFlags.loadTimeoutSeconds)).intValue(), TimeUnit.SECONDS);
        }
        return builder.create();
    }

    /**
     * Converts a pipeline failure into the client error object using the stored ErrorContext.
     */
    public final com.google.android.gms.ads.internal.client.zze convertError(Throwable e) {
        return ErrorConverter.toAdError(e, this.context);
    }
}
