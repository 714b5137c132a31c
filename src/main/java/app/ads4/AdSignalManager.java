/*
 * Coordinates signal collection. It tracks whether collection is enabled and which DetectionMode
 * drives the sensors, and it persists those settings as JSON through the shared settings object.
 * loadSettings wires this object in as listener on the hub, both sensor listeners and the cache
 * manager, then restores saved state; updateEnabled runs it before the first enable. setEnabled
 * and setMode start or stop the sensor for the current mode and can save. addRecord collects
 * records per key up to a configured cap and completes futures handed out by getRecordFuture, and
 * toJson reports the collected records.
 */
package app.ads4;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzda;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdSignalManager implements SignalCallbacks, ConfigListener {
    /**
     * addRecord increments this for each accepted record across all keys and refuses new records
     * once it reaches the maxRecords flag value.
     */
    public int defaultCategory;
    public final PrimarySensorListener tcPort;
    public final SignalHub hub;
    public final CaptureSensorListener capture;
    public final SignalBridge bridge;
    public final ListSink dispatcher;
    public final AdCacheManager gate;
    /**
     * Lists of records grouped by the str argument of addRecord, read by toJson.
     */
    public final HashMap listenersByKey;
    /**
     * Latest record for each record.key, filled only while the cacheRecords flag is on; a later
     * record with the same key replaces the earlier one.
     */
    public final HashMap cachedByKey;
    /**
     * Futures from getRecordFuture that are waiting for a key not yet cached; addRecord completes
     * them and then empties the list.
     */
    public final HashMap pendingByKey;
    public final String sessionId;
    public final String emptyKey;
    /**
     * Set by loadSettings so that updateEnabled loads before its first enable.
     */
    public boolean started;
    public boolean enabled;
    public String configId;
    public String note;
    /**
     * Long.MAX_VALUE until loaded; saveSettings writes configId and this value only while it
     * exceeds currentTimeMillis divided by 1000.
     */
    public long expiryMillis;
    public DetectionMode mode;
    public SdkVersion sdkVersion;

    public AdSignalManager(SignalHub signalHub, PrimarySensorListener primaryListener, CaptureSensorListener captureListener, Context context, AdConfiguration adConfiguration, ListSink listSink, AdCacheManager cacheManager) {
        this.listenersByKey = new HashMap();
        this.cachedByKey = new HashMap();
        this.pendingByKey = new HashMap();
        this.configId = StringDecoder.DebugLog.decodeString("");
        this.note = "";
        this.expiryMillis = Long.MAX_VALUE;
        this.mode = DetectionMode.NONE;
        this.sdkVersion = SdkVersion.DEFAULT;
        this.hub = signalHub;
        this.tcPort = primaryListener;
        this.capture = captureListener;
        this.bridge = new SignalBridge(context);
        this.sessionId = adConfiguration.sessionId;
        this.emptyKey = StringDecoder.DebugLog.decodeString("");
        this.dispatcher = listSink;
        this.gate = cacheManager;
        zzt.zzs().zzg(this);
    }

    public final synchronized void startSensors() {
        DetectionMode defaultMode = DetectionMode.NONE;
        // Mode ordinal 1 starts the primary listener and ordinal 2 the capture listener; any other
        // ordinal starts nothing.
        switch (this.mode.ordinal()) {
            case 1:
                this.tcPort.start();
                return;
            case 2:
                this.capture.start();
                return;
            default:
                return;
        }
    }

    public final synchronized FutureResult getRecordFuture(String key) {
        FutureResult future;
        future = new FutureResult();
        // A cached record completes the future at once; otherwise the future is parked under the
        // key until addRecord caches a record for it, so a key that never arrives leaves it
        // pending.
        if (this.cachedByKey.containsKey(key)) {
            future.zzd((RecordHolder) this.cachedByKey.get(key));
        } else {
            if (!this.pendingByKey.containsKey(key)) {
                this.pendingByKey.put(key, new ArrayList());
            }
            ((List) this.pendingByKey.get(key)).add(future);
        }
        return future;
    }

    public final synchronized void setEnabled(boolean enable, boolean save) {
        if (this.enabled != enable) {
            this.enabled = enable;
            // Enabling starts the sensors unless globalToggle and zzt.zzs().zzl() are both true;
            // otherwise the sensors stop only when isEnabled reports false.
            if (enable && (!((Boolean) zzba.zzc().getValue(AdFlags.globalToggle)).booleanValue() || !zzt.zzs().zzl())) {
                startSensors();
            } else if (!isEnabled()) {
                stopSensors();
            }
            if (save) {
                saveSettings();
            }
        }
    }

    public final synchronized void requestSignals(zzda callback, SdkVersion sdkVersion) {
        // When collection is disabled, the callback gets error code 18; when the signalsEnabled
        // flag is off, it gets code 1. A RemoteException while replying is only logged.
        if (!isEnabled()) {
            try {
                callback.zze(ErrorResponses.create(18, null, null));
            } catch (RemoteException e) {
                AdLog.zzj(StringDecoder.DebugLog.decodeString(""));
            }
            return;
        }
        if (!((Boolean) zzba.zzc().getValue(AdFlags.signalsEnabled)).booleanValue()) {
            try {
                callback.zze(ErrorResponses.create(1, null, null));
            } catch (RemoteException e2) {
                AdLog.zzj(StringDecoder.DebugLog.decodeString(""));
            }
            return;
        }
        this.sdkVersion = sdkVersion;
        this.hub.request(callback, new SignalCallback(this), new AdCommandHandler(this.gate));
    }

    public final synchronized boolean isEnabled() {
        // With globalToggle on, zzt.zzs().zzl() being true also counts as enabled; with it off,
        // only the enabled field decides.
        if (((Boolean) zzba.zzc().getValue(AdFlags.globalToggle)).booleanValue()) {
            if (this.enabled || zzt.zzs().zzl()) {
                return true;
            }
            return false;
        }
        return this.enabled;
    }

    public final synchronized void setMode(DetectionMode newMode, boolean save) {
        if (this.mode != newMode) {
            // The old mode's sensor is stopped before the mode changes and the new one started
            // after, because stopSensors and startSensors act on whichever mode is current.
            if (isEnabled()) {
                stopSensors();
            }
            this.mode = newMode;
            if (isEnabled()) {
                startSensors();
            }
            if (save) {
                saveSettings();
            }
        }
    }

    public final void maybeLoad() {
        // Nothing loads while signalsEnabled is off. Otherwise it loads when globalToggle and the
        // settings' zzO() are both true, or when the saved JSON holds true for the checked key;
        // JSON that cannot be parsed loads nothing.
        if (!((Boolean) zzba.zzc().getValue(AdFlags.signalsEnabled)).booleanValue()) {
            return;
        }
        if (((Boolean) zzba.zzc().getValue(AdFlags.globalToggle)).booleanValue() && zzt.zzo().getSettings().zzO()) {
            loadSettings();
        } else {
            String strZzo = zzt.zzo().getSettings().zzo();
            if (TextUtils.isEmpty(strZzo)) {
                return;
            }
            try {
                if (new JSONObject(strZzo).optBoolean(StringDecoder.DebugLog.decodeString(""), false)) {
                    loadSettings();
                }
            } catch (JSONException e) {
            }
        }
    }

    public final void updateEnabled(boolean enable) {
        if (!this.started && enable) {
            loadSettings();
        }
        setEnabled(enable, true);
    }

    public final void loadSettings() {
        // started is set first so that a later updateEnabled does not load again.
        this.started = true;
        ListSink listSink = this.dispatcher;
        TaskRunner taskRunner = listSink.runner;
        ListSinkTask listSinkTask = new ListSinkTask(listSink);
        // Queues a ListSinkTask for the dispatcher, wrapped in DispatchRunnable, on the runner's
        // executor through its future.
        taskRunner.future.zzc(new DispatchRunnable(2, taskRunner, listSinkTask), taskRunner.executor);
        this.hub.listener = this;
        this.tcPort.listener = this;
        this.capture.listener = this;
        this.gate.listener = this;
        String strZzo = zzt.zzo().getSettings().zzo();
        // Settings are read outside the lock and applied inside it. setEnabled and setMode get
        // save false so that restoring does not write the same JSON straight back. Malformed JSON
        // is ignored and the current state is kept.
        synchronized (this) {
            if (!TextUtils.isEmpty(strZzo)) {
                try {
                    JSONObject jSONObject = new JSONObject(strZzo);
                    setEnabled(jSONObject.optBoolean(StringDecoder.DebugLog.decodeString(""), false), false);
                    String strOptString = jSONObject.optString(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                    DetectionMode defaultMode = DetectionMode.NONE;
                    // Enum.valueOf needs the stored string to be an exact DetectionMode constant
                    // name.
                    setMode((DetectionMode) Enum.valueOf(DetectionMode.class, strOptString), false);
                    this.configId = jSONObject.optString(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
                    this.expiryMillis = jSONObject.optLong(StringDecoder.DebugLog.decodeString(""), Long.MAX_VALUE);
                } catch (JSONException e) {
                }
            }
        }
    }

    public final void saveSettings() {
        zzg settingsManager = zzt.zzo().getSettings();
        String jSONObject;
        // The JSON is built under the lock so that the enabled flag, mode, configId and expiry
        // form one snapshot; the store call runs after the lock is released.
        synchronized (this) {
            JSONObject jSONObject2 = new JSONObject();
            try {
                jSONObject2.put(StringDecoder.DebugLog.decodeString(""), this.enabled);
                jSONObject2.put(StringDecoder.DebugLog.decodeString(""), this.mode);
                if (this.expiryMillis > zzt.zzB().currentTimeMillis() / 1000) {
                    jSONObject2.put(StringDecoder.DebugLog.decodeString(""), this.configId);
                    jSONObject2.put(StringDecoder.DebugLog.decodeString(""), this.expiryMillis);
                }
            } catch (JSONException e) {
            }
            jSONObject = jSONObject2.toString();
        }
        settingsManager.zzG(jSONObject);
    }

    public final synchronized JSONObject toJson() throws JSONException {
        JSONObject jSONObject;
        jSONObject = new JSONObject();
        // Only records whose state is not RecordState.NONE are serialized, and a key with no such
        // records is left out of the result.
        for (Map.Entry entry : (Set<Map.Entry>) this.listenersByKey.entrySet()) {
            JSONArray jSONArray = new JSONArray();
            List list = (List) entry.getValue();
            int size = list.size();
            int count = 0;
            for (int i = 0; i < size; i++) {
                RecordHolder record = (RecordHolder) list.get(i);
                int hasState = 0;
                if (record.state != RecordState.NONE) {
                    hasState = 1;
                }
                if (hasState != 0) {
                    jSONArray.put(record.toJson());
                    count++;
                }
            }
            if (count > 0) {
                jSONObject.put((String) entry.getKey(), jSONArray);
            }
        }
        return jSONObject;
    }

    public final synchronized void stopSensors() {
        DetectionMode defaultMode = DetectionMode.NONE;
        switch (this.mode.ordinal()) {
            case 1:
                PrimarySensorListener primaryListener = this.tcPort;
                synchronized (primaryListener) {
                    // The primary listener is unregistered only when a SensorManager exists, but
                    // registered is cleared either way.
                    if (primaryListener.registered) {
                        SensorManager sensorManager = primaryListener.sensorManager;
                        if (sensorManager != null) {
                            sensorManager.unregisterListener(primaryListener, primaryListener.sensor);
                            zze.zza(StringDecoder.DebugLog.decodeString(""));
                        }
                        primaryListener.registered = false;
                    }
                }
                return;
            case 2:
                CaptureSensorListener captureListener = this.capture;
                synchronized (captureListener) {
                    // For the capture listener, registered is cleared only after an actual
                    // unregister, so a missing manager or sensor leaves it set.
                    if (captureListener.registered) {
                        SensorManager sensorManager = captureListener.sensorManager;
                        if (sensorManager != null) {
                            Sensor sensor = captureListener.sensor;
                            if (sensor != null) {
                                sensorManager.unregisterListener(captureListener, sensor);
                                captureListener.registered = false;
                                zze.zza(StringDecoder.DebugLog.decodeString(""));
                            }
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    public final synchronized void addRecord(String str, RecordHolder record) {
        // Records are taken only while signalsEnabled is on and isEnabled holds. Once the count
        // reaches maxRecords (for example 100 of 100), each later record is logged and dropped.
        if (((Boolean) zzba.zzc().getValue(AdFlags.signalsEnabled)).booleanValue() && isEnabled()) {
            if (this.defaultCategory >= ((Integer) zzba.zzc().getValue(AdFlags.maxRecords)).intValue()) {
                AdLog.zzj(StringDecoder.DebugLog.decodeString(""));
                return;
            }
            if (!this.listenersByKey.containsKey(str)) {
                this.listenersByKey.put(str, new ArrayList());
            }
            this.defaultCategory++;
            ((List) this.listenersByKey.get(str)).add(record);
            if (((Boolean) zzba.zzc().getValue(AdFlags.cacheRecords)).booleanValue()) {
                // The cache and the waiting futures are keyed by record.key, not by the str
                // grouping key.
                String str2 = record.key;
                this.cachedByKey.put(str2, record);
                // Complete any futures waiting for this key
                if (this.pendingByKey.containsKey(str2)) {
                    List list = (List) this.pendingByKey.get(str2);
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((FutureResult) list.get(i)).zzd(record);
                    }
                    // The emptied list stays in pendingByKey; later requests for this key are
                    // answered from the cache instead.
                    list.clear();
                }
            }
        }
    }
}
