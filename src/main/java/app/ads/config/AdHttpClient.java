/*
 * Holds static shared fields and builds one instance of type i lazily on the first getClient call.
 * Each of the three builder steps receives 10000 milliseconds, and later calls return the cached
 * instance.
 */
package app.ads.config;

import android.content.Context;

import com.bytedance.sdk.component.b.a.i;

import java.util.concurrent.TimeUnit;

public final class AdHttpClient {
    public static i httpClient;
    public static Context appContext;
    public static String appId;
    public static boolean initialized;

    public static i getClient() {
        if (httpClient == null) {
            i.a builder = new i.a();
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            httpClient = builder
                    .a(10000L, timeUnit)
                    .b(10000L, timeUnit)
                    .c(10000L, timeUnit)
                    .a();
        }
        return httpClient;
    }
}
