/*
 * Runnable that packs a name, a value and a count into a new map and passes the map, with its
 * LoadStrategy owner, to LoadStrategy.apply when run.
 */
package app.ads4;

import app.sync2.StringDecoder;

import java.util.HashMap;

public final class ResultReporter implements java.lang.Runnable {
    public final LoadStrategy owner;
    public final String name;
    public final String value;
    public final int count;

    public ResultReporter(LoadStrategy owner, String name, String value, int count) {
        this.owner = owner;
        this.name = name;
        this.value = value;
        this.count = count;
    }

    @Override
    public final void run() {
        HashMap hashMap = new HashMap<>();
        // The name's key is whatever the ufoLg call returns.
        hashMap.put(androidx.appcompat.widget.dq8R.ufoLg("", hashMap, StringDecoder.decodeString(""), ""), name);
        hashMap.put(StringDecoder.decodeString(""), value);
        // The count is stored as decimal text, so 3 becomes "3".
        hashMap.put(StringDecoder.decodeString(""), Integer.toString(count));
        StringDecoder.decodeString("");
        LoadStrategy.apply(owner, hashMap);
    }
}
