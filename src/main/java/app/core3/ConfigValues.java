/*
 * Declares a fixed set of configuration flags, most of them long-valued and three string-valued.
 * All of them are registered once, through a single FlagBuilder, when the class is initialized.
 * The builder is created from the URI returned by UriCache.getCachedUri, and each define call
 * returns the LongConverter that a field keeps. Instances hold no state of their own: every
 * ValueAccessor getter reads its static flag's getValue on each call and then unboxes or casts the
 * result, so all instances share the same flag objects.
 */
package app.core3;

import app.sync2.DebugLog;
import android.net.Uri;


public final class ConfigValues implements ValueAccessor {

    /**
     * Static finals, each assigned exactly once in the static block below. A new field needs its
     * own assignment there, or the class will not compile.
     */
    public static final LongConverter fetchTimeout;
    public static final LongConverter minInterval;
    public static final LongConverter dayMillis;
    /**
     * A string-valued flag made with the IdentityFunction constructor rather than through define.
     * It is read only by getKeyedValueC.
     */
    public static final IdentityFunction keyedValueC;
    public static final LongConverter secondMillis;
    public static final LongConverter retryCount;
    public static final LongConverter maxSize;
    public static final LongConverter batchSize;
    public static final LongConverter pageLimit;
    public static final LongConverter minuteMillis;
    public static final LongConverter delayMs;
    public static final LongConverter dayMillisB;
    public static final LongConverter fetchTimeoutB;
    public static final LongConverter weekMillis;
    public static final LongConverter shortTimeout;
    public static final LongConverter dayMillisExtra;
    public static final LongConverter weekMillisB;
    public static final LongConverter twoHourMillis;
    public static final LongConverter halfDayMillis;
    public static final LongConverter fifteenSecondMillis;
    public static final LongConverter hourMillis;
    /**
     * 65536 is 2^16. maxBytesB is created from the same literal but is a separate flag object, so
     * the two are read independently.
     */
    public static final LongConverter maxBytes;
    public static final LongConverter smallLimit;
    public static final LongConverter mediumDelay;
    public static final LongConverter secondDelay;
    public static final LongConverter secondDelayB;
    public static final LongConverter largeLimit;
    public static final LongConverter midLimit;
    /**
     * Created from 2419200000, which is 28 × 86400000. That value is larger than Integer.MAX_VALUE
     * (2147483647), so it fits only because the literal is a long.
     */
    public static final LongConverter fourWeekMillis;
    public static final LongConverter tinyCount;
    public static final LongConverter maxBytesB;
    public static final LongConverter sixCount;
    public static final LongConverter halfHourMillis;
    public static final LongConverter hourMillisB;
    public static final IdentityFunction keyedValueA;
    public static final IdentityFunction keyedValueB;

    static {
        DebugLog.decodeString("");
        // One builder registers every flag that follows, so all of them are tied to this single
        // cached URI.
        Uri uri = UriCache.getCachedUri();
        FlagBuilder flagBuilder = new FlagBuilder(uri, false, true);
        // define takes a long literal and a decoded string, and it returns the LongConverter
        // stored in the field. 10000 is reused later for fetchTimeoutB, which is a distinct
        // object.
        fetchTimeout = flagBuilder.define(10000L, DebugLog.decodeString(""));
        minInterval = flagBuilder.define(100L, DebugLog.decodeString(""));
        // 86400000 = 24 × 60 × 60 × 1000. The same literal is passed again for dayMillisB and
        // dayMillisExtra, and each call yields its own flag object.
        dayMillis = flagBuilder.define(86400000L, DebugLog.decodeString(""));
        flagBuilder.defineString(DebugLog.decodeString(""), DebugLog.decodeString(""));
        // The two string flags here are built by passing the builder plus two decoded strings to
        // the IdentityFunction constructor, instead of calling define.
        keyedValueA = new IdentityFunction(flagBuilder, DebugLog.decodeString(""), DebugLog.decodeString(""));
        keyedValueB = new IdentityFunction(flagBuilder, DebugLog.decodeString(""), DebugLog.decodeString(""));
        secondMillis = flagBuilder.define(1000L, DebugLog.decodeString(""));
        retryCount = flagBuilder.define(4L, DebugLog.decodeString(""));
        maxSize = flagBuilder.define(100000L, DebugLog.decodeString(""));
        batchSize = flagBuilder.define(50L, DebugLog.decodeString(""));
        pageLimit = flagBuilder.define(200L, DebugLog.decodeString(""));
        // 60000 = 60 × 1000, so it is sixty times the 1000 used for secondMillis.
        minuteMillis = flagBuilder.define(60000L, DebugLog.decodeString(""));
        delayMs = flagBuilder.define(500L, DebugLog.decodeString(""));
        dayMillisB = flagBuilder.define(86400000L, DebugLog.decodeString(""));
        fetchTimeoutB = flagBuilder.define(10000L, DebugLog.decodeString(""));
        // 604800000 = 7 × 86400000. weekMillisB is created from the same literal.
        weekMillis = flagBuilder.define(604800000L, DebugLog.decodeString(""));
        flagBuilder.define(3600000L, DebugLog.decodeString(""));
        shortTimeout = flagBuilder.define(5000L, DebugLog.decodeString(""));
        flagBuilder.defineString(DebugLog.decodeString(""), DebugLog.decodeString(""));
        dayMillisExtra = flagBuilder.define(86400000L, DebugLog.decodeString(""));
        weekMillisB = flagBuilder.define(604800000L, DebugLog.decodeString(""));
        // 7200000 = 2 × 3600000, and the next line's 43200000 = 12 × 3600000.
        twoHourMillis = flagBuilder.define(7200000L, DebugLog.decodeString(""));
        halfDayMillis = flagBuilder.define(43200000L, DebugLog.decodeString(""));
        fifteenSecondMillis = flagBuilder.define(15000L, DebugLog.decodeString(""));
        // 3600000 = 60 × 60000. hourMillisB, assigned last, uses the same literal as a separate
        // flag.
        hourMillis = flagBuilder.define(3600000L, DebugLog.decodeString(""));
        maxBytes = flagBuilder.define(65536L, DebugLog.decodeString(""));
        smallLimit = flagBuilder.define(100L, DebugLog.decodeString(""));
        mediumDelay = flagBuilder.define(500L, DebugLog.decodeString(""));
        secondDelay = flagBuilder.define(1000L, DebugLog.decodeString(""));
        secondDelayB = flagBuilder.define(1000L, DebugLog.decodeString(""));
        largeLimit = flagBuilder.define(100000L, DebugLog.decodeString(""));
        midLimit = flagBuilder.define(50000L, DebugLog.decodeString(""));
        // The long literal keeps this 28 × 86400000 value from overflowing int arithmetic.
        fourWeekMillis = flagBuilder.define(2419200000L, DebugLog.decodeString(""));
        tinyCount = flagBuilder.define(10L, DebugLog.decodeString(""));
        maxBytesB = flagBuilder.define(65536L, DebugLog.decodeString(""));
        sixCount = flagBuilder.define(6L, DebugLog.decodeString(""));
        // 1800000 = 30 × 60000, half of the 3600000 passed for hourMillis.
        halfHourMillis = flagBuilder.define(1800000L, DebugLog.decodeString(""));
        // Built with the same constructor as keyedValueA and keyedValueB, through the same
        // builder, after most of the long flags have been defined.
        keyedValueC = new IdentityFunction(flagBuilder, DebugLog.decodeString(""), DebugLog.decodeString(""));
        hourMillisB = flagBuilder.define(3600000L, DebugLog.decodeString(""));
    }

