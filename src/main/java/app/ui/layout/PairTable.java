/*
 * Builds lookup data in a static initializer that fills two local HashMaps when the class is
 * loaded. byPair maps thirteen integer pairs to decoded strings, and byKey receives one entry
 * whose key comes from a chain of nested dq8R.ufoLg calls. Apart from the initializer, the class
 * declares no fields or methods.
 */
package app.ui.layout;

import app.sync2.DebugLog;

import android.util.Pair;

import androidx.appcompat.widget.dq8R;

import java.util.HashMap;

public final class PairTable {
    // Both tables are built here and not kept.
    static {
        DebugLog.decodeString("");
        HashMap byPair = new HashMap<>();
        HashMap byKey = new HashMap<>();
        // Keys pair small integers in both orders, such as (4,4), (4,3), (3,4) and (3,3), and
        // likewise for 6/7 and 1/2, plus (5,5) alone; android.util.Pair compares by value, so
        // Pair.create(4,3) and Pair.create(3,4) are distinct keys.
        byPair.put(Pair.create(4, 4), DebugLog.decodeString(""));
        byPair.put(Pair.create(4, 3), DebugLog.decodeString(""));
        byPair.put(Pair.create(3, 4), DebugLog.decodeString(""));
        byPair.put(Pair.create(3, 3), DebugLog.decodeString(""));
        byPair.put(Pair.create(6, 6), DebugLog.decodeString(""));
        byPair.put(Pair.create(6, 7), DebugLog.decodeString(""));
        byPair.put(Pair.create(7, 6), DebugLog.decodeString(""));
        byPair.put(Pair.create(7, 7), DebugLog.decodeString(""));
        byPair.put(Pair.create(1, 1), DebugLog.decodeString(""));
        byPair.put(Pair.create(1, 2), DebugLog.decodeString(""));
        byPair.put(Pair.create(2, 2), DebugLog.decodeString(""));
        byPair.put(Pair.create(2, 1), DebugLog.decodeString(""));
        byPair.put(Pair.create(5, 5), DebugLog.decodeString(""));
        // Evaluated innermost first: each of the eleven ufoLg calls takes an empty string, byKey,
        // the result of the call nested inside it and another empty string, starting from a
        // decoded string; the outermost result becomes the key, and a further decoded string is
        // the value.
        byKey.put(dq8R.ufoLg("", byKey,
                dq8R.ufoLg("", byKey,
                dq8R.ufoLg("", byKey,
                dq8R.ufoLg("", byKey,
                dq8R.ufoLg("", byKey,
                dq8R.ufoLg("", byKey,
                dq8R.ufoLg("", byKey,
                dq8R.ufoLg("", byKey,
                dq8R.ufoLg("", byKey,
                dq8R.ufoLg("", byKey,
                dq8R.ufoLg("", byKey,
                DebugLog.decodeString(""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), DebugLog.decodeString(""));
    }
}
