/*
 * Deferred report. When run, it packs the stored key, value and time into a new map and passes
 * that map with the target to LoadStrategy.report. The time is held as a long and sent as its
 * decimal string.
 */
package app.ads4;

import java.util.HashMap;

public final class ReportTask implements Runnable {
    public final LoadStrategy target;
    public final String key;
    public final String value;
    public final long time;

    @Override
    public final void run() {
        HashMap hashMap = new HashMap();
        hashMap.put(androidx.appcompat.widget.dq8R.ufoLg("", hashMap, StringTable.StringLookup.decodeString(""), ""), this.key);
        hashMap.put(StringTable.StringLookup.decodeString(""), this.value);
        hashMap.put(StringTable.StringLookup.decodeString(""), Long.toString(this.time));
        // A new map is built on each run, so the task can be run more than once.
        LoadStrategy loadStrategy = this.target;
        StringTable.StringLookup.decodeString("");
        LoadStrategy.report(loadStrategy, hashMap);
    }

    public ReportTask(LoadStrategy loadStrategy, String str, String str2, long j) {
        this.target = loadStrategy;
        this.key = str;
        this.value = str2;
        this.time = j;
    }
}
