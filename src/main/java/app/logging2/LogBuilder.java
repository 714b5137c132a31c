/*
 * Static helpers that assemble log text, passing their encoded string arguments through
 * StringDecoder.decodeString. putMapEntry stores the decoded t under key k and returns the decoded
 * v. The other helpers append a counter, id and text pieces to a StringBuilder, and
 * logBuilderVerbose sends the finished text to IronLog.verbose.
 */
package app.logging2;

import com.ironsource.environment.l$FNpy;
import com.ironsource.mediationsdk.logger.IronLog;

import java.util.concurrent.atomic.AtomicInteger;

import static app.sync2.StringDecoder.decodeString;

public final class LogBuilder {

    public static String putMapEntry(String t, l$FNpy m, String k,
        String v) {
        m.put(k, decodeString(t));
        return decodeString(v);
    }

    public static void appendCounterAndText(AtomicInteger id, StringBuilder summary,
        String endLog) {
        summary.append(id.get());
        summary.append(decodeString(endLog));
    }

    public static void logBuilderVerbose(StringBuilder logBuilder, String message,
        IronLog log) {
        logBuilder.append(message);
        log.verbose(logBuilder.toString());
    }

    public static void appendFields(StringBuilder summary, int adId,
        String values, String identicalModuleName,
        String multipleModuleName, String noModuleName) {
        summary.append(adId);
        summary.append(decodeString(values));
        // These two module names are appended as given, without decoding, unlike the surrounding
        // pieces.
        summary.append(identicalModuleName);
        summary.append(multipleModuleName);
        summary.append(decodeString(noModuleName));
    }
}
