package app.ui.layout;

import app.sync2.StringDecoder;

import android.util.Pair;

import androidx.appcompat.widget.dq8R;

import java.util.HashMap;

public final class PairTable {
    // Both tables are built here and not kept.
    static {
        StringDecoder.decodeString("");
        HashMap byPair = new HashMap<>();
        HashMap byKey = new HashMap<>();
        byPair.put(Pair.create(4, 4), StringDecoder.decodeString(""));
        byPair.put(Pair.create(4, 3), StringDecoder.decodeString(""));
        byPair.put(Pair.create(3, 4), StringDecoder.decodeString(""));
        byPair.put(Pair.create(3, 3), StringDecoder.decodeString(""));
        byPair.put(Pair.create(6, 6), StringDecoder.decodeString(""));
        byPair.put(Pair.create(6, 7), StringDecoder.decodeString(""));
        byPair.put(Pair.create(7, 6), StringDecoder.decodeString(""));
        byPair.put(Pair.create(7, 7), StringDecoder.decodeString(""));
        byPair.put(Pair.create(1, 1), StringDecoder.decodeString(""));
        byPair.put(Pair.create(1, 2), StringDecoder.decodeString(""));
        byPair.put(Pair.create(2, 2), StringDecoder.decodeString(""));
        byPair.put(Pair.create(2, 1), StringDecoder.decodeString(""));
        byPair.put(Pair.create(5, 5), StringDecoder.decodeString(""));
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
                StringDecoder.decodeString(""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), ""),
                ""), StringDecoder.decodeString(""));
    }
}
