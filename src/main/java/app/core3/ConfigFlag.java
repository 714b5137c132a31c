/*
 * A typed configuration flag whose value is looked up lazily and cached until a global generation
 * counter moves past it. getValue reads the flag by name from a content-provider resolver for the
 * flag's URI, falls back to a context-wide resolver and then to the default, and finally lets a
 * present override snapshot in the current ContextKey replace the result. Subclasses turn raw
 * values into typed ones through convert. Bumping generation invalidates every flag's cache at
 * once.
 */
package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

import androidx.collection.ArrayMap;

public abstract class ConfigFlag {
    /**
     * Starts at -1 so the first read always reloads, since generation begins at 0.
     */
    public volatile int cachedGeneration = -1;
    public volatile Object cachedValue;
    public final FlagBuilder config;
    public final String name;
    public final Object defaultValue;
    @Nullable
    public static volatile ContextKey current;
    public static final Object LOCK;
    public static final AtomicInteger generation;

    /**
     * Uses double-checked locking: the unlocked comparison lets cached reads skip the monitor, and
     * the recheck inside stops two threads from reloading the same generation. For example,
     * cachedGeneration 0 and generation 1 means the next call reloads once and stores 1.
     */
    public final Object getValue() {
        AtomicInteger atomicInt = generation;
        int n = atomicInt.get();
        if (this.cachedGeneration < n) {
            synchronized (this) {
                if (this.cachedGeneration < n) {
                    ContextKey contextKey2 = current;
                    String message = DebugLog.decodeString("");
                    // Reads fail with IllegalStateException until a ContextKey has been installed
                    // in current.
                    if (contextKey2 == null) {
                        throw new IllegalStateException(message);
                    }
                    FlagBuilder localPackage = this.config;
                    Uri uri = localPackage.uri;
                    String flagValue = null;
                    Resolver nullableResolver;
                    if (uri != null) {
                        // When the provider is not available, no resolver is used, and the
                        // fallback path below supplies the value.
                        if (ProviderChecks.isAvailable(contextKey2.context, this.config.uri)) {
                            nullableResolver = ProviderObserver.forUri(contextKey2.context.getContentResolver(), this.config.uri, CounterIncrementTask.INSTANCE);
                        } else {
                            nullableResolver = null;
                        }
                    } else {
                        int sdk = Build.VERSION.SDK_INT;
                        if (sdk >= 24) {
                            throw null;
                        }
                        synchronized (ObserverRegistry.class) {
                            nullableResolver = (ObserverRegistry) ObserverRegistry.registry.getOrDefault(null, null);
                            if (nullableResolver == null) {
                                StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                                try {
                                    throw null;
                                } finally {
                                    StrictMode.setThreadPolicy(policy);
                                }
                            }
                        }
                    }
                    Object nativeValue;
                    if (nullableResolver != null) {
                        Object resolved = nullableResolver.resolve(this.name);
                        // A missing key gives null, which routes to the fallback rather than to
                        // convert.
                        if (resolved != null) {
                            nativeValue = this.convert(resolved);
                        } else {
                            nativeValue = null;
                        }
                    } else {
                        nativeValue = null;
                    }
                    if (nativeValue == null) {
                        // Fall back to the context-wide resolver, then to the default value
                        FlagBuilder flagBuilder = this.config;
                        boolean skipFallback = flagBuilder.skipFallback;
                        String fallbackValue;
                        if (!skipFallback && (fallbackValue = (String) ObserverHolder.forContext(contextKey2.context).resolve(this.config.skipFallback ? null : this.name)) != null) {
                            nativeValue = this.convert(fallbackValue);
                        } else {
                            nativeValue = null;
                        }
                        if (nativeValue == null) {
                            nativeValue = this.defaultValue;
                        }
                    }
                    // Unlike the fallback, a present snapshot overrides whatever was resolved
                    // above. The flag is looked up under its URI string and then its name, and an
                    // absent entry forces the default value.
                    OptionalValue immutableValue = (OptionalValue) contextKey2.key.get();
                    boolean snapshotPresent = immutableValue.isPresent();
                    if (snapshotPresent) {
                        // A snapshot, when present, decides the value for this flag
                        OverrideTable snapshot = (OverrideTable) immutableValue.get();
                        Uri configUri = this.config.uri;
                        String str2 = this.name;
                        if (configUri != null) {
                            String uriString = configUri.toString();
                            ArrayMap cache2 = (ArrayMap) snapshot.values.getOrDefault(uriString, null);
                            if (cache2 != null) {
                                flagValue = (String) cache2.getOrDefault("".concat(String.valueOf(str2)), null);
                            }
                        }
                        if (flagValue == null) {
                            nativeValue = this.defaultValue;
                        } else {
                            nativeValue = this.convert(flagValue);
                        }
                    }
                    // The value is written before the generation, so a thread that sees the new
                    // generation in the unlocked check also sees the new value, since both fields
                    // are volatile.
                    this.cachedValue = nativeValue;
                    this.cachedGeneration = n;
                }
            }
        }
        return this.cachedValue;
    }

    public abstract Object convert(Object obj);

    static {
        LOCK = new Object();
        new AtomicReference<>();
        generation = new AtomicInteger();
    }

    /**
     * Requires a non-null URI; a missing one is rejected with IllegalArgumentException at
     * construction.
     */
    public ConfigFlag(FlagBuilder configuration, String name, Object defaultValue) {
        if (configuration.uri == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        this.config = configuration;
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
