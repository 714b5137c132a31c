/*
 * Watches request outcomes for one scene, keeps failure counters and per-address counters, and
 * rewrites request URLs from hosts to the values in a configured host map. onResponse and
 * onRequestFailure feed the counters. When a threshold of total events, distinct paths and
 * distinct resolved addresses is reached, they post a check through the main-thread handler, which
 * calls triggerCheck to fetch configuration again. A response header can also carry a code and
 * time pair; a newer pair is saved to SharedPreferences, and the code MESSAGE_PING forces a
 * delayed check. init must run first, because context, provider and loader are all set there.
 */
package com.bytedance.sdk.component.cache2;

import MessageFormat.ColorMath;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.applovin.exoplayer2.e.e.FNpy_2;
import com.bytedance.sdk.component.http.core.Request2;
import com.bytedance.sdk.component.http.core.Response2;
import com.bytedance.sdk.component.net.diagnostics.NetworkUtils;
import com.bytedance.sdk.component.net.diagnostics.TraceLogger;

import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 域探测，错误请求统计以及探测触发
 */
public class HostMonitor {

    /**
     * Selects the ConfigStore and fetcher for this monitor and suffixes the preferences file name,
     * so each scene keeps its own stored code and time.
     */
    private int scene;

    private ConfigFetcher loader;

    private Context context;

    private ConfigStore provider;

    /**
     * Elapsed-realtime stamp of the last fetch started by triggerCheck, used to space out fetches
     * that are not forced.
     */
    private long lastRequestTime = 0;

    private boolean initialized = false;

    /**
     * Last code and time pair taken from a response header; a new pair replaces it only when its
     * time is strictly greater.
     */
    private int cachedCode = 0;
    private long cachedTime = 19700101000L;

    /**
     * Counts for requests that threw; the two maps act as sets of distinct paths and resolved
     * addresses, and their values are always 0.
     */
    private int failCount = 0;
    private HashMap<String, Integer> failedPaths = new HashMap<>();
    private HashMap<String, Integer> failedHosts = new HashMap<>();

    /**
     * Counts for responses whose code is not a success and not an excluded one, kept the same way
     * as the failure counters.
     */
    private int blockedCount = 0;
    private HashMap<String, Integer> blockedPaths = new HashMap<>();
    private HashMap<String, Integer> blockedHosts = new HashMap<>();


    /**
     * Set by init; when false, responses, failures and header config are all ignored.
     */
    private boolean active = true;
    private boolean enabled;

    private MonitorListener listener;

    /**
     * 记录ip被命中次数
     */
    private Map<String, Integer> hostCounts = new HashMap<String, Integer>();

