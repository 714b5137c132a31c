/*
 * Runs as a task that measures how long a signal source took since startMillis. Depending on two
 * flags, it logs the elapsed time with the source's short class name, reports the signal type and
 * elapsed time through an event dispatcher, or does both. The elapsed time is read once, so both
 * outputs report the same number.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;

public final class ScheduledLatencyLogger implements Runnable {
    public final LatencyHost host;
    public final AdSignalSource signal;
    public final long startMillis;

    public ScheduledLatencyLogger(LatencyHost host, long startMillis, AdSignalSource signal) {
        this.host = host;
        this.startMillis = startMillis;
        this.signal = signal;
    }

    @Override
    public final void run() {
        LatencyHost host = this.host;
        long startMillis = this.startMillis;
        AdSignalSource signal = this.signal;
        // The elapsed time is the current reading of zzt.zzB().ufoLg() minus the stored start. For
        // example, a start of 1000 and a reading of 1250 give 250.
        long elapsed = zzt.zzB().ufoLg() - startMillis;
        // The log line is built only while latencyLogFlag is on. It joins decoded text, the
        // shortened canonical class name and the elapsed value.
        if (((Boolean) FlagHolder.latencyLogFlag.get()).booleanValue()) {
            String name = Base64Encoder.shortName(signal.getClass().getCanonicalName());
            zze.zza(StringTable.StringLookup.decodeString("") + name + StringTable.StringLookup.decodeString("") + elapsed);
        }
        // The metrics path is independent of the logging path, so either, both or neither may run.
        if (((Boolean) zzba.zzc().FNpy(AdFlags.metricsFlag)).booleanValue()) {
            EventDispatcher5 dispatcher = host.provider.get();
            dispatcher.put(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""));
            dispatcher.put(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""));
            // The numeric values are stored as strings. Getting type 14 and elapsed 250 stores
            // "14" and "250".
            dispatcher.put(StringTable.StringLookup.decodeString(""), String.valueOf(signal.getType()));
            dispatcher.put(StringTable.StringLookup.decodeString(""), String.valueOf(elapsed));
            // Hands the filled dispatcher to a DestroyTask on the dispatcher's own executor, so
            // that work runs off the calling thread.
            dispatcher.dispatcher.executor.execute(new DestroyTask(dispatcher, 4));
        }
    }
}
