/*
 * Holds static helpers for interleaving two strings, reading a bounded numeric JVM system
 * property, and blending ARGB colors in linear light. It is also a singleton ServiceSupplier that
 * reports a count from ServiceHolder. The sRGB conversions toLinear and toSrgb feed blendColors,
 * and systemPropertyInt$default passes through to systemPropertyLong.
 */
package app.sync2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.core3.ServiceHolder;
import app.ui.DispatcherHub;

public final class ColorUtils implements ServiceSupplier {
    public static final ColorUtils INSTANCE = new ColorUtils();

    /**
     * Alternates characters, taking one from str and then one from str2, so str must be equal in
     * length or exactly one longer; for example "ace" and "bd" give "abcde".
     */
    public static String interleave(String str, String str2) {
        int length = str.length() - str2.length();
        if (length >= 0 && length <= 1) {
            int length2 = str.length();
            int length3 = str2.length();
            StringBuilder sb = new StringBuilder(length2 + length3);
            for (int i = 0; i < str.length(); i++) {
                sb.append(str.charAt(i));
                if (str2.length() > i) {
                    sb.append(str2.charAt(i));
                }
            }
            return sb.toString();
        }
        // Reached when str is shorter than str2 or longer by two or more, as with "a" and "bc".
        throw new IllegalArgumentException(DebugLog.decodeString(""));
    }

