/*
 * Runnable that performs one of five jobs chosen by taskType, each casting the two untyped
 * operands to its own types. Case 0 builds a ScriptEngine, wires its load, ready and result
 * handlers, loads a source and arms a sixty-second timeout. Case 1 parses adapter configuration
 * JSON, starts each adapter's initialization with its own timeout and then joins them all. Case 2
 * dispatches an ad event, case 3 passes audio counters to the player's event collector, and the
 * default case applies a seek map to a progressive period.
 */
package app.ads4;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzca;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunnable2 implements Runnable {
    /**
     * Chooses the branch in run; first and second must have the types that branch casts to, or run
     * throws ClassCastException.
     */
    public final int taskType;
    public final Object first;
    public final Object second;

    public TaskRunnable2(int i, Object obj, Object obj2) {
        this.taskType = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                {
                    EngineLoader loader = (EngineLoader) this.first;
                    PendingResult result = (PendingResult) this.second;
                    ScriptEngine engine;
                    // If the engine cannot be created, the error is logged and reported and the
                    // pending result is rejected, and the branch returns before any wiring.
                    try {
                        Context context = loader.context;
                        ClientInfo clientInfo = loader.clientInfo;
                        engine = new ScriptEngine(context, clientInfo);
                    } catch (Throwable e) {
                        AdLog.logError(StringDecoder.DebugLog.decodeString(""), e);
                        zzt.zzo().reportException(StringDecoder.DebugLog.decodeString(""), e);
                        result.reject();
                        return;
                    }
                    LoadedHandler loadedHandler = new LoadedHandler(loader, result, engine);
                    // The load listener is set on the engine view's client before any source is
                    // posted, so load events can reach LoadedHandler.
                    engine.view.getClient().loadListener = new LoadListenerAdapter(loadedHandler);
                    ReadyHandler readyHandler = new ReadyHandler(loader, result, engine);
                    engine.registerHandler(StringDecoder.DebugLog.decodeString(""), readyHandler);
                    zzca reference = new zzca();
                    ResultHandler resultHandler = new ResultHandler(loader, engine, reference);
                    // The reference is handed the result handler after both exist, so the handler
                    // and the reference point at each other before registration.
                    reference.zzb(resultHandler);
                    engine.registerHandler(StringDecoder.DebugLog.decodeString(""), resultHandler);
                    // The source is loaded as a script, as markup or as an address
                    if (loader.source.endsWith(StringDecoder.DebugLog.decodeString(""))) {
                        // A source ending with the checked suffix is formatted into a script
                        // string before it is posted.
                        Object[] args = {loader.source};
                        String s = String.format(StringDecoder.DebugLog.decodeString(""), args);
                        ScriptEngine.post(new ScriptLoadTask(0, engine, s));
                    } else if (loader.source.startsWith(StringDecoder.DebugLog.decodeString(""))) {
                        String s = loader.source;
                        ScriptEngine.post(new HtmlLoadTask(0, engine, s));
                    } else {
                        String s = loader.source;
                        ScriptEngine.post(new UrlLoadTask(0, engine, s));
                    }
                    // The timeout is posted on every load path and runs 60000 ms (sixty seconds)
                    // later with the same loader, result and engine.
                    zzs.zza.postDelayed(new LoadTimeout(loader, result, engine), 60000L);
                    return;
                }
            case 1:
                {
                    InitRequest request = (InitRequest) this.first;
                    String json = (String) this.second;
                    AdapterInitializer initializer = request.initializer;
                    // This outer trace spans the whole batch; it goes to CompletionTask on success
                    // or is recorded as failed in the catch below.
                    TraceSpan trace = TraceFactory.create(initializer.context, 5);
                    trace.start();
                    try {
                        ArrayList list = new ArrayList<>();
                        // The adapter map sits two object levels deep, and a missing level throws
                        // JSONException, which fails the whole batch.
                        JSONObject jsonObject = new JSONObject(json)
                                .getJSONObject(StringDecoder.DebugLog.decodeString(""))
                                .getJSONObject(StringDecoder.DebugLog.decodeString(""));
                        Iterator<String> iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            String s = iterator.next();
                            TraceSpan adapterTrace = TraceFactory.create(initializer.context, 5);
                            adapterTrace.start();
                            adapterTrace.setName(s);
                            Object lock = new Object();
                            SettableResult settable = new SettableResult();
                            LongFlag timeoutFlag = Flags.INIT_TIMEOUT_SECONDS;
                            // Each adapter's settable result is wrapped by FutureUtils.withTimeout
                            // using the INIT_TIMEOUT_SECONDS flag value in seconds on the
                            // initializer's scheduler.
                            ListenableTask task = FutureUtils.withTimeout(settable, (Long) zzba.zzc().get(timeoutFlag), TimeUnit.SECONDS, initializer.scheduler);
                            initializer.statusLog.markStarted(s);
                            initializer.eventListener.onAdapterStarted(s);
                            long startTime = zzt.zzB().now();
                            // The timeout listener and the init callback receive the same start
                            // time, settable, trace, per-adapter lock and name, so both act on one
                            // adapter's state.
                            task.addListener(new TimeoutListener(startTime, settable, initializer, adapterTrace, lock, s), initializer.callbackExecutor);
                            // The timed task, not the bare settable, is collected for the final
                            // join.
                            list.add(task);
                            InitCallback callback = new InitCallback(startTime, settable, initializer, adapterTrace, lock, s);
                            JSONObject object = jsonObject.optJSONObject(s);
                            ArrayList settingsList = new ArrayList<>();
                            // Each settings entry gives a format string, empty by default, and an
                            // optional object whose values are all copied into the Bundle as
                            // strings.
                            if (object != null) {
                                try {
                                    JSONArray jsonArray = object.getJSONArray(StringDecoder.DebugLog.decodeString(""));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject entry = jsonArray.getJSONObject(i);
                                        String format = entry.optString(StringDecoder.DebugLog.decodeString(""), "");
                                        JSONObject data = entry.optJSONObject(StringDecoder.DebugLog.decodeString(""));
                                        Bundle bundle = new Bundle();
                                        if (data != null) {
                                            Iterator<String> keys = data.keys();
                                            while (keys.hasNext()) {
                                                String key = keys.next();
                                                bundle.putString(key, data.optString(key, ""));
                                            }
                                        }
                                        // Entries parsed before a malformed one stay in the list,
                                        // because the catch only ends the loop.
                                        settingsList.add(new AdapterSettings(bundle, format));
                                    }
                                } catch (JSONException e) {
                                    // malformed settings are skipped
                                }
                            }
                            initializer.updateStatus(s, 0, "", false);
                            try {
                                // Creation is given a new empty JSONObject; initialization then
                                // runs on initializer.executor with the parsed settings.
                                AdapterWrapper adapter = initializer.adapterFactory.create(s, new JSONObject());
                                initializer.executor.execute(new InitAdapterTask(initializer, adapter, callback, settingsList, s));
                            } catch (AdapterException x) {
                                try {
                                    if (false) {
                                        throw (RemoteException) null;
                                    }
                                    // When the adapter cannot be created, failure is reported
                                    // through the same callback instead of running
                                    // InitAdapterTask.
                                    callback.onInitializationFailed(StringDecoder.DebugLog.decodeString(""));
                                } catch (RemoteException e) {
                                    AdLog.logError("", e);
                                }
                            }
                        }
                        // After every adapter is started, the timed tasks are combined and
                        // CompletionTask runs on the callback executor once the combination
                        // finishes.
                        FutureList futures = FutureList.of(list);
                        CompletionTask completion = new CompletionTask(1, initializer, trace);
                        Executor executor = initializer.callbackExecutor;
                        new FutureCompletion(futures, false, executor, completion);
                    } catch (JSONException e) {
                        zze.zzb(StringDecoder.DebugLog.decodeString(""), e);
                        initializer.eventListener.onFailure(StringDecoder.DebugLog.decodeString(""));
                        InitStatusLog statusLog = initializer.statusLog;
                        StringDecoder.DebugLog.decodeString("");
                        // The entry is added under the log's monitor, and only when
                        // LOG_INIT_STATUS is on and SKIP_INIT_STATUS_LOG is off.
                        synchronized (statusLog) {
                            BooleanFlag loggingFlag = Flags.LOG_INIT_STATUS;
                            if ((Boolean) zzba.zzc().get(loggingFlag)) {
                                BooleanFlag skipFlag = Flags.SKIP_INIT_STATUS_LOG;
                                if (!(Boolean) zzba.zzc().get(skipFlag)) {
                                    HashMap map = statusLog.newEntry();
                                    map.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                                    map.put(StringDecoder.DebugLog.decodeString(""),
                                            StringDecoder.DebugLog.decodeString(""));
                                    statusLog.entries.add(map);
                                }
                            }
                        }
                        initializer.initFuture.setException(e);
                        zzt.zzo().reportException(StringDecoder.DebugLog.decodeString(""), e);
                        TraceSink traceSink = initializer.traceSink;
                        trace.setError(e);
                        trace.setSuccess(false);
                        traceSink.record(trace.build());
                    }
                    return;
                }
            case 2:
                {
                    EventSource source = (EventSource) this.first;
                    AdEvent event = (AdEvent) this.second;
                    // The event is handed to the owner's dispatcher on the thread that runs this
                    // task.
                    source.owner.dispatcher.dispatch(event);
                    return;
                }
            case 3:
                {
                    AudioEventDispatcher dispatcher = (AudioEventDispatcher) this.first;
                    CounterSnapshot counters = (CounterSnapshot) this.second;
                    AudioEventListener listener = dispatcher.listener;
                    int sdkLevel = DeviceInfo.SDK_LEVEL;
                    // The listener must be a PlayerComponentListener, and the counters reach the
                    // collector under event id 1007 with the current event time.
                    PlayerComponentListener componentListener = (PlayerComponentListener) listener;
                    PlayerImpl player = componentListener.player;
                    int counter = PlayerImpl.instanceCounter;
                    EventCollector collector = player.collector;
                    EventTime eventTime = collector.currentEventTime();
                    collector.sendEvent(eventTime, 1007, new ListenerEvent(eventTime, counters, 3));
                    return;
                }
            default:
                {
                    ProgressivePeriod period = (ProgressivePeriod) this.first;
                    SeekPoint seekMap = (SeekPoint) this.second;
                    // The supplied seek map is stored only when the period has no metadata;
                    // otherwise an unseekable ConstantSeekMap with duration -9223372036854775807
                    // and position 0 is stored.
                    period.seekMap = period.metadata == null ? seekMap : new ConstantSeekMap(-9223372036854775807L, 0L);
                    // Duration and seekability are read from the supplied seek map, not from the
                    // one just stored.
                    period.durationUs = seekMap.getDurationUs();
                    boolean z;
                    // The period counts as live only when its length is unknown and the seek map
                    // reports a duration of -9223372036854775807 (Long.MIN_VALUE + 1).
                    if (!period.lengthKnown && seekMap.getDurationUs() == -9223372036854775807L) {
                        z = true;
                    } else {
                        z = false;
                    }
                    period.isLive = z;
                    period.dataType = true != z ? 1 : 7;
                    period.listener.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable(), period.isLive);
                    // finishPrepare runs only while the period is not yet prepared; later seek
                    // maps only refresh the source info.
                    if (!period.prepared) {
                        period.finishPrepare();
                    }
                    return;
                }
        }
    }

    /**
     * Shortcut for the engine-loading job, the same as the three-argument constructor with type 0.
     */
    public TaskRunnable2(EngineLoader loader, PendingResult result) {
        this.taskType = 0;
        this.first = loader;
        this.second = result;
    }
}
