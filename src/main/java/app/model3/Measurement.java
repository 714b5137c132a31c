/*
 * Float value with a precision and a unit, compared field by field. The constructor takes value
 * and precision before unit, while toString writes unit first.
 */
package app.model3;

import app.text.TextAppender;
import app.sync2.DebugLog;

import kotlin.jvm.internal.Intrinsics;

import app.hash.HashUtil;

import app.logging.LogUtils;

public final class Measurement {
    public final String unit;
    /**
     * value and precision are mutable and both feed hashCode, so changing them while the object
     * sits in a hash-based collection leaves it under a stale hash.
     */
    public float value;
    public int precision;

    public Measurement(float value, int precision, String unit) {
        this.unit=unit;
        this.value=value;
        this.precision=precision;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        LogUtils.appendText(builder, this.unit, "");
        TextAppender.appendFloat(builder, this.value, "");
        return HashUtil.appendEnd(builder, this.precision, ')');
    }

    @Override
    public int hashCode() {
        int unitHash = this.unit.hashCode() * 31;
        return (Float.floatToIntBits(this.value) + unitHash) * 31 + this.precision;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Measurement)) {
            return false;
        }
        Measurement other = (Measurement) o;
        if (!Intrinsics.areEqual(this.unit, other.unit)) {
            return false;
        }
        // Float.compare, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f.
        // This matches the Float.floatToIntBits term in hashCode, so equal measurements hash
        // alike.
        if (Float.compare(this.value, other.value) != 0) {
            return false;
        }
        if (this.precision != other.precision) {
            return false;
        }
        return true;
    }
}