    /**
     * Runs on the main looper, so triggerCheck runs on the main thread and outside the monitor
     * lock held by the callbacks.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_PING) {
                // scheduleCheck puts 1 in arg1 for a forced check and 0 otherwise.
                boolean forceUpdate = msg.arg1 != 0;
                HostMonitor.checkFromHandler(HostMonitor.this, forceUpdate);
            }
        }
    };

    /**
     * Returns the URL unchanged when it is empty, contains any of the three markers, fails to
     * parse, has neither accepted scheme, has no host, has a blocked host, or has no non-empty
     * value in the host map. Otherwise the leading scheme and host part is swapped for the scheme
     * and mapped value.
     */
    public String rewriteUrl(String url){
        if(!TextUtils.isEmpty(url)){
            DebugLog.decode("");
            if(!url.contains(DebugLog.decode(""))){
                DebugLog.decode("");
                if(!url.contains(DebugLog.decode(""))){
                    DebugLog.decode("");
                    if(!url.contains(DebugLog.decode(""))){
                        String host = null;
                        String scheme = null;
                        try {
                            URL netUrl = new URL(url);
                            scheme = netUrl.getProtocol();
                            host = netUrl.getHost();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        if(!TextUtils.isEmpty(scheme)
                                && (DebugLog.decode("").equals(scheme) || DebugLog.decode("").equals(scheme))
                                && !TextUtils.isEmpty(host)){
                            String logTag;
                            String logMessage;
                            // a blocked host keeps its original URL
                            if(isHostBlocked(host)){
                                DebugLog.decode("");
                                logTag = DebugLog.decode("");
                                logMessage = DebugLog.decode("") + host;
                            } else {
                                Map<String, String> hostMap = getHostMap();
                                // A host absent from the map is logged and sent to its original
                                // host.
                                if(hostMap == null || !hostMap.containsKey(host)){
                                    DebugLog.decode("");
                                    DebugLog.decode("");
                                    TraceLogger.log(DebugLog.decode(""), DebugLog.decode("") + host);
                                    return url;
                                }
                                String ip = hostMap.get(host);
                                if(TextUtils.isEmpty(ip)){
                                    return url;
                                }

                                DebugLog.decode("");
                                TraceLogger.log(DebugLog.decode(""), DebugLog.decode("") + url);
                                // Both prefixes are built from the scheme, one with the host and
                                // one with the mapped value; the swap happens only when the URL
                                // starts with the first.
                                String searchStr = ColorMath.concat("", new StringBuilder().append(scheme), host);
                                String replacementStr  = ColorMath.concat("", FNpy_2.ufoLg(scheme), ip);
                                // replaceFirst reads searchStr as a regular expression, so a dot
                                // in the host matches any character, a literal dot included.
                                if(url.startsWith(searchStr)){
                                    url = url.replaceFirst(searchStr, replacementStr);
                                }

                                DebugLog.decode("");
                                DebugLog.decode("");
                                logTag = DebugLog.decode("");
                                logMessage = DebugLog.decode("") + url;
                            }
                            TraceLogger.log(logTag, logMessage);
                            return url;
                        }
                    }
                }
            }
        }

        return url;
    }

    private HostMonitor(){

    }

    /**
     * XORs each character with its position, so "ab" becomes "ac" because 'b' XOR 1 is 'c';
     * running it twice gives back the input.
     */
    public static String decodeString(String string) {

        char[] stringCharacters = string.toCharArray();

        // XOR every character with its index
        for (int i = 0; i < stringCharacters.length; i++) {
            stringCharacters[i] = (char) ((int) stringCharacters[i] ^ i);
        }
        return new String(stringCharacters);
    }

    /**
     * The scene id chooses the config store, fetcher and preferences file for this monitor.
     */
    public HostMonitor(int scene){
        this.scene = scene;
    }

    public FetchSettings getConfig() {
        ConfigStore provider = this.provider;
        if (provider != null) {
            return provider.getSettings();
        }
        return null;
    }


    /**
     * Looks up the host's mapped value and treats the host as blocked once hostCounts holds 3 or
     * more for that value; with no map, no host is blocked.
     */
    private boolean isHostBlocked(String host){
        Map<String, String> hostMap = getHostMap();
        if(hostMap == null){
            return false;
        }
        String ip = hostMap.get(host);
        if(!TextUtils.isEmpty(ip)){
            if(hostCounts.get(ip) != null && hostCounts.get(ip) >= 3){
                DebugLog.decode("");
                TraceLogger.log(DebugLog.decode(""), DebugLog.decode("") + host);
                return true;
            }
        }


        return false;
    }

    /**
     * Falls back to code 0 and the default time when nothing has been stored yet.
     */
    private void loadPrefs() {
        SharedPreferences sp = context.getSharedPreferences(getPrefsKey(), Context.MODE_PRIVATE);
        cachedCode = sp.getInt(DebugLog.decode(""), 0);
        cachedTime = sp.getLong(DebugLog.decode(""), 19700101000L);

    }

    /**
     * Clears both counter groups together, so a new threshold check always starts from zero.
     */
    private void resetCounters() {
        TraceLogger.log(DebugLog.decode(""), DebugLog.decode(""));
        failCount = 0;
        failedPaths.clear();
        failedHosts.clear();

        blockedCount = 0;
        blockedPaths.clear();
        blockedHosts.clear();
    }

    /**
     * Appends the scene id, giving each scene a separate preferences file.
     */
    public String getPrefsKey(){
        return DebugLog.decode("") + scene;
    }



    /**
     * Only the first call has an effect; later calls keep the first context and active flag.
     */
    public synchronized void init(Context appContext, boolean active) {
        if (!initialized) {
            context = appContext;
            this.active = active;
            provider = new ConfigStore(appContext, active, scene);
            // Stored code and time are loaded only when monitoring is active; otherwise the field
            // defaults stay.
            if (active) {
                loadPrefs();
            }

            DebugLog.decode("");
            String logTag = DebugLog.decode("");
            DebugLog.decode("");
            String activePrefix = DebugLog.decode("");
            DebugLog.decode("");
            String codePrefix = DebugLog.decode("");
            int code = cachedCode;
            DebugLog.decode("");
            TraceLogger.log(logTag, activePrefix + active + codePrefix + code + DebugLog.decode("") + cachedTime);
            // The fetcher comes from ConfigManager for this scene; triggerCheck asks ConfigManager
            // again instead of using this field.
            loader = ConfigManager.getInstance().getFetcher(scene, context);
            initialized = true;
        }
    }

    /**
     * Order matters: header config is applied before the code is looked at, and non-positive codes
     * stop after that.
     */
    public synchronized void onResponse(Request2 req, Response2 resp) {
        if (req == null || resp == null) {
            return;
        }
        if (!active) {
            return;
        }


        // With no network, nothing is counted, so offline errors cannot push the thresholds.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        URL netUrl = null;

        try {
            netUrl = req.getTarget().getUrl();
        } catch (Exception e) {
            // the URL stays null
        }
        if (netUrl == null) {
            return;
        }

        String scheme = netUrl.getProtocol();
        String host = netUrl.getHost();
        String path = netUrl.getPath();

        // resolveIp does a blocking DNS lookup while the monitor lock is held.
        String ip = resolveIp(req);
        int code = resp.code();

        if (!DebugLog.decode("").equals(scheme) && !DebugLog.decode("").equals(scheme)) {
            return;
        }

        // A response whose host cannot be resolved is neither counted nor checked for header
        // config.
        if(TextUtils.isEmpty(ip))
            return;

        DebugLog.decode("");
        TraceLogger.log(DebugLog.decode(""), DebugLog.decode("") + scheme + DebugLog.decode("") + host + DebugLog.decode("") + ip + DebugLog.decode("") + code);
        FetchSettings settings = getConfig();

        // Header config is read only when the cache flag in settings is on.
        if(settings != null && settings.isCacheEnabled){
            applyRemoteConfig(resp, host);
        }

        if (settings == null) {
            return;
        }
        DebugLog.decode("");
        TraceLogger.log(DebugLog.decode(""), DebugLog.decode("") + scheme + DebugLog.decode("") + host + DebugLog.decode("") + ip + DebugLog.decode("") + code
                + " " + failCount + DebugLog.decode("") + failedPaths.size() + DebugLog.decode("") + failedHosts.size()
                + " " + blockedCount + DebugLog.decode("") + blockedPaths.size() + DebugLog.decode("") + blockedHosts.size());

        if(code <= 0){
            return;
        }
        // A 2xx or 3xx reply clears both counter groups, not only the blocked ones, and resets the
        // host's hit count.
        if (isSuccessCode(code)) {
            if (failCount > 0 || blockedCount > 0) {
                resetCounters();
            }
            resetHostCount(host);
        } else if(!isCodeMonitored(code)) {
            blockedCount++;
            blockedPaths.put(path, 0);
            blockedHosts.put(ip, 0);
            // All three limits must be met: for example, with 5, 2 and 2, five bad replies from
            // one path do not trigger until a second path and a second address also appear.
            if (blockedCount >= settings.timeoutSeconds
                    && blockedPaths.size() >= settings.minInterval
                    && blockedHosts.size() >= settings.batchSize) {
                DebugLog.decode("");
                TraceLogger.log(DebugLog.decode(""), DebugLog.decode("") + scheme + DebugLog.decode("") + host + DebugLog.decode("") + ip + DebugLog.decode("") + code);
                scheduleCheck(false, 0);
                resetCounters();
            }
            // Hits are recorded after any reset, so the host count grows even when the counters
            // were just cleared.
            recordHostHit(host);
        }

    }


    /**
     * Expects a header holding exactly two parts after the split: an int code and a long time.
     */
    private void applyRemoteConfig(Response2 resp, String host){
        if (resp == null) {
            return;
        }
        if(!active){
            return;
        }

        String value = resp.header(DebugLog.decode(""), null);
        if (TextUtils.isEmpty(value)) {
            DebugLog.decode("");
            TraceLogger.log(DebugLog.decode(""), DebugLog.decode("") + host);
            return;
        }
        String[] array = value.split(DebugLog.decode(""));
        if (array == null || array.length != 2) {
            DebugLog.decode("");
            DebugLog.decode("");
            TraceLogger.log(DebugLog.decode(""), DebugLog.decode("") + host);
            return;
        }
        int tempCode = 0;
        long tempTime = 0;


        // If parsing fails, tempTime stays 0, and the newer-time check below drops it whenever the
        // cached time is at least 0, as the default is.
        try {
            tempCode = Integer.parseInt(array[0]);
            tempTime = Long.parseLong(array[1]);
        } catch (Throwable ex) {
            ex.printStackTrace();
            DebugLog.decode("");
            TraceLogger.log(DebugLog.decode(""), DebugLog.decode("") + host);
        }

        DebugLog.decode("");
        DebugLog.decode("");
        String logTag = DebugLog.decode("");
        String codePrefix = DebugLog.decode("");
        int oldCode = cachedCode;
        DebugLog.decode("");
        String timePrefix = DebugLog.decode("");
        long oldTime = cachedTime;
        DebugLog.decode("");
        String newCodePrefix = DebugLog.decode("");
        DebugLog.decode("");
        TraceLogger.log(logTag, codePrefix + oldCode + timePrefix + oldTime + newCodePrefix + tempCode
                + DebugLog.decode("") + tempTime + " " + host);

        // Equal or older times are dropped, so resending the same header has no effect.
        if (tempTime <= cachedTime) {
            return;
        }

        cachedCode = tempCode;
        cachedTime = tempTime;
        // The new pair is written with apply, which saves asynchronously and keeps the code and
        // time together in one edit.
        context.getSharedPreferences(getPrefsKey(), Context.MODE_PRIVATE)
                .edit()
                .putInt(DebugLog.decode(""), cachedCode)
                .putLong(DebugLog.decode(""), cachedTime)
                .apply();

        // A code equal to MESSAGE_PING asks for a forced check, spread by a random delay.
        if(cachedCode == MESSAGE_PING){
            FetchSettings settings = getConfig();

            if (settings == null) {
                return;
            }

            Random random = new Random(System.currentTimeMillis());
            int max = settings.shortMaxAgeSeconds;

            long againScheduleTime = 0;
            if (max > 0) {
                // nextInt(max) gives 0 to max-1 seconds; with max 30 the delay is 0 to 29000 ms,
                // and max of 0 or less sends it at once.
                againScheduleTime = random.nextInt(max) * 1000L;
            }
            DebugLog.decode("");
            DebugLog.decode("");
            TraceLogger.log(DebugLog.decode(""), DebugLog.decode("") + againScheduleTime + " " + host);
            scheduleCheck(true, againScheduleTime);
        }

    }


    /**
     * Counts thrown exceptions in the same way onResponse counts bad codes, using its own three
     * limits.
     */
    public synchronized void onRequestFailure(Request2 req, Exception e) {
        if(req == null || req.getTarget() == null || e == null) {
            return;
        }
        if(!active){
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        URL netUrl = null;
        try {
            netUrl = req.getTarget().getUrl();
        } catch (Exception ex) {
            // the URL stays null
        }
        if (netUrl == null) {
            return;
        }
        String scheme = netUrl.getProtocol();
        String host = netUrl.getHost();
        String path = netUrl.getPath();
        // No empty-address check here, so failures whose host cannot be resolved all add "" as one
        // distinct address.
        String ip = resolveIp(req);

        if (!DebugLog.decode("").equals(scheme) && !DebugLog.decode("").equals(scheme)) {
            return;
        }

        FetchSettings settings = getConfig();
        if (settings == null) {
            return;
        }

        DebugLog.decode("");
        TraceLogger.log(DebugLog.decode(""), DebugLog.decode("") + scheme + DebugLog.decode("") + host + DebugLog.decode("") + ip
                + DebugLog.decode("") + failCount + DebugLog.decode("") + failedPaths.size() + DebugLog.decode("") + failedHosts.size()
                + " " + blockedCount + DebugLog.decode("") + blockedPaths.size() + DebugLog.decode("") + blockedHosts.size());
        failCount++;

        failedPaths.put(path, 0);
        failedHosts.put(ip, 0);

        // Meeting the limits posts an unforced check, which triggerCheck may still skip when a
        // fetch was started too recently.
        if (failCount >= settings.maxRetries
                && failedPaths.size() >= settings.retryInterval
                && failedHosts.size() >= settings.maxConcurrency) {
            DebugLog.decode("");
            TraceLogger.log(DebugLog.decode(""), DebugLog.decode("") + scheme + DebugLog.decode("") + host + DebugLog.decode("") + ip);
            scheduleCheck(false, 0);
            resetCounters();
        }
        recordHostHit(host);
    }

    /**
     * A true result means the code is excluded from the blocked count; with no settings, a code in
     * range is counted.
     */
    private boolean isCodeMonitored(int code){
        // 100 到 999
        if(code < 100 || code >= 1000){
            return true;
        }
        FetchSettings settings = getConfig();

        if (settings == null) {
            return false;
        }

        // The test is substring matching on the tag text, so a tag of "404,503" excludes code 503.
        if(!TextUtils.isEmpty(settings.tag) && settings.tag.contains(code + "")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Resolves the request host to an address string, returning "" when the URL is missing or the
     * lookup throws.
     */
    private String resolveIp(Request2 req) {
        String remoteIp = "";
        if (req != null && req.getTarget() != null && req.getTarget().getUrl() != null) {
            try {
                remoteIp = InetAddress.getByName(req.getTarget().getUrl().getHost()).getHostAddress();
            } catch (Exception ex) {
            }
        }
        return remoteIp;
    }

    /**
     * Treats 200 to 399 as success, so redirects count as success too.
     */
    private boolean isSuccessCode(int code) {
        return code >= 200 && code < 400;
    }

    /**
     * Static entry used by the handler to reach the private triggerCheck.
     */
    public static void checkFromHandler(HostMonitor manager, boolean forceUpdate) {
        manager.triggerCheck(forceUpdate);
    }

    /**
     * Runs on the main thread from the handler; needs settings to be present.
     */
    private void triggerCheck(boolean forceUpdate) {
        FetchSettings settings = getConfig();

        if (settings == null) {
            return;
        }

        DebugLog.decode("");
        TraceLogger.log(DebugLog.decode(""), DebugLog.decode("") + forceUpdate);

        long now = SystemClock.elapsedRealtime();
        // Unforced checks wait maxAgeSeconds after the last fetch: with 60 s, last at 100000 ms
        // and now 130000 ms, 160000 is still ahead, so it returns.
        if (!forceUpdate && settings.maxAgeSeconds * 1000L + lastRequestTime > now) {
            TraceLogger.log(DebugLog.decode(""), DebugLog.decode(""));
            return;
        }

        // The stamp is set before fetching, so a fetch that fails still starts the wait.
        lastRequestTime = now;

        ConfigManager.getInstance().getFetcher(scene, context).fetch();
    }



    /**
     * 请求成功后清零该host的计数
     * @param host
     */
    private void resetHostCount(String host){
        if (TextUtils.isEmpty(host)){
            return;
        }
        // Only hosts already present are reset to 0; a success never adds a new key.
        if (!hostCounts.containsKey(host)) {
            return;
        }

        hostCounts.put(host, 0);
    }

    /**
     * 统计请求失败的ip
     * @param host
     */
    private void recordHostHit(String host){

        if (TextUtils.isEmpty(host)){
            return;
        }
        Map<String, String> hostMap = getHostMap();
        // A host is counted only when it appears as a value in the host map, the same kind of
        // value isHostBlocked looks up.
        if(hostMap == null || !hostMap.containsValue(host)){
            return;
        }
        if (hostCounts.get(host) == null) {
            hostCounts.put(host, 1);
        } else {
            int count = hostCounts.get(host);
            hostCounts.put(host, ++count);
        }

    }


    public void clearHostCounts() {
        hostCounts.clear();
    }


    /**
     * Allows only one pending check: a new request, even a forced one, is dropped while any
     * MESSAGE_PING is queued.
     */
    private void scheduleCheck(boolean forceUpdate, long delayMillis) {
        if (handler.hasMessages(MESSAGE_PING)) {
            return;
        }

        Message message = handler.obtainMessage();
        message.what = MESSAGE_PING;
        message.arg1 = forceUpdate ? 1 : 0;


        if (delayMillis > 0) {
            handler.sendMessageDelayed(message, delayMillis);
            return;
        }
        handler.sendMessage(message);
    }



    public void setListener(MonitorListener listener) {
        this.listener = listener;
    }

    public MonitorListener getListener() {
        return listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public ConfigFetcher getLoader() {
        return loader;
    }


    public ConfigStore getProvider() {
        return provider;
    }

    /**
     * Serves both as the handler's message id and as the header code that asks for a forced check.
     */
    private static final int MESSAGE_PING = 10000;

    /**
     * Host map from the current settings: keys are hosts and values replace them in rewriteUrl;
     * null when there are no settings.
     */
    public Map<String, String> getHostMap(){
        FetchSettings settings = getConfig();
        if(settings != null){
            return settings.stringParams;
        }

        return null;
    }

}
