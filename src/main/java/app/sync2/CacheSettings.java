/*
 * Builds a fixed table of LazyValue settings when the class is first loaded. Each one comes from
 * register, which takes an id from DebugLog.decodeString, a default, a fallback and an optional
 * ServiceSupplier, then appends the new value to the shared registry list. Static fields and
 * static blocks run in textual order, so registry order matches declaration order. Several entries
 * get no field and can be reached only through registry. loadSettings works apart from the table:
 * it asks a ProviderObserver for the cached URI's values, or returns an empty map when it gets no
 * observer.
 */
package app.sync2;

import android.content.ContentResolver;
import android.content.Context;

import app.core3.ProviderObserver;
import app.core3.UriCache;
import app.ui.DispatcherHub;
import app.ui.chips.ChipHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class CacheSettings {
    public static final List registry = Collections.synchronizedList(new ArrayList());

    static {
        // Created and discarded before any setting is registered
        Collections.synchronizedSet(new HashSet());
    }

    /**
     * Every id here is decoded once, during class initialization. The 10000L literal boxes to a
     * Long because register takes Object, so the suffix decides the runtime type of the default.
     */
    public static final LazyValue shortTtlSetting = register(DebugLog.decodeString(""), 10000L, 10000L, null);
    /**
     * Reading ParcelWriter.INSTANCE initializes ParcelWriter if it is not yet initialized. This
     * holds for every provider field passed below. If such a class reads CacheSettings fields
     * during its own initialization, it sees null for any setting not yet assigned.
     */
    public static final LazyValue dayTtlSetting = register(DebugLog.decodeString(""), 86400000L, 86400000L, ParcelWriter.INSTANCE);
    /**
     * Here default and fallback differ, unlike most entries: 86400000L against 3600000L, a factor
     * of 24.
     */
    public static final LazyValue dayHourTtlSetting = register(DebugLog.decodeString(""), 86400000L, 3600000L, null);
    public static final LazyValue stringSetting;

    static {
        // The decoded value is used as both default and fallback
        String value = DebugLog.decodeString("");
        stringSetting = register(DebugLog.decodeString(""), value, value, DispatcherHub.IMMEDIATE);
    }

    public static final LazyValue secondStringSetting;

    static {
        String value = DebugLog.decodeString("");
        secondStringSetting = register(DebugLog.decodeString(""), value, value, null);
    }

    public static final LazyValue hundredCountSetting = register(DebugLog.decodeString(""), 100, 100, null);
    public static final LazyValue rangeLimitSetting = register(DebugLog.decodeString(""), 65536, 65536, DurationProvider.INSTANCE);
    public static final LazyValue rangeLimitSetting2 = register(DebugLog.decodeString(""), 65536, 65536, CountValueProvider.INSTANCE);
    public static final LazyValue thousandCountSetting = register(DebugLog.decodeString(""), 1000, 1000, IntSupplier.INSTANCE);
    public static final LazyValue hundredThousandSetting = register(DebugLog.decodeString(""), 100000, 100000, IntValueProvider.INSTANCE);
    public static final LazyValue thousandSetting = register(DebugLog.decodeString(""), 1000, 1000, null);
    public static final LazyValue fiftyThousandSetting = register(DebugLog.decodeString(""), 50000, 50000, PermissionUtils.INSTANCE);
    public static final LazyValue tenThousandSetting = register(DebugLog.decodeString(""), 10000, 10000, CountProvider.INSTANCE);
    public static final LazyValue tenCountSetting = register(DebugLog.decodeString(""), 10, 10, IntFlagSupplier.INSTANCE);
    public static final LazyValue hundredThousandSetting2 = register(DebugLog.decodeString(""), 100000, 100000, null);
    public static final LazyValue stringSetting2;

    static {
        String value = DebugLog.decodeString("");
        stringSetting2 = register(DebugLog.decodeString(""), value, value, NameValueProvider.INSTANCE);
    }

    public static final LazyValue twelveHourTtlSetting = register(DebugLog.decodeString(""), 43200000L, 43200000L, RuntimeFlagsSupplier.INSTANCE);
    public static final LazyValue hourTtlSetting = register(DebugLog.decodeString(""), 3600000L, 3600000L, SessionValueProvider.INSTANCE);
    public static final LazyValue hourTtlSetting2 = register(DebugLog.decodeString(""), 3600000L, 3600000L, null);
    public static final LazyValue tenSecondSetting = register(DebugLog.decodeString(""), 10000L, 10000L, null);
    public static final LazyValue oneSecondSetting = register(DebugLog.decodeString(""), 1000L, 1000L, DebugLog.INSTANCE);
    public static final LazyValue halfSecondSetting = register(DebugLog.decodeString(""), 500L, 500L, null);
    public static final LazyValue oneMinuteSetting = register(DebugLog.decodeString(""), 60000L, 60000L, null);
    public static final LazyValue dayTtlSetting2 = register(DebugLog.decodeString(""), 86400000L, 86400000L, null);
    public static final LazyValue weekTtlSetting = register(DebugLog.decodeString(""), 604800000L, 604800000L, null);
    public static final LazyValue fifteenSecondSetting = register(DebugLog.decodeString(""), 15000L, 15000L, null);
    public static final LazyValue halfHourTtlSetting = register(DebugLog.decodeString(""), 1800000L, 1800000L, null);
    public static final LazyValue sixCountSetting = register(DebugLog.decodeString(""), 6, 6, ColorUtils.INSTANCE);
    /**
     * Both operands are long, so 604800000 × 4 = 2419200000 is computed in 64 bits. In int
     * arithmetic it would exceed Integer.MAX_VALUE (2147483647) and wrap to a negative value.
     */
    public static final LazyValue fourWeekTtlSetting = register(DebugLog.decodeString(""), 604800000L * 4L, 604800000L * 4L, null);
    public static final LazyValue fourCountSetting = register(DebugLog.decodeString(""), 4, 4, null);
    public static final LazyValue twoHundredCountSetting = register(DebugLog.decodeString(""), 200, 200, null);
    public static final LazyValue twentyFiveCountSetting = register(DebugLog.decodeString(""), 25, 25, null);
    public static final LazyValue fiveHundredCountSetting = register(DebugLog.decodeString(""), 500, 500, null);
    public static final LazyValue twentyFiveCountSetting2 = register(DebugLog.decodeString(""), 25, 25, null);
    public static final LazyValue fiveSecondSetting = register(DebugLog.decodeString(""), 5000L, 5000L, null);
    /**
     * Boolean.FALSE and Boolean.TRUE are shared constants, so every flag entry passes the same two
     * instances rather than new objects.
     */
    public static final LazyValue falseSetting = register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, null);
    public static final LazyValue stringSetting3;

    static {
        String value = DebugLog.decodeString("");
        stringSetting3 = register(DebugLog.decodeString(""), value, value, null);
    }

    public static final LazyValue negativeOneSetting = register(DebugLog.decodeString(""), -1L, -1L, null);
    public static final LazyValue negativeTwoSetting = register(DebugLog.decodeString(""), -2, -2, null);
    public static final LazyValue negativeThreeSetting = register(DebugLog.decodeString(""), -3.0d, -3.0d, VersionSupplier2.INSTANCE);
    public static final LazyValue fiftyCountSetting = register(DebugLog.decodeString(""), 50, 50, null);
    public static final LazyValue hundredSetting = register(DebugLog.decodeString(""), 100, 100, CoroutineUtils.INSTANCE);
    public static final LazyValue weekTtlSetting2 = register(DebugLog.decodeString(""), 604800000L, 604800000L, null);
    public static final LazyValue twoHourTtlSetting = register(DebugLog.decodeString(""), 7200000L, 7200000L, null);

    static {
        // The returned LazyValue is not stored in a field, so registry holds the only reference to
        // it. It can be found only by walking the list.
        register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, null);
    }

    public static final LazyValue falseSetting2 = register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, null);
    public static final LazyValue falseSetting3 = register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, HexDesCipher.INSTANCE);
    public static final LazyValue falseSetting4 = register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, null);
    public static final LazyValue falseSetting5 = register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, null);
    public static final LazyValue trueSetting = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, null);
    public static final LazyValue falseSetting6 = register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, DefaultSupplier.INSTANCE);
    public static final LazyValue falseSetting7 = register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, null);
    public static final LazyValue falseSetting8 = register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, null);
    public static final LazyValue falseSetting9 = register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, VersionedServiceSupplier.instance);
    public static final LazyValue trueSetting2 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, null);
    public static final LazyValue trueSetting3 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, null);

    static {
        register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, null);
    }

    /**
     * 203600 fits in an int, so this default boxes to Integer, not Long.
     */
    public static final LazyValue largeCountSetting = register(DebugLog.decodeString(""), 203600, 203600, VersionSupplier.instance);

    static {
        // Both registrations in this block are kept only in registry. Each one still forces its
        // provider class to initialize.
        register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, InstanceIdSupplier.INSTANCE);
        register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, ServiceValueProvider.PRIMARY);
    }

    public static final LazyValue trueSetting4 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, ConfigSupplier.INSTANCE);
    public static final LazyValue trueSetting5 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, SharedCheck.INSTANCE);
    public static final LazyValue trueSetting6 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, ServiceBinderSupplier.INSTANCE);

    static {
        // This entry is held only by registry.
        register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, LimitValueProvider.INSTANCE);
    }

    public static final LazyValue trueSetting7 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, ConfigSupplier2.INSTANCE);
    public static final LazyValue trueSetting8 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, SecondaryInfoSupplier.INSTANCE);

    static {
        // This entry is held only by registry. It sits between two field-backed entries, so its
        // position in the list depends on where this block stands in the file.
        register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, PrimaryInfoSupplier.INSTANCE);
    }

    public static final LazyValue trueSetting9 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, null);
    public static final LazyValue trueSetting10 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, null);
    public static final LazyValue trueSetting11 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, ConfigProvider.INSTANCE);
    public static final LazyValue trueSetting12 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, StatusProvider.INSTANCE);
    public static final LazyValue trueSetting13 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, null);
    public static final LazyValue trueSetting14 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, VideoStartNotifier.INSTANCE);
    public static final LazyValue trueSetting15 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, ChipHelper.sharedHelper);
    public static final LazyValue trueSetting16 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, ValueProvider2.INSTANCE);
    public static final LazyValue trueSetting17 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, AppInstanceIdProvider.INSTANCE);
    public static final LazyValue falseSetting10 = register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, null);
    public static final LazyValue falseSetting11 = register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, null);
    public static final LazyValue trueSetting18 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, TimeoutValueProvider.INSTANCE);
    public static final LazyValue trueSetting19 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, null);
    public static final LazyValue trueSetting20 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, RetryValueProvider.INSTANCE);
    public static final LazyValue trueSetting21 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, VersionCheck.INSTANCE);
    public static final LazyValue trueSetting22 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, ConfigValueProvider.INSTANCE);
    public static final LazyValue someFlagSetting6 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, SizeProvider.INSTANCE);

    static {
        // This is a FALSE default among TRUE-default neighbours, and it is reachable only through
        // registry.
        register(DebugLog.decodeString(""), Boolean.FALSE, Boolean.FALSE, LongValueProvider.INSTANCE);
    }

    public static final LazyValue someFlagSetting8 = register(DebugLog.decodeString(""), Boolean.TRUE, Boolean.TRUE, null);

    // Creates a setting and adds it to the registry
    public static LazyValue register(String id, Object defaultValue, Object fallback, ServiceSupplier provider) {
        // The LazyValue is built before the add, so a constructor that throws leaves registry
        // unchanged. Nothing checks for a duplicate id, so registering the same id twice adds two
        // separate entries.
        LazyValue lazyValue = new LazyValue(id, defaultValue, fallback, provider);
        // Each call grows the list by one, so registry size equals the number of register calls
        // made so far. That includes any made after class initialization.
        registry.add(lazyValue);
        return lazyValue;
    }

    /**
     * Each call reads through the content resolver afresh; nothing is cached in this class. The
     * returned map is not tied to registry or to any LazyValue above.
     */
    public static Map loadSettings(Context context) {
        ContentResolver resolver = context.getContentResolver();
        DebugLog.decodeString("");
        // CounterIncrementTask.INSTANCE is handed to the observer along with the resolver and the
        // URI from UriCache.getCachedUri.
        ProviderObserver observer = ProviderObserver.forUri(resolver, UriCache.getCachedUri(), CounterIncrementTask.INSTANCE);
        // A null observer yields Collections.emptyMap(), which is immutable, so callers that try
        // to put into the result throw UnsupportedOperationException. Otherwise the map comes
        // straight from observer.getValues().
        return observer == null ? Collections.emptyMap() : observer.getValues();
    }
}
