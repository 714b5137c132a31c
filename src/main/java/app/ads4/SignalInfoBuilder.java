/*
 * Collects device, config, network and app-activity values into one map of signals. buildSignals
 * starts from buildBaseSignals, then adds config flags, a network transport code and two timing
 * values. Each of the two ConfigLoader2 tasks falls back to a default record when it has not
 * succeeded. The network, timing and app-metadata sources are skipped when null, and reading the
 * notice time also resets it.
 */
package app.ads4;

import android.net.NetworkCapabilities;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;

public final class SignalInfoBuilder {
    public final Descriptor2 packageInfo;
    public final NetworkInfo networkState;
    public final AppOpsMonitor timing;
    public final ConfigLoader2 taskHolder;
    public final DeviceInfo2 telephony;
    public final ViewTracker appMetadata;
    public final ClientInfoProvider statusInfo;

    public SignalInfoBuilder(Descriptor2 packageInfo, ConfigLoader2 taskHolder, ClientInfoProvider statusInfo, DeviceInfo2 telephony, NetworkInfo networkState, AppOpsMonitor timing, ViewTracker appMetadata) {
        this.packageInfo = packageInfo;
        this.taskHolder = taskHolder;
        this.statusInfo = statusInfo;
        this.telephony = telephony;
        this.networkState = networkState;
        this.timing = timing;
        this.appMetadata = appMetadata;
    }

    public final HashMap buildSignals() {
        CacheRecord record;
        HashMap map = buildBaseSignals();
        ConfigLoader2 loader = this.taskHolder;
        Task task = loader.fetchTask;
        loader.policy.getClass();
        CacheRecord fallback = DefaultKeyHolder.defaultValue;
        // isSuccessful is also false while the task is still running, so an unfinished fetch
        // yields the fallback record without blocking.
        if (task.isSuccessful()) {
            record = (CacheRecord) task.getResult();
        } else {
            record = fallback;
        }
        map.put(StringDecoder.DebugLog.decodeString(""), Boolean.valueOf(this.packageInfo.isEnabled()));
        map.put(StringDecoder.DebugLog.decodeString(""), record.getDescription());
        // The mode is reported one lower, so a record mode of 1 is stored as 0.
        map.put(StringDecoder.DebugLog.decodeString(""), Integer.valueOf(record.getMode() - 1));
        map.put(StringDecoder.DebugLog.decodeString(""), Boolean.valueOf(record.isEnabled()));
        NetworkInfo network = this.networkState;
        if (network != null) {
            // 2, 1 and 0 for transports 4, 1 and 0; -1 when none is known
            long j = -1;
            String networkKey = StringDecoder.DebugLog.decodeString("");
            // capabilities is read again for each check, so the class lock keeps it steady across
            // the checks for any writer that takes the same lock.
            synchronized (NetworkInfo.class) {
                NetworkCapabilities networkCapabilities = network.capabilities;
                if (networkCapabilities != null) {
                    // The order of checks sets priority: a network with transports 4 and 1 both
                    // reports 2.
                    if (networkCapabilities.hasTransport(4)) {
                        j = 2;
                    } else if (network.capabilities.hasTransport(1)) {
                        j = 1;
                    } else if (network.capabilities.hasTransport(0)) {
                        j = 0;
                    }
                }
            }
            map.put(networkKey, Long.valueOf(j));
        }
        AppOpsMonitor monitor = this.timing;
        if (monitor != null) {
            // Reports lastActiveMillis minus activeCount only while the monitor is watching;
            // otherwise -1.
            map.put(StringDecoder.DebugLog.decodeString(""), Long.valueOf(monitor.watching ? monitor.lastActiveMillis - monitor.activeCount : -1L));
            String noticeKey = StringDecoder.DebugLog.decodeString("");
            AppOpsMonitor current = this.timing;
            // The notice time is read and then reset to -1, so a second call with no new notice
            // reports -1.
            long lastNotice = current.lastNoticeMillis;
            current.lastNoticeMillis = -1L;
            map.put(noticeKey, Long.valueOf(lastNotice));
        }
        return map;
    }

    /**
     * Builds the signals common to every map: package, config, telephony and a caller stack trace,
     * plus app-metadata values when a tracker exists.
     */
    public final HashMap buildBaseSignals() {
        HashMap map = new HashMap();
        ConfigLoader2 loader = this.taskHolder;
        Task task = loader.initTask;
        loader.helper.getClass();
        CacheRecord fallback = RecordDefaults.EMPTY;
        // An init task that has not succeeded, including one still running, gives the empty
        // default record.
        CacheRecord record = task.isSuccessful() ? (CacheRecord) task.getResult() : fallback;
        map.put(StringDecoder.DebugLog.decodeString(""), this.packageInfo.getPrimarySignal());
        map.put(StringDecoder.DebugLog.decodeString(""), this.packageInfo.getSecondarySignal());
        map.put(StringDecoder.DebugLog.decodeString(""), record.getBaseSignal());
        map.put(StringDecoder.DebugLog.decodeString(""), this.telephony.signal);
        // stack trace of the caller
        Throwable trace = new Throwable();
        map.put(StringDecoder.DebugLog.decodeString(""), trace);
        ViewTracker tracker = this.appMetadata;
        // All eight app-metadata entries are added together or, when there is no tracker, not at
        // all.
        if (tracker != null) {
            map.put(StringDecoder.DebugLog.decodeString(""), tracker.sourceId);
            map.put(StringDecoder.DebugLog.decodeString(""), this.appMetadata.sourceType);
            map.put(StringDecoder.DebugLog.decodeString(""), this.appMetadata.startTime);
            map.put(StringDecoder.DebugLog.decodeString(""), this.appMetadata.endTime);
            map.put(StringDecoder.DebugLog.decodeString(""), this.appMetadata.eventCount);
            map.put(StringDecoder.DebugLog.decodeString(""), this.appMetadata.errorCount);
            map.put(StringDecoder.DebugLog.decodeString(""), this.appMetadata.flags);
            map.put(StringDecoder.DebugLog.decodeString(""), this.appMetadata.state);
        }
        return map;
    }
}
