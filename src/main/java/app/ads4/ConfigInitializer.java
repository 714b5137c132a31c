/*
 * Copies a DeviceInfoCollector's context, ad unit id, user agent and info map into a UrlLogger and
 * sets the logger's enabled flag from a constant. It may point the logger at a file in external
 * storage, then starts a background task for it and registers three string processors. Both checks
 * run before any field is written, so a rejected collector leaves the logger unchanged.
 */
package app.ads4;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.sync2.StringDecoder;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.ParametersAreNonnullByDefault;

@Deprecated
@ParametersAreNonnullByDefault
public final class ConfigInitializer {

    public static final void initConfig(UrlLogger urlLogger, DeviceInfoCollector deviceInfoCollector2) {
        if (deviceInfoCollector2.context == null) {
            throw new IllegalArgumentException(StringDecoder.decodeString(""));
        } else if (!TextUtils.isEmpty(deviceInfoCollector2.adUnitId)) {
            Context context = deviceInfoCollector2.context;
            String str = deviceInfoCollector2.adUnitId;
            String str2 = deviceInfoCollector2.userAgent;
            LinkedHashMap linkedHashMap = deviceInfoCollector2.infoMap;
            urlLogger.context = context;
            urlLogger.tag = str;
            urlLogger.baseUrl = str2;
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            urlLogger.enabled = atomicBoolean;
            // The constant's value is unboxed, so a null there throws NullPointerException; the
            // flag has to be set first because the storage check below reads it.
            atomicBoolean.set(((Boolean) Constants2.valueThree.get()).booleanValue());
            if (urlLogger.enabled.get()) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                // Without an external storage directory, no log file is assigned.
                if (externalStorageDirectory != null) {
                    urlLogger.logFile = new File(externalStorageDirectory, StringDecoder.decodeString(""));
                }
            }
            // The entries are copied in the LinkedHashMap's insertion order.
            for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                urlLogger.pending.put((String) entry.getKey(), (String) entry.getValue());
            }
            // The task is queued only after all the logger fields above have been assigned.
            ThreadPools2.cachedExecutor.execute(new TaskRunner5(urlLogger, 0));
            urlLogger.processors.put(StringDecoder.decodeString(""), StringTransform.strategyB);
            urlLogger.processors.put(StringDecoder.decodeString(""), StringTransform.strategyB);
            urlLogger.processors.put(StringDecoder.decodeString(""), StringTransform.strategyC);
        } else {
            throw new IllegalArgumentException(StringDecoder.decodeString(""));
        }
    }
}
