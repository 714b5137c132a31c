/*
 * Pings a URL with a single HTTP request and accepts it only when the final response code is 2xx.
 * A user-agent-style header is added only when one was given. Every failure is logged as a warning
 * and yields false, and an opened connection is always disconnected.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzay;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlPinger implements StringPredicate {
    /**
     * Null when built with the no-arg constructor, in which case no header is set.
     */
    public final String userAgent;

    public UrlPinger() {
        this.userAgent = null;
    }

    public UrlPinger(String userAgent2) {
        this.userAgent = userAgent2;
    }

    @Override
    public boolean accept(String uri) {
        boolean z = false;
        try {
            AdLog.logDebug(StringTable.StringLookup.decodeString("") + uri);
            HttpURLConnection openConnection = (HttpURLConnection) new URL(uri).openConnection();
            try {
                zzay.zzb();
                String str = this.userAgent;
                // Connect and read timeouts are 60 seconds each, redirects are followed, and
                // caching is turned off.
                openConnection.setConnectTimeout(60000);
                openConnection.setInstanceFollowRedirects(true);
                openConnection.setReadTimeout(60000);
                if (str != null) {
                    openConnection.setRequestProperty(StringTable.StringLookup.decodeString(""), str);
                }
                openConnection.setUseCaches(false);
                // The logger records the request before getResponseCode, which sends the request,
                // and records the response after it.
                HttpTrafficLogger trafficLogger = new HttpTrafficLogger();
                trafficLogger.logRequest(openConnection, null);
                int responseCode = openConnection.getResponseCode();
                trafficLogger.logResponse(openConnection, responseCode);
                // Only codes from 200 to 299 count as success; for example, 204 returns true,
                // while 404 is logged with the URL and returns false.
                if (responseCode < 200 || responseCode >= 300) {
                    StringBuilder sb = new StringBuilder(StringTable.StringLookup.decodeString(""));
                    sb.append(responseCode);
                    sb.append(StringTable.StringLookup.decodeString(""));
                    sb.append(uri);
                    AdLog.logWarning(sb.toString());
                } else {
                    z = true;
                }
            } finally {
                // Runs even when getResponseCode throws, so the connection is released before the
                // outer catch logs the error.
                openConnection.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            String message = e.getMessage();
            StringBuilder sb2 = new StringBuilder(StringTable.StringLookup.decodeString(""));
            sb2.append(uri);
            sb2.append(StringTable.StringLookup.decodeString(""));
            sb2.append(message);
            AdLog.logWarning(sb2.toString());
        } catch (IOException | RuntimeException e) {
            String message = e.getMessage();
            StringBuilder sb3 = new StringBuilder(StringTable.StringLookup.decodeString(""));
            sb3.append(uri);
            sb3.append(StringTable.StringLookup.decodeString(""));
            sb3.append(message);
            AdLog.logWarning(sb3.toString());
        }
        return z;
    }
}
