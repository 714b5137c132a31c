/*
 * Builds one HTTP client from the Builder's timeouts and interceptors and hands that same client
 * to every request object the factory methods create. When metrics are on, a MetricsListener
 * interceptor is added ahead of any caller interceptors. setup, called after build, records the
 * config id, tells the listener about it, stores the monitor flag and config in the ConfigManager
 * holder for that id, and then prepares and starts the id's controller depending on which process
 * is running.
 */
package com.bytedance.sdk.component.net;

import decoder.StringDecoder2;

import android.content.Context;
import android.support.v4.media.session.ufoLg_2;

import com.applovin.exoplayer2.e.e.FNpy_2;
import com.bytedance.sdk.component.http.client.HttpContext;
import com.bytedance.sdk.component.http.client.Interceptor;
import com.bytedance.sdk.component.net.cache2.CacheConfig;
import com.bytedance.sdk.component.cache2.ConfigManager;
import com.bytedance.sdk.component.net.cache2.MetricsListener;
import com.bytedance.sdk.component.diagnostics.Logger2;
import com.bytedance.sdk.component.diagnostics.ProcessChecker;
import com.bytedance.sdk.component.download.cache.PostRequest;
import com.bytedance.sdk.component.download.cache.ResumableDownloader;
import com.bytedance.sdk.component.download.cache.UrlRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ComponentClient {
    /**
     * Built once in the constructor; every object from createFetcher, createStreamer and
     * createCaller shares this instance.
     */
    private HttpContext httpClient;
    private int configId;
    /**
     * Stays null when metrics are disabled, so setup checks it before passing the config id on.
     */
    private MetricsListener metricsListener;

    /**
     * Both null checks run before any field or ConfigManager state changes, so a rejected call
     * leaves everything untouched.
     */
    public void setup(Context context, boolean isMainProcess, boolean enableMonitor, CacheConfig config) {
        if (context == null) {
            throw new IllegalArgumentException(StringDecoder2.decode(""));
        }
        if (config == null) {
            throw new IllegalArgumentException(StringDecoder2.decode(""));
        }
        this.configId = config.getConfigId();
        if (this.metricsListener != null) {
            this.metricsListener.setConfigId(this.configId);
        }
        // The monitor flag and the config are stored on the holder before init runs for the same
        // id.
        ConfigManager.getInstance().getConfigHolder(this.configId).setMonitorEnabled(enableMonitor);
        ConfigManager.getInstance().getConfigHolder(this.configId).setConfig(config);
        ConfigManager.getInstance().getConfigHolder(this.configId).init(context, ProcessChecker.isPrimaryProcess(context));
        // Starts the controller when isCurrentProcess is true, or when the context is not the
        // primary process and the caller passed isMainProcess as true.
        if (ProcessChecker.isCurrentProcess(context) || (!ProcessChecker.isPrimaryProcess(context) && isMainProcess)) {
            ConfigManager.getInstance().getController(this.configId, context).prepare();
            ConfigManager.getInstance().getController(this.configId, context).start();
        }
        // This check is independent of the one above, so in the primary process the controller is
        // prepared and started here as well.
        if (ProcessChecker.isPrimaryProcess(context)) {
            ConfigManager.getInstance().getController(this.configId, context).prepare();
            ConfigManager.getInstance().getController(this.configId, context).start();
        }
    }

    private ComponentClient(Builder builder) {
        HttpContext.Builder clientBuilder = new HttpContext.Builder();
        // The Builder's int millisecond values are widened to long; left unset, each is 10000 ms.
        clientBuilder = clientBuilder.connectTimeout((long) builder.connectTimeout, TimeUnit.MILLISECONDS).writeTimeout((long) builder.writeTimeout, TimeUnit.MILLISECONDS).readTimeout((long) builder.readTimeout, TimeUnit.MILLISECONDS);
        // The metrics interceptor is added first, so it comes before the caller interceptors in
        // the client's order.
        if (builder.metricsEnabled) {
            this.metricsListener = new MetricsListener();
            clientBuilder.addInterceptor(this.metricsListener);
        }
        if (!(builder.interceptors == null || builder.interceptors.size() <= 0)) {
            // Caller interceptors keep their list order.
            for (Interceptor interceptor : builder.interceptors) {
                clientBuilder.addInterceptor(interceptor);
            }
        }
        this.httpClient = clientBuilder.build();
    }

    /**
     * Static and touches no instance, so it can run before any client is built.
     */
    public static void initDefaults() {
        Logger2.setLevel(Logger2.Level.DEFAULT);
    }

    public PostRequest createFetcher() {
        return new PostRequest(this.httpClient);
    }

    public UrlRequest createStreamer() {
        return new UrlRequest(this.httpClient);
    }

    public ResumableDownloader createCaller() {
        return new ResumableDownloader(this.httpClient);
    }

    public HttpContext getHttpClient() {
        return this.httpClient;
    }

    /**
     * The fields are public, so assigning them directly skips validateTimeout.
     */
    public static final class Builder {
        public int connectTimeout = 10000;
        public final List<Interceptor> interceptors = new ArrayList();
        public boolean metricsEnabled = true;
        public int readTimeout = 10000;
        public int writeTimeout = 10000;

        public Builder setConnectTimeout(long timeout, TimeUnit unit) {
            this.connectTimeout = validateTimeout(StringDecoder2.decode(""), timeout, unit);
            return this;
        }

        public Builder setReadTimeout(long timeout, TimeUnit unit) {
            this.readTimeout = validateTimeout(StringDecoder2.decode(""), timeout, unit);
            return this;
        }

        public Builder setWriteTimeout(long timeout, TimeUnit unit) {
            this.writeTimeout = validateTimeout(StringDecoder2.decode(""), timeout, unit);
            return this;
        }

        public Builder setMetricsEnabled(boolean enabled) {
            this.metricsEnabled = enabled;
            return this;
        }

        // Converts the timeout to milliseconds, rejecting negative, too large or truncated-to-zero values.
        private static int validateTimeout(String name, long timeout, TimeUnit unit) {
            if (timeout < 0) {
                throw new IllegalArgumentException(ufoLg_2.OJoNCH("", FNpy_2.ufoLg(name)));
            }
            // The sign is checked first, so a negative timeout with a null unit raises
            // IllegalArgumentException rather than NullPointerException.
            if (unit == null) {
                throw new NullPointerException(StringDecoder2.decode(""));
            }
            long millis = unit.toMillis(timeout);
            // The limit is Integer.MAX_VALUE, so the int cast below cannot overflow; for example,
            // 30 days is 2,592,000,000 ms and is rejected.
            if (millis > 2147483647L) {
                throw new IllegalArgumentException(ufoLg_2.OJoNCH("", FNpy_2.ufoLg(name)));
            }
            // A zero timeout is allowed and gives 0, but 500 microseconds becomes 0 ms after
            // conversion and is rejected.
            if (millis == 0 && timeout > 0) {
                throw new IllegalArgumentException(ufoLg_2.OJoNCH("", FNpy_2.ufoLg(name)));
            }
            return (int) millis;
        }

        public ComponentClient build() {
            return new ComponentClient(this);
        }
    }
}
