/*
 * Reports an ad event with its outcome code, timing, optional error details and cached response
 * data, and separately sends a JSON event tied to a registered pending result. The two
 * constructors fill the same four fields with different roles. reportEvent casts them to the roles
 * set by the second constructor, and execute to those set by the first. Each method therefore
 * works only on an instance built by its matching constructor; otherwise a cast throws
 * ClassCastException.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import org.json.JSONObject;

public final class AdEventReporter implements EventReporter {
    /**
     * The fields are typed Object because each constructor stores different kinds of object in
     * them, so the constructor used decides their roles.
     */
    public final Object loader;
    public final Object parser;
    public final Object cache;
    public final Object sink;
    public AdEventReporter(AdServiceHandle adServiceHandle, MessageParser messageParser, Object infoProvider, FutureResult futureResult) {
        this.loader = adServiceHandle;
        this.parser = messageParser;
        this.cache = infoProvider;
        this.sink = futureResult;
    }

    /**
     * Sets the roles reportEvent needs: a matcher in parser, the response cache in cache, the
     * default-path builder in sink, and the dispatcher for the flag-enabled path in loader.
     */
    public AdEventReporter(RegexMatcher regexMatcher, ResponseCache responseCache, ConfigBuilder5 builder, Dispatcher2 dispatcher) {
        this.parser = regexMatcher;
        this.cache = responseCache;
        this.sink = builder;
        this.loader = dispatcher;
    }

    /**
     * Time and code are written as decimal strings, so a code of 3 becomes "3"; a null adError
     * leaves out both error fields.
     */
    public final void reportEvent(AdMetadata adMetadata, AdConfig3 adConfig, int code, @Nullable AdError adError, long time) {
        BooleanFlag configReportingFlag = AdFlags.configReporting;
        // The flag picks one of two record formats that carry the same core fields; only the
        // enabled format is sent through the dispatcher held in loader.
        boolean enableConfigReporting = (Boolean) zzba.zzc().get(configReportingFlag);
        CacheEntry cacheEntry = null;
        if (enableConfigReporting) {
            TimingTracker debugLog3 = TimingTracker.of(StringDecoder.DEFAULT.decode(""));
            debugLog3.putUserInfo(adMetadata);
            debugLog3.params.put(StringDecoder.DEFAULT.decode(""), adConfig.signal);
            debugLog3.put(StringDecoder.DEFAULT.decode(""), String.valueOf(time));
            debugLog3.put(StringDecoder.DEFAULT.decode(""), Integer.toString(code));
            if (adError != null) {
                debugLog3.put(StringDecoder.DEFAULT.decode(""), Integer.toString(adError.detail.code));
                // Only the matcher's first match in the error message is recorded, not the whole
                // message; with no match the field is skipped.
                String str = ((RegexMatcher) parser).findFirstMatch(adError.getMessage());
                if (str != null) {
                    debugLog3.put(StringDecoder.DEFAULT.decode(""), str);
                }
            }
            ResponseCache responseCache = (ResponseCache) cache;
            // For keys [a, b, c] where only b is cached, b's entry is used and c is never looked
            // up; with no keys or no hit, cacheEntry stays null and the cache fields are skipped.
            List keys = adConfig.keys;
            // first key that has a cached entry
            for (String key : (List<String>) keys) {
                cacheEntry = responseCache.getEntry(key);
                if (cacheEntry != null) {
                    break;
                }
            }
            if (cacheEntry != null) {
                debugLog3.put(StringDecoder.DEFAULT.decode(""), cacheEntry.primary);
                EventPayload secondary = cacheEntry.secondary;
                if (secondary != null) {
                    debugLog3.put(StringDecoder.DEFAULT.decode(""), secondary.toString());
                }
                EventPayload tertiary = cacheEntry.tertiary;
                if (tertiary != null) {
                    debugLog3.put(StringDecoder.DEFAULT.decode(""), tertiary.toString());
                }
            }
            Dispatcher2 dispatcher = (Dispatcher2) loader;
            dispatcher.dispatch(debugLog3);
        } else {
            // Default path: a fresh record from the builder also gets the metadata value, the
            // config's own info and one fixed pair.
            ConfigBuilder5 builder = (ConfigBuilder5) sink;
            EventDispatcher5 eventDispatcher = builder.build();
            eventDispatcher.params.put(StringDecoder.DEFAULT.decode(""), adMetadata.value);
            eventDispatcher.addInfo(adConfig);
            eventDispatcher.put(StringDecoder.DEFAULT.decode(""), StringDecoder.DEFAULT.decode(""));
            eventDispatcher.put(StringDecoder.DEFAULT.decode(""), String.valueOf(time));
            eventDispatcher.put(StringDecoder.DEFAULT.decode(""), Integer.toString(code));
            if (adError != null) {
                eventDispatcher.put(StringDecoder.DEFAULT.decode(""), Integer.toString(adError.detail.code));
                String info = ((RegexMatcher) parser).findFirstMatch(adError.getMessage());
                if (info != null) {
                    eventDispatcher.put(StringDecoder.DEFAULT.decode(""), info);
                }
            }
            ResponseCache responseCache = (ResponseCache) cache;
            List keys = adConfig.keys;
            for (String key : (List<String>) keys) {
                cacheEntry = responseCache.getEntry(key);
                if (cacheEntry != null) {
                    break;
                }
            }
            if (cacheEntry != null) {
                eventDispatcher.put(StringDecoder.DEFAULT.decode(""), cacheEntry.primary);
                EventPayload secondary = cacheEntry.secondary;
                if (secondary != null) {
                    eventDispatcher.put(StringDecoder.DEFAULT.decode(""), secondary.toString());
                }
                EventPayload tertiary = cacheEntry.tertiary;
                if (tertiary != null) {
                    eventDispatcher.put(StringDecoder.DEFAULT.decode(""), tertiary.toString());
                }
            }
            // Nothing is dispatched directly on this path; the record ends with scheduleRefresh.
            eventDispatcher.scheduleRefresh();
        }
    }

    @Override
    public final void execute(Object object) {
        // This cast sits outside the try block, so a wrong argument type throws without completing
        // the future.
        ListenerWrapper listenerWrapper = (JsonEventListener) object;
        AdServiceHandle adServiceHandle = (AdServiceHandle) loader;
        MessageParser messageParser = (MessageParser) parser;
        Object object2 = cache;
        FutureResult futureResult = (FutureResult) sink;
        try {
            zzt.zzp();
            UUID tempUuid = UUID.randomUUID();
            String uuid = tempUuid.toString();
            MetricsTracker mapWrapper2 = MetricsHolder.tracker;
            PendingResult pendingResult = new PendingResult(messageParser, adServiceHandle, futureResult);
            // The tracker map is shared, so writes hold its lock; the random id is stored before
            // onJsonEvent runs, so the entry already exists during that call.
            synchronized (mapWrapper2.lock) {
                mapWrapper2.map.put(uuid, pendingResult);
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.DEFAULT.decode(""), uuid);
            // A serialization failure from the handle's codec lands in the catch block like any
            // other exception.
            jSONObject.put(StringDecoder.DEFAULT.decode(""), adServiceHandle.codec.serialize(object2));
            String str = adServiceHandle.eventName;
            listenerWrapper.onJsonEvent(str, jSONObject);
        } catch (Exception exception) {
            try {
                futureResult.setException(exception);
                AdLog.logErrorWithThrowable(StringDecoder.DEFAULT.decode(""), exception);
            } finally {
                messageParser.release();
            }
        }
    }
}
