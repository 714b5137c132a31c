/*
 * Fills placeholders in a list of URL templates with per-request values. The constructor seeds one
 * key with a random number, and the chaining setters add values for other keys of enum b, so a()
 * must be called after them to get the substituted URLs. Each key's pattern is a decoded prefix,
 * the constant's name and a decoded suffix, applied to every non-empty template.
 */
package com.bytedance.sdk.openadsdk.core.f.c;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.loader.a_2;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class c {
    /**
     * Values per placeholder key; a key that was never set is replaced by an empty value rather
     * than left in place.
     */
    private final Map<b, String> b_3;
    private final List<String> a;

    private String b() {
        // Rounds a random value in the range 0 to 100000000 and formats it with a decoded pattern.
        return String.format(Locale.US, DebugLog.decodeString(""), Long.valueOf(Math.round(Math.random() * 100000000.0d)));
    }

    public c(List<String> list) {
        this.a = list;
        this.b_3 = new HashMap();
        this.b_3.put(b.c, b());
    }

    public List<String> a() {
        ArrayList arrayList = new ArrayList();
        for (String url : this.a) {
            if (!TextUtils.isEmpty(url)) {
                for (b key : b.values()) {
                    String value = this.b_3.get(key);
                    if (value == null) {
                        value = "";
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append(DebugLog.decodeString(""));
                    sb.append(key.name());
                    sb.append(DebugLog.decodeString(""));
                    // replaceAll treats the key pattern as a regex and the value as a replacement
                    // string, so a '$' or '\' in a value is interpreted rather than copied;
                    // templates are rewritten in b.values() order.
                    url = url.replaceAll(sb.toString(), value);
                }
                arrayList.add(url);
            }
        }
        return arrayList;
    }

    private String b(long durationMs) {
        // Splits the duration into hours, minutes within the hour, seconds within the minute and
        // milliseconds, so 3723456 ms gives 1, 2, 3 and 456.
        return String.format(DebugLog.decodeString(""), Long.valueOf(TimeUnit.MILLISECONDS.toHours(durationMs)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(durationMs) % TimeUnit.HOURS.toMinutes(1)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(durationMs) % TimeUnit.MINUTES.toSeconds(1)), Long.valueOf(durationMs % 1000));
    }

    public c a(a_2 adResult) {
        if (adResult != null) {
            this.b_3.put(b.a, adResult.a());
        }
        return this;
    }

    public c a(long durationMs) {
        String formatted;
        // A negative duration or an empty formatted result leaves any earlier value for this key
        // unchanged.
        if (durationMs >= 0 && !TextUtils.isEmpty(formatted = b(durationMs))) {
            this.b_3.put(b.b, formatted);
        }
        return this;
    }

    public c a(String content) {
        if (!TextUtils.isEmpty(content)) {
            try {
                // If encoding throws, the raw content is stored instead.
                content = URLEncoder.encode(content, DebugLog.decodeString(""));
            } catch (Throwable ignored) {
            }
            this.b_3.put(b.d, content);
        }
        return this;
    }
}
