/*
 * Builds URLs from merged parameter maps and sends each one to one of two outputs. mergeParams
 * layers new fields over a base map, using a transform chosen per key. sendUrl appends each pair
 * as a query parameter to baseUrl and optionally adds two extra strings. It then appends the URL
 * as a line to logFile when enabled is true, and otherwise passes it with context and tag to
 * zzs.zzH. baseUrl, enabled, context and tag must be set before sendUrl runs.
 */
package app.ads4;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.ParametersAreNonnullByDefault;

@Deprecated
@ParametersAreNonnullByDefault
public final class UrlLogger {
    public Context context;
    /**
     * Chooses the output in sendUrl: true writes to logFile, and false hands the URL to zzs.zzH.
     */
    public AtomicBoolean enabled;
    public File logFile;
    public String tag;
    public String baseUrl;
    /**
     * Bounded queue holding at most 100 elements.
     */
    public final ArrayBlockingQueue queue = new ArrayBlockingQueue(100);
    public final LinkedHashMap pending = new LinkedHashMap();
    /**
     * Maps a parameter key to the StringTransform used when merging. Keys with no entry use
     * StringTransform.DEFAULT.
     */
    public final HashMap processors = new HashMap();
    public final HashSet blockedKeys = new HashSet(Arrays.asList(new String[]{StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString("")}));

    public final LinkedHashMap mergeParams(LinkedHashMap base, LinkedHashMap fields) {
        // Works on a copy, so base is left unchanged. The copy keeps base's insertion order, and
        // new keys from fields are appended in their own order.
        LinkedHashMap mergedParams = new LinkedHashMap(base);
        for (Map.Entry entry : (Set<Map.Entry>) fields.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // current is null when the key is not in base, so every transform must accept a null
            // first argument.
            String current = (String) mergedParams.get(key);
            StringTransform stringTransform = (StringTransform) this.processors.get(key);
            if (stringTransform == null) {
                stringTransform = StringTransform.DEFAULT;
            }
            mergedParams.put(key, stringTransform.transform(current, value));
        }
        return mergedParams;
    }

    public final void sendUrl(LinkedHashMap linkedHashMap, androidx.appcompat.widget.GB4ZAWr_2 extras) {
        // Entries are added in the map's iteration order, and appendQueryParameter encodes each
        // key and value. For example, a=1 then b=2 gives ?a=1&b=2 on a base URL without a query.
        Uri.Builder buildUpon = Uri.parse(this.baseUrl).buildUpon();
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            buildUpon.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        String url = buildUpon.build().toString();
        // Each extra string is appended raw after the built URL, preceded by its own decoded
        // separator, and only when it is non-empty.
        if (extras != null) {
            StringBuilder sb = new StringBuilder(url);
            if (!TextUtils.isEmpty((CharSequence) extras.nlLVWt)) {
                sb.append(StringDecoder.DebugLog.decodeString(""));
                sb.append((String) extras.nlLVWt);
            }
            if (!TextUtils.isEmpty((CharSequence) extras.yABiriM)) {
                sb.append(StringDecoder.DebugLog.decodeString(""));
                sb.append((String) extras.yABiriM);
            }
            url = sb.toString();
        }
        if (this.enabled.get()) {
            File file = this.logFile;
            if (file != null) {
                FileOutputStream fileOutputStream = null;
                try {
                    // The true argument opens the file in append mode, so each call adds one line,
                    // terminated by the newline byte written as 10.
                    fileOutputStream = new FileOutputStream(file, true);
                    fileOutputStream.write(url.getBytes());
                    fileOutputStream.write(10);
                } catch (IOException e) {
                    AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (IOException e) {
                            AdLog.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
                        }
                    }
                }
            } else {
                // When logging is enabled but no file is set, the URL is dropped after a warning.
                AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
            }
        } else {
            zzt.zzp();
            zzs.zzH(this.context, this.tag, url);
        }
    }
}
