/*
 * Gathers static helpers and the callbacks of several unrelated interfaces in one class that holds
 * no fields, so its methods share no state and can be called in any order. Other code uses MYTYb1x
 * to start building error text, and the extractor methods only forward to factories in other
 * classes.
 */
package com.anythink.basead.preload;

import app.sync2.DebugLog;

import android.net.Uri;
import android.util.JsonReader;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;
import com.bytedance.sdk.component.bridge.r;
import com.loper7.date_time_picker.number_picker.NumberPicker;

import java.io.IOException;
import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.Map;

import json.JsonValueReader;

import mix.CacheDir;
import mix.CacheDirs;

import org.apache.poi.util.HexDump;

import collections.AlarmSettings;

public final class FNpy_2 implements l, CacheDirs.Listener, JsonValueReader.Parser, NumberPicker.Formatter {

    /**
     * Registers the handler on the bridge under bridgeName first, then decodes both strings; the
     * first result is dropped and only the second is returned.
     */
    public static String z4(r bridge, String bridgeName, com.bytedance.sdk.openadsdk.g.a.e handler, String discarded, String encoded) {
        bridge.a(bridgeName, handler);
        DebugLog.decodeString(discarded);
        return DebugLog.decodeString(encoded);
    }

    public static StringBuilder MYTYb1x(int value) {
        return new StringBuilder().append(value);
    }

    /**
     * Shifts, scales, then offsets a value linearly, e.g. base 5, offset 1, scale 2, shift 3 gives
     * (5 - 1) * 2 + 3 = 11.
     */
    public static float Kpw(float base, float offset, float scale, float shift) {
        return ((base - offset) * scale) + shift;
    }

    /**
     * Appends the hex form of address from HexDump.shortToHex, then the separator, then the
     * decoded text.
     */
    public static void d7kZk(int address, StringBuffer destination, char separator, String encoded) {
        destination.append(HexDump.shortToHex(address));
        destination.append(separator);
        destination.append(DebugLog.decodeString(encoded));
    }

    // Shows the US month name for 1..12, otherwise the number itself.
    @Override
    public String format(int value) {
        String label = String.valueOf(value);
        // Values 1..12 map to array indices 0..11, so 3 gives the US name at index 2, March; 0 or
        // 13 stay as their digits.
        if (1 <= value && value <= 12) {
            String[] months = new DateFormatSymbols(Locale.US).getMonths();
            label = (String) AlarmSettings.asList(months).get(value - 1);
        }
        return label;
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        return JsonValueReader.read(reader);
    }

    @Override
    public void onCacheDir(CacheDir dir) {
    }

    @Override
    public h_2[] a(Uri uri, Map map) {
        return com.applovin.exoplayer2.e.ufoLg_2.FNpy(this, uri, map);
    }

    @Override
    public h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.j.a.FNpy();
    }

}
