/*
 * Performs one HTTP exchange for a HttpRequestSpec and returns a StatsRecord holding the status
 * code, the headers, the body text and the elapsed time. Each pass of the loop opens a new
 * connection, adds the request headers and the optional body, reads the status and merges that
 * response's headers into one map. A 3xx status with a location restarts the loop on the new URL.
 * Any other non-2xx status fails. Flags decide the redirect limit, whether an empty body is
 * accepted and whether a request error still yields the partial record. I/O errors are logged and
 * wrapped in NetworkRequestException.
 */
package app.ads4;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.device.security.CallerUtils;
import app.sync2.StringDecoder;

public final class HttpFetcher implements RequestExecutor {
    public final Context context;
    public final String userAgent;

    public HttpFetcher(Context context, String str) {
        this.context = context;
        this.userAgent = str;
    }

    @Override
    public final Object executeRequest(Object fmVar) throws Exception {
        return performRequest((HttpRequestSpec) fmVar);
    }

    public final StatsRecord performRequest(HttpRequestSpec fmVar) throws NetworkRequestException {
        String str = fmVar.url;
        int i10 = fmVar.timeoutMillis;
        Map map = fmVar.headers;
        byte[] bArr = fmVar.body;
        String str2 = fmVar.headerValue;
        // Starting reading of elapsedRealtime; each successful or tolerated return stores the
        // difference to a later reading as timestamp.
        long jElapsedRealtime = zzt.zzB().elapsedRealtime();
        try {
            StatsRecord statsRecord = new StatsRecord();
            String str3 = this.userAgent;
            AdLog.logInfo(StringDecoder.DebugLog.decodeString("") + str3);
            AdLog.logDebug(StringDecoder.DebugLog.decodeString("") + str);
            URL url = new URL(str);
            // One header map for all redirect hops, so values of the same header from each hop are
            // appended in hop order.
            HashMap map2 = new HashMap();
            // Number of redirects followed so far, checked against the MAX_REDIRECTS flag value.
            int i11 = 0;
            while (true) {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    try {
                        // The connection is passed along with the context, the user agent and the
                        // request timeout before any header from the spec is added.
                        zzt.zzp().zze(this.context, this.userAgent, false, connection, false, i10);
                        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                            connection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                        }
                        // This header is only set when headerValue is non-empty, and
                        // setRequestProperty replaces any earlier value under the same name.
                        if (!TextUtils.isEmpty(str2)) {
                            connection.setRequestProperty(StringDecoder.DebugLog.decodeString(""), str2);
                        }
                        // The body array must not be null; an empty array sends no body, and a
                        // non-empty one goes in fixed-length streaming mode, written again on
                        // every hop.
                        int length = bArr.length;
                        if (length > 0) {
                            connection.setDoOutput(true);
                            connection.setFixedLengthStreamingMode(length);
                            BufferedOutputStream bufferedOutputStream = null;
                            try {
                                bufferedOutputStream = new BufferedOutputStream(connection.getOutputStream());
                                bufferedOutputStream.write(bArr);
                            } finally {
                                CallerUtils.IoUtils.closeQuietly(bufferedOutputStream);
                            }
                        }
                        TrafficLogger q4 = new TrafficLogger();
                        q4.logRequest(connection, bArr);
                        // Reading the status code is what sends the request, after logRequest has
                        // seen it.
                        int responseCode = connection.getResponseCode();
                        for (Map.Entry<String, List<String>> entry2 : connection.getHeaderFields().entrySet()) {
                            String key = entry2.getKey();
                            List<String> value = entry2.getValue();
                            // HttpURLConnection reports the status line under a null key, which
                            // HashMap accepts like any other key.
                            if (map2.containsKey(key)) {
                                ((List) map2.get(key)).addAll(value);
                            } else {
                                map2.put(key, new ArrayList(value));
                            }
                        }
                        q4.logResponse(connection, responseCode);
                        statsRecord.count = responseCode;
                        statsRecord.properties = map2;
                        // Preset to empty so that a record returned after a tolerated error has an
                        // empty body rather than none.
                        statsRecord.label = "";
                        // 2xx goes on to read the body, 3xx is treated as a redirect, and every
                        // other code is a request error of kind 1.
                        if (responseCode < 200 || responseCode >= 300) {
                            if (responseCode < 300 || responseCode >= 400) {
                                AdLog.logWarning(StringDecoder.DebugLog.decodeString("") + responseCode);
                                throw new NetworkRequestException(1, StringDecoder.DebugLog.decodeString("") + responseCode);
                            }
                            String location = connection.getHeaderField(StringDecoder.DebugLog.decodeString(""));
                            if (TextUtils.isEmpty(location)) {
                                AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                                throw new NetworkRequestException(1, StringDecoder.DebugLog.decodeString(""));
                            }
                            url = new URL(location);
                            i11++;
                            // With a flag value of 5, the sixth redirect throws; under the
                            // tolerance flag the record from the last 3xx hop is returned instead.
                            if (i11 > ((Integer) zzba.zzc().get(AdFlags.MAX_REDIRECTS)).intValue()) {
                                AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                                throw new NetworkRequestException(1, StringDecoder.DebugLog.decodeString(""));
                            }
                            // follow the redirect with a new connection
                            continue;
                        }
                        InputStreamReader inputStreamReader = null;
                        String string;
                        try {
                            inputStreamReader = new InputStreamReader(connection.getInputStream());
                            zzt.zzp();
                            // The body is read in 2048-char chunks with the reader's default
                            // charset until read returns -1.
                            StringBuilder sb2 = new StringBuilder(8192);
                            char[] cArr = new char[2048];
                            while (true) {
                                int i12 = inputStreamReader.read(cArr);
                                if (i12 == -1) {
                                    break;
                                }
                                sb2.append(cArr, 0, i12);
                            }
                            string = sb2.toString();
                        } finally {
                            CallerUtils.IoUtils.closeQuietly(inputStreamReader);
                        }
                        if (TrafficLogger.isEnabled() && string != null) {
                            byte[] bytes = string.getBytes();
                            q4.logBody(StringDecoder.DebugLog.decodeString(""), new SwitchingAdapter(bytes, 3));
                        }
                        statsRecord.label = string;
                        // An empty or missing body fails with kind 3 unless ALLOW_EMPTY_RESPONSE
                        // is set.
                        if (TextUtils.isEmpty(string)) {
                            if (!((Boolean) zzba.zzc().get(AdFlags.ALLOW_EMPTY_RESPONSE)).booleanValue()) {
                                throw new NetworkRequestException(3);
                            }
                        }
                        statsRecord.timestamp = zzt.zzB().elapsedRealtime() - jElapsedRealtime;
                    } catch (NetworkRequestException e) {
                        // when enabled, request errors yield the partial record instead of failing
                        if (!((Boolean) zzba.zzc().get(AdFlags.TOLERATE_REQUEST_ERRORS)).booleanValue()) {
                            throw e;
                        }
                        // A tolerated error still stamps the elapsed time before returning the
                        // partial record.
                        statsRecord.timestamp = zzt.zzB().elapsedRealtime() - jElapsedRealtime;
                    }
                    return statsRecord;
                } finally {
                    // Runs on every exit, including the continue to the next redirect hop, so each
                    // hop's connection is closed before the next one opens.
                    connection.disconnect();
                }
            }
        } catch (IOException e10) {
            // The message of the I/O error, or "null" when it has none, is appended to the log
            // text and carried into the wrapped exception.
            String str4 = StringDecoder.DebugLog.decodeString("").concat(String.valueOf(e10.getMessage()));
            AdLog.logWarning(str4);
            throw new NetworkRequestException(str4, e10);
        }
    }
}
