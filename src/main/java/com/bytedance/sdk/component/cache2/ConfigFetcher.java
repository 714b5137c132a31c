/*
 * Fetches remote configuration for one slot and passes it to that slot's settings listener from
 * ConfigManager. A refresh first passes a time check: refreshIfDue in the main process,
 * refreshIfExpired in other processes. Then requestConfig runs on a small thread pool, checks the
 * network, and through startLoading and tryStart walks the provider's URL list with asynchronous
 * HTTP calls. The result is posted as message 101 or 102 to a handler on the main looper, and
 * handleMessage clears the loading and requesting flags. The fetch time is kept in lastFetchTime
 * and in SharedPreferences, and restoreFromPrefs reads it back once.
 */
package com.bytedance.sdk.component.cache2;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.anythink.expressad.advanced.preload.ufoLg_2;
import com.bytedance.sdk.component.download.cache.BaseRequest;
import com.bytedance.sdk.component.download.cache.UrlRequest;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.net.CacheResponse;
import com.bytedance.sdk.component.net.ComponentClient;
import com.bytedance.sdk.component.diagnostics.Logger2;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class ConfigFetcher implements com.bytedance.sdk.component.net.diagnostics.CallbackHandler.Callback {

    /**
     * Set only by getInstance, and onNetworkChanged does nothing until it exists. Instances made
     * with the public constructor are not stored here.
     */
    private static ConfigFetcher sharedInstance;
    private final boolean isMainProcess;
    /**
     * Stays 0 for the shared instance because its constructor does not set it. It selects which
     * ConfigManager config supplies the URLs, the parameters and the listener.
     */
    private int slotId;
    private ComponentClient httpClient;
    private ThreadPoolExecutor executor = null;
    private final Context context;
    private volatile boolean includeLocation = false;

    /**
     * The first refreshIfDue call that gets past the loading guard clears this and zeroes both
     * timestamps, so that call always finds the interval elapsed and requests a fetch.
     */
    private boolean firstRun = true;
    /**
     * Set in startLoading and cleared by handleMessage; while it is true, refreshIfDue returns at
     * once.
     */
    private boolean loading = false;
    /**
     * Time of the last successful fetch in milliseconds; 0 means no fetch time is known.
     */
    private long lastFetchTime = 0;
    /**
     * Set when a request finds the network available, and refreshIfDue uses it to keep attempts at
     * least two minutes apart.
     */
    private long lastAttemptTime = 0;
    /**
     * Prevents overlapping loads: compareAndSet in requestConfig sets it, and handleMessage
     * releases it, or the catch in startLoading does when tryStart throws.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);
    private volatile boolean configLoaded = false;

    /**
     * Bound to the main looper, so both result messages are handled on the main thread whatever
     * thread posts them.
     */
    public final com.bytedance.sdk.component.net.diagnostics.CallbackHandler handler =
            new com.bytedance.sdk.component.net.diagnostics.CallbackHandler(Looper.getMainLooper(), this);

    private ConfigFetcher(Context context, boolean isMainProcess) {
        this.context = context;
        this.isMainProcess = isMainProcess;
    }

    // Refreshes every 3 hours when forced, otherwise every 12 hours.
    private void refreshIfDue(boolean forceCheck) {
        if (loading) {
            return;
        }
        if (firstRun) {
            firstRun = false;
            lastFetchTime = 0;
            lastAttemptTime = 0;
        }
        // Example: a forced check gives 3 × 3,600,000 = 10,800,000 ms. With the last success 4
        // hours ago and the last attempt 1 minute ago, no fetch is made if config was loaded, but
        // one is still requested if configLoaded is false, because the 120,000 ms attempt gap only
        // applies once prefs were read.
        long refreshInterval = forceCheck ? 3 * 3600000L : 12 * 3600000L;
        long now = System.currentTimeMillis();
        if (now - lastFetchTime > refreshInterval) {
            if (now - lastAttemptTime > 120000L || !configLoaded) {
                requestConfig();
                return;
            }
        }
    }

    private boolean tryStart() {
        String[] urls = getUrls();
        if (urls == null || urls.length == 0) {
            return false;
        }
        // Starts the chain at the first URL; the result arrives later through the posted messages,
        // not through the return value.
        tryUrl(0);
        return false;
    }

    private ComponentClient buildHttpClient() {
        // Created lazily on first use and then reused; connect, read and write are each limited to
        // 10 seconds.
        if (httpClient == null) {
            ComponentClient.Builder builder = new ComponentClient.Builder();
            httpClient = builder
                    .setConnectTimeout(10, TimeUnit.SECONDS)
                    .setReadTimeout(10, TimeUnit.SECONDS)
                    .setWriteTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    public synchronized void restoreFromPrefs() {
        if (configLoaded) {
            return;
        }
        // Set before reading, so the prefs read and loadLocal run at most once per instance, even
        // if the listener throws.
        configLoaded = true;
        SharedPreferences prefs = context.getSharedPreferences(DebugLog.decodeString(""), 0);
        long saved = prefs.getLong(DebugLog.decodeString(""), 0);
        long now = System.currentTimeMillis();
        // A saved time in the future, for example after the clock is set back, is clamped to now.
        // The next refresh then waits one interval from now instead of until that future time plus
        // the interval.
        lastFetchTime = (saved > now) ? now : saved;
        try {
            if (ConfigManager.getInstance().getConfig(slotId).getSettingsListener() != null) {
                ConfigManager.getInstance().getConfig(slotId).getSettingsListener().loadLocal();
            }
        } catch (Exception e) {
        }
    }

    public void initIfBackground() {
        // Returns at once on the main thread, so the prefs read and the listener calls run only
        // from other threads.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        try {
            if (isMainProcess) {
                restoreFromPrefs();
            } else {
                refreshIfExpired();
            }
        } catch (Throwable e) {
        }
    }

    public String[] getUrls() {
        String[] urls = null;
        if (ConfigManager.getInstance().getConfig(slotId).getParamsProvider() != null) {
            urls = ConfigManager.getInstance().getConfig(slotId).getParamsProvider().getConfigUrls();
        }
        // Never returns null: a missing provider or an empty list gives an empty array.
        if (urls == null || urls.length <= 0) {
            return new String[0];
        }
        return urls;
    }

    public ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (ConfigFetcher.class) {
                if (executor == null) {
                    // Two fixed threads with an unbounded queue; the core timeout lets both
                    // threads exit after 20 idle seconds.
                    executor = new ThreadPoolExecutor(2, 2, 20L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return executor;
    }

    public static void onNetworkChanged(Context context) {
        ConfigFetcher fetcher = sharedInstance;
        if (fetcher != null) {
            // The main process does a forced check with the 3-hour interval. Other processes go
            // through refresh, which acts only while lastFetchTime is still 0 or less.
            if (com.bytedance.sdk.component.diagnostics.ProcessChecker.isMainProcess(context)) {
                fetcher.refreshIfNeeded(true);
            } else {
                fetcher.refresh();
            }
        }
    }

    public static ConfigFetcher getInstance(Context context) {
        synchronized (ConfigFetcher.class) {
            if (sharedInstance == null) {
                boolean isMain = com.bytedance.sdk.component.diagnostics.ProcessChecker.isMainProcess(context);
                // The application context is stored, so the singleton does not keep the caller's
                // context.
                sharedInstance = new ConfigFetcher(context.getApplicationContext(), isMain);
            }
            return sharedInstance;
        }
    }

    public synchronized void refreshIfExpired() {
        // One hour is 60 × 60,000 = 3,600,000 ms. lastFetchTime is set before the listener call,
        // so a refresh that fails still waits a full hour before the next one.
        long refreshInterval = 60 * 60000L;
        if (System.currentTimeMillis() - lastFetchTime > refreshInterval) {
            lastFetchTime = System.currentTimeMillis();
            try {
                if (ConfigManager.getInstance().getConfig(slotId).getSettingsListener() != null) {
                    ConfigManager.getInstance().getConfig(slotId).getSettingsListener().refresh();
                }
            } catch (Exception e) {
            }
        }
    }

    public boolean requestConfig() {
        Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString("") + requesting.get());
        // The network check and the flag test run on the pool thread, and the method returns true
        // as soon as the task is queued, not when the fetch succeeds.
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean available = com.bytedance.sdk.component.net.diagnostics.NetworkChecker.isAvailable(context);
                // With no network nothing happens and lastAttemptTime is left unchanged, so the
                // next check is not held back by the two-minute gap.
                if (available) {
                    lastAttemptTime = System.currentTimeMillis();
                    // Only one caller wins this; a second request while a load is running is just
                    // logged.
                    if (requesting.compareAndSet(false, true)) {
                        startLoading(available);
                    } else {
                        Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
                    }
                }
            }
        });
        return true;
    }

    public void refresh() {
        refreshIfNeeded(false);
    }

    public synchronized void refreshIfNeeded(boolean forceCheck) {
        if (isMainProcess) {
            refreshIfDue(forceCheck);
        } else {
            // Other processes ask the listener to refresh only while no fetch time is known, and
            // the hour check in refreshIfExpired limits repeats.
            if (lastFetchTime <= 0) {
                try {
                    getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            refreshIfExpired();
                        }
                    });
                } catch (Throwable e) {
                }
            }
        }
    }

    public ConfigFetcher(Context context, int slotId) {
        this.context = context;
        // Unlike getInstance, this constructor keeps the given context as it is and sets slotId.
        this.isMainProcess = com.bytedance.sdk.component.diagnostics.ProcessChecker.isMainProcess(context);
        this.slotId = slotId;
    }

    public void startLoading(boolean eventDriven) {
        Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
        // Prefs are restored first, so lastFetchTime holds the saved time before the load begins.
        restoreFromPrefs();
        loading = true;
        // When eventDriven is false no request is made: message 102 is posted at once and clears
        // loading and requesting as a failure would.
        if (!eventDriven) {
            handler.sendEmptyMessage(102);
            return;
        }
        try {
            tryStart();
        } catch (Exception e) {
            requesting.set(false);
        }
    }

    // 101: config fetched successfully, 102: all attempts failed.
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 102:
                loading = false;
                // firstRun stays true in a process where refreshIfDue never runs, so there each
                // result calls refresh again.
                if (firstRun) {
                    refresh();
                }
                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
                requesting.set(false);
                break;
            case 101:
                loading = false;
                // Only success moves lastFetchTime, so after a failure refreshIfDue may try again
                // once the two-minute attempt gap has passed.
                lastFetchTime = System.currentTimeMillis();
                Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString(""));
                if (firstRun) {
                    refresh();
                }
                requesting.set(false);
                break;
        }
    }

    private void postMessage(int type) {
        if (handler != null) {
            handler.sendEmptyMessage(type);
        }
    }

    private boolean handleResponse(Object response) throws Exception {
        JSONObject json = null;
        // A String body is parsed and its status field must match the expected value. A JSONObject
        // is taken as already checked, as tryUrl does before calling. Any other type returns
        // false.
        if (response instanceof String) {
            String jsonStr = (String) response;
            if (TextUtils.isEmpty(jsonStr)) return false;
            json = new JSONObject(jsonStr);
            String status = json.getString(DebugLog.decodeString(""));
            if (!DebugLog.decodeString("").equals(status)) {
                return false;
            }
        } else if (response instanceof JSONObject) {
            json = (JSONObject) response;
        }
        if (json == null) return false;
        // getJSONObject throws when the payload key is missing, so a timestamp is stored only for
        // a response that has a payload.
        JSONObject payload = json.getJSONObject(DebugLog.decodeString(""));
        // Locks the same monitor as restoreFromPrefs and refreshIfExpired, so the saved time is
        // not written while it is being read.
        synchronized (ConfigFetcher.this) {
            SharedPreferences.Editor editor = context.getSharedPreferences(DebugLog.decodeString(""), 0).edit();
            long now = System.currentTimeMillis();
            editor.putLong(DebugLog.decodeString(""), now);
            editor.apply();
        }
        if (ConfigManager.getInstance().getConfig(slotId).getSettingsListener() != null) {
            ConfigManager.getInstance().getConfig(slotId).getSettingsListener().onUpdate(payload);
        }
        return true;
    }

    // Tries the configured URLs in order, moving on to the next one whenever a request fails.
    private void tryUrl(final int urlIndex) {
        // The list is read again on each attempt, so the index refers to the provider's current
        // list.
        final String[] urls = getUrls();
        // An index past the end means every URL failed. Example: with two URLs, failures at 0 and
        // 1 lead to tryUrl(2), which posts 102.
        if (urls == null || urls.length <= urlIndex) {
            postMessage(102);
            return;
        }
        String urlPath = urls[urlIndex];
        // An empty entry ends the chain with 102 instead of moving to the next URL, and an empty
        // result from buildUrl does the same.
        if (TextUtils.isEmpty(urlPath)) {
            postMessage(102);
            return;
        }
        try {
            String fullUrl = buildUrl(urlPath);
            if (TextUtils.isEmpty(fullUrl)) {
                postMessage(102);
                return;
            }
            ComponentClient client = buildHttpClient();
            UrlRequest request = client.createStreamer();
            request.setUrl(fullUrl);
            addParams(request);
            request.enqueue(new DownloadListener2() {
                @Override
                public void onResponse(BaseRequest req, CacheResponse cacheResponse) {
                    // Each failure below (bad response, unparsable body, wrong code, false from
                    // handleResponse) moves to the next index; only a handled payload posts 101.
                    if (cacheResponse == null || !cacheResponse.isSuccess()) {
                        tryUrl(urlIndex + 1);
                        return;
                    }
                    JSONObject json = null;
                    try {
                        json = new JSONObject(cacheResponse.getBody());
                    } catch (Exception e) {
                        json = null;
                    }
                    if (json == null) {
                        tryUrl(urlIndex + 1);
                        return;
                    }
                    String code = null;
                    try {
                        code = json.getString(DebugLog.decodeString(""));
                    } catch (Exception e) {
                    }
                    if (!DebugLog.decodeString("").equals(code)) {
                        tryUrl(urlIndex + 1);
                        return;
                    }
                    try {
                        boolean parsed = handleResponse(json);
                        if (parsed) {
                            postMessage(101);
                        } else {
                            tryUrl(urlIndex + 1);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(BaseRequest req, IOException e) {
                    // Network errors also move on to the next URL.
                    tryUrl(urlIndex + 1);
                }
            });
        } catch (Throwable e) {
            Logger2.debug(DebugLog.decodeString(""), DebugLog.decodeString("") + e);
        }
    }

    private String buildUrl(String baseUrl) {
        // Returns null for empty input, which tryUrl treats as a failure.
        if (TextUtils.isEmpty(baseUrl)) {
            return null;
        }
        return ufoLg_2.ufoLg("", new StringBuilder(), baseUrl, "");
    }

    private void addParams(UrlRequest request) {
        if (request == null) {
            return;
        }
        Address address = null;
        if (ConfigManager.getInstance().getConfig(slotId).getParamsProvider() != null) {
            address = ConfigManager.getInstance().getConfig(slotId).getParamsProvider().getLocation(context);
        }
        // Coordinates are sent only when both are present. The city is URL-encoded and left out
        // when it is empty.
        if (address != null && address.hasLatitude() && address.hasLongitude()) {
            request.addParam(DebugLog.decodeString(""), "" + address.getLatitude());
            request.addParam(DebugLog.decodeString(""), "" + address.getLongitude());
            String city = address.getLocality();
            if (!TextUtils.isEmpty(city)) {
                request.addParam(DebugLog.decodeString(""), Uri.encode(city));
            }
        }
        if (includeLocation) {
            request.addParam(DebugLog.decodeString(""), DebugLog.decodeString(""));
        }
        try {
            // The first entry of SUPPORTED_ABIS is the preferred ABI. Any Throwable here is
            // caught, so the request still goes out without it.
            String abi = Build.SUPPORTED_ABIS[0];
            request.addParam(DebugLog.decodeString(""), abi);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // These provider fields are added only when a provider is configured; numeric values
        // become strings by concatenation.
        if (ConfigManager.getInstance().getConfig(slotId).getParamsProvider() != null) {
            request.addParam(DebugLog.decodeString(""), "" + ConfigManager.getInstance().getConfig(slotId).getParamsProvider().getAppId());
            request.addParam(DebugLog.decodeString(""), ConfigManager.getInstance().getConfig(slotId).getParamsProvider().getChannel());
            request.addParam(DebugLog.decodeString(""), ConfigManager.getInstance().getConfig(slotId).getParamsProvider().getDeviceId());
            request.addParam(DebugLog.decodeString(""), "" + ConfigManager.getInstance().getConfig(slotId).getParamsProvider().getVersionCode());
            request.addParam(DebugLog.decodeString(""), ConfigManager.getInstance().getConfig(slotId).getParamsProvider().getVersionName());
        }
    }

    /**
     * Replaces the pool used by requestConfig and refreshIfNeeded, and getExecutor returns it
     * without building its own unless null is passed.
     */
    public void setExecutor(ThreadPoolExecutor executor) {
        this.executor = executor;
    }

}