    /**
     * Each long getter calls getValue on every read, with no caching in this class. The Long cast
     * throws ClassCastException if the value has another type, and unboxing throws
     * NullPointerException if it is null.
     */
    @Override // app.core3.ValueAccessor
    public final long getMediumDelay() {
        return ((Long) mediumDelay.getValue()).longValue();
    }

    /**
     * The String cast lets null through unchanged, unlike the long getters, whose unboxing can
     * never return null.
     */
    @Override // app.core3.ValueAccessor
    public final String getKeyedValueC() {
        return (String) keyedValueC.getValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getMaxBytesB() {
        return ((Long) maxBytesB.getValue()).longValue();
    }

    /**
     * Reads hourMillisB, not hourMillis. Both were created from 3600000 but are separate flags.
     */
    @Override // app.core3.ValueAccessor
    public final long getHourMillisB() {
        return ((Long) hourMillisB.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final String getKeyedValueB() {
        return (String) keyedValueB.getValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getSecondDelayB() {
        // Reads secondDelayB, which was created separately from secondDelay even though both use
        // 1000.
        return ((Long) secondDelayB.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final String getKeyedValueA() {
        return (String) keyedValueA.getValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getHalfHourMillis() {
        return ((Long) halfHourMillis.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getMidLimit() {
        return ((Long) midLimit.getValue()).longValue();
    }

    /**
     * Returns a long because values such as 2419200000 would overflow if narrowed to int.
     */
    @Override // app.core3.ValueAccessor
    public final long getFourWeekMillis() {
        return ((Long) fourWeekMillis.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getTinyCount() {
        return ((Long) tinyCount.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getSixCount() {
        return ((Long) sixCount.getValue()).longValue();
    }

    /**
     * Reads fetchTimeout, the first flag defined. getFetchTimeoutB reads the separately created
     * copy.
     */
    @Override // app.core3.ValueAccessor
    public final long getFetchTimeout() {
        return ((Long) fetchTimeout.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getMinInterval() {
        return ((Long) minInterval.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getDayMillis() {
        return ((Long) dayMillis.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getSecondMillis() {
        return ((Long) secondMillis.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getRetryCount() {
        return ((Long) retryCount.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getMaxSize() {
        return ((Long) maxSize.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getBatchSize() {
        return ((Long) batchSize.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getPageLimit() {
        return ((Long) pageLimit.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getMinuteMillis() {
        return ((Long) minuteMillis.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getDelayMs() {
        return ((Long) delayMs.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getDayMillisB() {
        return ((Long) dayMillisB.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getFetchTimeoutB() {
        return ((Long) fetchTimeoutB.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getWeekMillis() {
        return ((Long) weekMillis.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getShortTimeout() {
        return ((Long) shortTimeout.getValue()).longValue();
    }

    /**
     * dayMillisExtra is the third flag created from 86400000, distinct from dayMillis and
     * dayMillisB.
     */
    @Override // app.core3.ValueAccessor
    public final long getDayMillisExtra() {
        return ((Long) dayMillisExtra.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getWeekMillisB() {
        return ((Long) weekMillisB.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getTwoHourMillis() {
        return ((Long) twoHourMillis.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getHalfDayMillis() {
        return ((Long) halfDayMillis.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getFifteenSecondMillis() {
        return ((Long) fifteenSecondMillis.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getHourMillis() {
        return ((Long) hourMillis.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getMaxBytes() {
        return ((Long) maxBytes.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getSmallLimit() {
        return ((Long) smallLimit.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getSecondDelay() {
        return ((Long) secondDelay.getValue()).longValue();
    }

    @Override // app.core3.ValueAccessor
    public final long getLargeLimit() {
        return ((Long) largeLimit.getValue()).longValue();
    }
}
