/*
 * Produces log-ready strings for event names, parameter keys, values, records and bundles.
 * Redaction happens only when the LogPolicy asks for it; otherwise plain toString output is
 * returned. A name found in a fixed key table is replaced by an entry built from a parallel
 * replacement table. That entry is cached in one of three static AtomicReference arrays shared by
 * all instances. Bundles are formatted key by key, and nested bundles, arrays and ArrayLists go
 * through formatArray, which calls back into formatBundle for Bundle elements.
 */
package app.sync2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.gms.Preconditions;
import app.logging.LogUtils;
import app.policy.LogPolicy;

public final class LogSanitizer {
    /**
     * Each cache lazily holds a String array parallel to one key table: valueCache for record
     * names, arrayCache for bundle keys, keyCache for messages.
     */
    public static final AtomicReference valueCache = new AtomicReference<>();
    public static final AtomicReference arrayCache = new AtomicReference<>();
    public static final AtomicReference keyCache = new AtomicReference<>();
    public final LogPolicy policy;

    public LogSanitizer(LogPolicy policy) {
        this.policy = policy;
    }

    // Returns the cached redacted form of a name found in keys, or the name itself
    public static final String lookupRedacted(String raw, String[] keys, String[] pool, AtomicReference cacheRef) {
        Preconditions.checkNotNull(keys);
        Preconditions.checkNotNull(pool);
        Preconditions.checkNotNull(cacheRef);
        // The tables must be parallel: index i of keys maps to pool[i] and to slot i of the cache.
        Preconditions.checkArgument(keys.length == pool.length);

        for (int i = 0; i < keys.length; ++i) {
            // Callers pass a non-null raw; the reference comparison short-circuits before equals
            // when the same String object is passed.
            if (raw == keys[i] || raw.equals(keys[i])) {
                // Locking the cache reference serializes both creation of the array and filling of
                // slot i, so each redacted string is built once per table.
                synchronized (cacheRef) {
                    String[] cache = (String[]) cacheRef.get();
                    if (cache == null) {
                        cache = new String[pool.length];
                        cacheRef.set(cache);
                    }

                    String redacted = cache[i];
                    if (redacted == null) {
                        redacted = pool[i] + DebugLog.decodeString("") + keys[i] + DebugLog.decodeString("");
                        cache[i] = redacted;
                    }
                    return redacted;
                }
            }
        }
        // A name absent from keys passes through unchanged.
        return raw;
    }

    public final String formatArray(Object[] args) {

        if (args == null) {
            return DebugLog.decodeString("");
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(DebugLog.decodeString(""));
            Object[] items = args;
            int count = args.length;

            for (int index = 0; index < count; ++index) {
                Object arg = items[index];
                String formatted;
                if (arg instanceof Bundle) {
                    formatted = this.formatBundle((Bundle) arg);
                } else {
                    formatted = String.valueOf(arg);
                }

                if (formatted != null) {
                    // A builder length of 1 means only the opening text is present, so no
                    // separator is placed before the first item.
                    if (sb.length() != 1) {
                        sb.append(DebugLog.decodeString(""));
                    }

                    sb.append(formatted);
                }
            }

            return android.support.v4.media.session.BuilderUtils.finish("", sb);
        }
    }

    public final String redactValue(String value) {
        if (value == null) {
            return null;
        } else {
            return !this.policy.shouldRedact() ? value : lookupRedacted(value, RecordNameRule.KEYS, RecordNameRule.REPLACEMENTS, valueCache);
        }
    }

    public final String redactMessage(String msg) {
        if (msg == null) {
            return null;
        } else if (!this.policy.shouldRedact()) {
            return msg;
        } else {
            // Messages with this prefix skip the event-name lookup and are rebuilt through
            // appendToBuilder instead.
            if (msg.startsWith(DebugLog.decodeString(""))) {
                return com.anythink.expressad.advanced.preload.MessageFormatUtils.appendToBuilder("", new StringBuilder(), msg, "");
            } else {
                return lookupRedacted(msg, EventNameRule.KEYS, EventNameRule.REPLACEMENTS, keyCache);
            }
        }
    }

    public final String formatRecord(EventParcel rec) {
        if (!this.policy.shouldRedact()) {
            return rec.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(DebugLog.decodeString(""));
            LogUtils.appendText(sb, rec.tag, "");
            StringBuilder named = sb.append(this.redactValue(rec.name)).append(DebugLog.decodeString(""));
            BundleWrapper payload = rec.bundle;
            // A null bundle makes StringBuilder append the text null.
            return named.append(payload == null ? null : (!this.policy.shouldRedact() ? payload.toString() : this.formatBundle(payload.getBundle()))).toString();
        }
    }

    public final String formatBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        } else if (!this.policy.shouldRedact()) {
            return bundle.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(DebugLog.decodeString(""));

            for (String key : bundle.keySet()) {
                // As in formatArray, the length check of 8 treats the builder as holding only its
                // opening text, so the first key gets no separator.
                if (sb.length() != 8) {
                    sb.append(DebugLog.decodeString(""));
                }
                sb.append(this.redactKey(key));
                sb.append(DebugLog.decodeString(""));
                Object value = bundle.get(key);
                // A nested Bundle is wrapped in a one-element array so that formatArray recurses
                // back into formatBundle; arrays and ArrayLists are listed element by element; any
                // other value uses String.valueOf.
                sb.append(value instanceof Bundle ? this.formatArray(new Object[]{value})
                        : value instanceof Object[] ? this.formatArray((Object[]) value)
                        : value instanceof ArrayList ? this.formatArray(((ArrayList) value).toArray()) : String.valueOf(value));
            }

            return android.support.v4.media.session.BuilderUtils.finish("", sb);
        }
    }

    public final String redactKey(String key) {
        if (key == null) {
            return null;
        } else {
            return !this.policy.shouldRedact() ? key : lookupRedacted(key, StringPool.stringsMedium, StringPool.stringsLarge, arrayCache);
        }
    }
}