    /**
     * Returns default j when property str is unset or unreadable; otherwise parses it as a base-10
     * long and requires it to lie in the inclusive range j2 to j3.
     */
    public static final long systemPropertyLong(String str, long j, long j2, long j3) {
        String systemProperty$default = null;
        Long longOrNull;
        // A SecurityException is swallowed, so a blocked read behaves like an unset property and
        // returns j.
        try {
            systemProperty$default = System.getProperty(str);
        } catch (SecurityException unused) {
        }
        if (systemProperty$default != null) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            DispatcherHub.checkRange(10);
            int length = systemProperty$default.length();
            parsed:
            {
                invalid:
                {
                    // An empty value skips parsing and ends as null, which throws below.
                    if (length != 0) {
                        char charAt = systemProperty$default.charAt(0);
                        int compareTo = Intrinsics.compare(charAt, 48);
                        long j4 = -9223372036854775807L;
                        boolean isNegative;
                        int i;
                        // A first char below '0' can only be a sign, and it needs at least one
                        // digit after it; a lone "-" or "+" is invalid.
                        if (compareTo < 0) {
                            if (length == 1) {
                                break invalid;
                            }
                            if (charAt == '-') {
                                // A leading '-' lets the value reach Long.MIN_VALUE; without it
                                // the limit is -Long.MAX_VALUE.
                                j4 = Long.MIN_VALUE;
                                isNegative = true;
                            } else {
                                if (charAt != '+') {
                                    break invalid;
                                }
                                isNegative = false;
                            }
                            i = 1;
                        } else {
                            isNegative = false;
                            i = 0;
                        }
                        // Digits are accumulated as a negative value to reach Long.MIN_VALUE without overflow.
                        long j5 = 0L;
                        // j6 starts as a sentinel limit; the first time j5 drops below it, it is
                        // swapped for j4 / 10, the true bound before multiplying by 10.
                        long j6 = -256204778801521550L;
                        while (true) {
                            if (i >= length) {
                                if (isNegative) {
                                    longOrNull = j5;
                                    break parsed;
                                }
                                longOrNull = -j5;
                                break parsed;
                            }
                            // Any char that is not a decimal digit, such as the "x" in "12x",
                            // stops the loop and makes the value invalid.
                            int digit = Character.digit((int) systemProperty$default.charAt(i), 10);
                            if (digit < 0) {
                                break;
                            }
                            if (j5 < j6) {
                                if (j6 != -256204778801521550L) {
                                    break;
                                }
                                j6 = j4 / 10;
                                if (j5 < j6) {
                                    break;
                                }
                            }
                            long j7 = j5 * 10;
                            long j8 = digit;
                            // Rejects a digit that would push the negative accumulator past j4, so
                            // "9223372036854775808" without a minus is treated as unparsable, not
                            // wrapped.
                            if (j7 < j4 + j8) {
                                break;
                            }
                            j5 = j7 - j8;
                            i++;
                        }
                    }
                }
                longOrNull = null;
            }
            if (longOrNull != null) {
                // With j2 = 1 and j3 = 100, the value "42" returns 42 while "0" or "101" throws
                // IllegalStateException.
                if (!(j2 <= longOrNull.longValue() && longOrNull.longValue() <= j3)) {
                    throw new IllegalStateException((DebugLog.decodeString("") + str + DebugLog.decodeString("") + j2 + DebugLog.decodeString("") + j3 + DebugLog.decodeString("") + longOrNull + "'").toString());
                }
                return longOrNull.longValue();
            }
            // The value is present but not a valid long, so the method fails here instead of
            // falling back to j.
            throw new IllegalStateException((DebugLog.decodeString("") + str + DebugLog.decodeString("") + systemProperty$default + "'").toString());
        }
        return j;
    }

    /**
     * Blends from color i at f = 0 to color i2 at f = 1. Alpha is interpolated directly, and red,
     * green and blue are mixed in linear light and then converted back to sRGB, giving each
     * channel a 0 to 255 value.
     */
    public static int blendColors(float f, int i, int i2) {
        // Equal colors skip all the conversion work and return i as it is.
        if (i == i2) {
            return i;
        }
        float f2 = ((i >> 24) & 255) / 255.0f;
        float linear = toLinear(((i >> 16) & 255) / 255.0f);
        float linear2 = toLinear(((i >> 8) & 255) / 255.0f);
        float linear3 = toLinear((i & 255) / 255.0f);
        float linear4 = toLinear(((i2 >> 16) & 255) / 255.0f);
        float linear5 = toLinear(((i2 >> 8) & 255) / 255.0f);
        float linear6 = toLinear((i2 & 255) / 255.0f);
        // Alpha uses the plain formula (a2 - a1) * f + a1; at f = 0.5 with alphas 0 and 255 it
        // gives about 0.5, which rounds to 128.
        float scaleAndOffset = (((i2 >> 24) & 255) / 255.0f - f2) * f + f2;
        float scaleAndOffset2 = (linear4 - linear) * f + linear;
        float scaleAndOffset3 = (linear5 - linear2) * f + linear2;
        float scaleAndOffset4 = (linear6 - linear3) * f + linear3;
        float srgb = toSrgb(scaleAndOffset2) * 255.0f;
        float srgb2 = toSrgb(scaleAndOffset3) * 255.0f;
        float srgb3 = toSrgb(scaleAndOffset4) * 255.0f;
        // Each rounded channel is shifted into its byte; an f outside 0 to 1 can yield values past
        // 255 that spill into the next byte.
        return (Math.round(scaleAndOffset * 255.0f) << 24) | (Math.round(srgb) << 16) | (Math.round(srgb2) << 8) | Math.round(srgb3);
    }

    /**
     * Returns ServiceHolder's getSixCount narrowed to int and boxed as an Integer.
     */
    @Override // app.sync2.ServiceSupplier
    public Object provideValue() {
        List list = CacheSettings.registry;
        return Integer.valueOf((int) ServiceHolder.INSTANCE.get().getSixCount());
    }

    /**
     * Converts one sRGB channel in 0 to 1 to linear light, using a straight segment up to 0.04045
     * and a 2.4 power curve above it.
     */
    public static float toLinear(float f) {
        if (f <= 0.04045f) {
            return f / 12.92f;
        }
        return (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * Mask bit 4 replaces the minimum with 1, and mask bit 8 replaces the maximum with
     * Integer.MAX_VALUE; the long result is cast to int.
     */
    public static int systemPropertyInt$default(String str, int i, int i2, int i3, int i4) {
        return (int) systemPropertyLong(str, i, (i4 & 4) != 0 ? 1 : i2, (i4 & 8) != 0 ? Integer.MAX_VALUE : i3);
    }

    /**
     * Inverse of toLinear: linear segment up to 0.0031308, then 1.055 times f to the power 1/2.4,
     * minus 0.055.
     */
    public static float toSrgb(float f) {
        if (f <= 0.0031308f) {
            return f * 12.92f;
        }
        return (float) ((Math.pow(f, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }
}
