/*
 * Color and list helpers. lstarToArgb turns an L* value into an opaque ARGB color by way of XYZ,
 * scaling by D65_WHITE and letting XyzConverter do the final packing. computeMidLuminance and
 * linearizeChannel give luminance on a 0..100 scale, the first for L* 50 and the second for one
 * 0..255 channel. The rest are stateless list and comparison helpers that return shared or
 * singleton lists for small inputs. There is also a ValueProvider whose value comes from
 * ServiceHolder.settings.
 */
package app.core;

import app.sync2.DebugLog;
import kotlin.collections.ArrayAsCollection;
import app.collections.ArrayConversions;
import kotlin.collections.EmptyList;
import app.color.XyzConverter;
import app.core3.ServiceHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColorMath implements ValueProvider {

    public static final float[][] RGB_TO_XYZ = {
        {0.4012880f, 0.6501730f, -0.0514610f},
        {-0.250268f, 1.2044140f, 0.0458540f},
        {-0.002079f, 0.0489520f, 0.9531270f}
    };

    public static final float[][] XYZ_TO_RGB = {
        {1.8620678f, -1.0112547f, 0.14918678f},
        {0.38752654f, 0.62144744f, -0.00897398f},
        {-0.0158415f, -0.03412294f, 1.0499644f}
    };

    /**
     * Reference white used by lstarToArgb: each XYZ component is its ratio times the matching
     * entry here, so a ratio of 1 gives Y = 100.
     */
    public static final float[] D65_WHITE = new float[]{95.0470f, 100.0f, 108.883f};

    public static final float[][] SRGB_TO_XYZ = {
        {0.41233894f, 0.35762063f, 0.18051042f},
        {0.2126f, 0.7152f, 0.0722f},
        {0.01932141f, 0.11916382f, 0.9503448f}
    };

    public static final ColorMath INSTANCE = new ColorMath();

    /**
     * Inverts L* through XYZ to ARGB. Inputs below 1 return opaque black and inputs above 99
     * return opaque white, so only values from 1 to 99 reach the conversion.
     */
    public static int lstarToArgb(float lstar) {
        if (lstar < 1.0f) return 0xFF000000;  // Black
        if (lstar > 99.0f) return 0xFFFFFFFF;  // White

        // fy is the cube-root domain value; for example, L* 50 gives fy = 66/116 ≈ 0.5690.
        final float fy = (lstar + 16.0f) / 116.0f;
        // Above 8 the cube applies, so L* 50 gives 0.5690^3 ≈ 0.1842. At or below 8 the linear
        // segment is used instead, so L* 5 gives 5/903.2963 ≈ 0.005535.
        final float yYn = (lstar > 8.0f) ? fy * fy * fy : lstar / 903.2963f;

        // The X and Z ratios use the same test and the same value as each other. Below the
        // 0.008856452 cut, (fy*116-16) is just L* again, so all three components share one ratio
        // before the white scaling.
        final float fxi = fy * fy * fy > 0.008856452f
            ? fy * fy * fy
            : (fy * 116.0f - 16.0f) / 903.2963f;
        final float fzi = fy * fy * fy > 0.008856452f
            ? fy * fy * fy
            : (fy * 116.0f - 16.0f) / 903.2963f;

        // For L* 50 this yields about X 17.51, Y 18.42 and Z 20.06 before XyzConverter packs the
        // color.
        final float x = fxi * D65_WHITE[0];
        final float y = yYn * D65_WHITE[1];
        final float z = fzi * D65_WHITE[2];

        return XyzConverter.argbFromXyz(x, y, z);
    }

    /**
     * Luminance of L* 50 on the 0..100 scale: (66/116)^3 × 100 ≈ 18.42. The power is computed in
     * double and narrowed to float before the scaling.
     */
    public static float computeMidLuminance() {
        return (float) Math.pow((50.0f + 16.0) / 116.0, 3) * 100.0f;
    }

    /**
     * Maps an 8-bit channel to linear light scaled to 0..100. Normalized values at or below
     * 0.04045 use the straight-line segment and the rest use the 2.4 power curve. Examples: 255 →
     * 100, 128 → about 21.6, 10 → about 0.30. Input is not clamped.
     */
    public static float linearizeChannel(final int channel) {
        // Normalized channel
        float normalizedChannel = channel / 255.0f;
        // Linearized channel, scaled to 0..100
        return (normalizedChannel <=
            0.04045f ? normalizedChannel / 12.92f : (float) Math.pow((normalizedChannel + 0.055f) / 1.055f, 2.4f)) * 100;
    }

    /**
     * Shrinks small lists to shared forms. Size 0 returns EmptyList.INSTANCE, size 1 returns a new
     * immutable singleton holding element 0, and any larger list is returned itself, unchanged.
     */
    public static final List ArraysUtilJVM___ArraysJvmKt___secondaryCacheKey(List receiver) {
        DebugLog.decodeString("");
        int size;
        size = receiver.size();
        if (size == 0) {
            receiver = EmptyList.INSTANCE;
        } else {
            if (size == 1) {
                receiver = ArraysUtilJVM___ArraysJvmKt_singletonList(receiver.get(0));
            }
        }
        return receiver;
    }

    /**
     * The value is fetched from ServiceHolder.settings on every call and is not cached here.
     */
    @Override
    public Object provideValue() {
        // Reading the registry makes sure it is loaded
        List list = FlagRegistry.FLAGS;
        return ServiceHolder.settings.get().primaryValue();
    }

    /**
     * Builds a new mutable ArrayList. A zero-length array gives an empty list; otherwise the
     * elements are added in array order through ArrayAsCollection. A null array fails the not-null
     * check first.
     */
    public static final ArrayList ArraysUtilJVM___ArraysJvmKt_newArrayList(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, DebugLog.decodeString(""));
        if (elements.length == 0) {
            return new ArrayList();
        }
        return new ArrayList(new ArrayAsCollection(elements, true));
    }

    /**
     * The result is immutable and fixed at one element, and the not-null check always passes
     * because Collections.singletonList does not return null.
     */
    public static final List ArraysUtilJVM___ArraysJvmKt_singletonList(Object element) {
        List<Object> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, DebugLog.decodeString(""));
        return singletonList;
    }

    /**
     * Returns the last valid index, size - 1. An empty list gives -1.
     */
    public static final int ArraysKt___ArraysKt_getLastIndex(List receiver) {
        Intrinsics.checkNotNullParameter(receiver, DebugLog.decodeString(""));
        return receiver.size() - 1;
    }

    /**
     * Never returns normally; it throws ArithmeticException with a decoded message.
     */
    public static final void MathKt__MathHKt_fail() {
        throw new ArithmeticException(DebugLog.decodeString(""));
    }

    /**
     * A non-empty array goes through ArrayConversions.asList, while an empty one returns the
     * shared EmptyList.INSTANCE rather than a new list.
     */
    public static final List ArraysUtilJVM___ArraysJvmKt_listOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, DebugLog.decodeString(""));
        if (elements.length > 0) {
            return ArrayConversions.asList(elements);
        } else {
            return EmptyList.INSTANCE;
        }
    }

    /**
     * Null-tolerant ordering. The same reference, including two nulls, gives 0. Null sorts before
     * any non-null value, so null vs 5 gives -1 and 5 vs null gives 1. Otherwise the natural
     * compareTo decides.
     */
    public static final int ArraysUtilJVM___ArraysJvmKt_compareNullable(Comparable v1, Comparable v2) {
        if (v1 == v2) {
            return 0;
        }
        if (v1 == null) {
            return -1;
        }
        if (v2 == null) {
            return 1;
        }
        return v1.compareTo(v2);
    }
}
