/*
 * Holds a name, a value and two integers until run. It then builds a fresh HashMap of string
 * entries from them plus one fixed entry. The map goes with the stored LoadStrategy to
 * LoadStrategy.report.
 */
package app.ads4;

import androidx.appcompat.widget.MapHelper;

import java.util.HashMap;

import app.sync2.StringDecoder;

public final class MapReportRunnable implements Runnable {
    public final int level;
    public final String name;
    public final int rank;
    public final LoadStrategy target;
    public final String value;

    public MapReportRunnable(LoadStrategy loadStrategy, String string, String string2, int n, int n2) {
        this.target = loadStrategy;
        this.name = string;
        this.value = string2;
        this.rank = n;
        this.level = n2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HashMap hashMap = new HashMap();
        // The key for the name comes back from MapHelper.putAndGetKey, which is also given the
        // map, so that call runs before the name is stored.
        hashMap.put(MapHelper.putAndGetKey("", hashMap, StringDecoder.DebugLog.decodeString(""), ""), this.name);
        hashMap.put(StringDecoder.DebugLog.decodeString(""), this.value);
        // rank and level are stored as decimal text, so a rank of 3 becomes "3" and −1 becomes
        // "-1".
        hashMap.put(StringDecoder.DebugLog.decodeString(""), Integer.toString(this.rank));
        hashMap.put(StringDecoder.DebugLog.decodeString(""), Integer.toString(this.level));
        hashMap.put(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));
        LoadStrategy target = this.target;
        StringDecoder.DebugLog.decodeString("");
        LoadStrategy.report(target, hashMap);
    }
}
