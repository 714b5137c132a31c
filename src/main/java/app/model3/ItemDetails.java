/*
 * Immutable record of one displayed reading: a name, an icon id, range, unit label and time texts,
 * a unit code, a float value and a GlucoseLevel. equals checks each field in declaration order.
 * hashCode folds the same fields in that order with multiplier 31, so equal records hash alike.
 * toString writes every field in order and ends with level and a closing parenthesis.
 */
package app.model3;

import kotlin.jvm.internal.Intrinsics;

import app.text.TextAppender;
import app.ui.LogMessageBuilder;

import app.hash.HashUtil;

import app.logging.LogUtils;

import app.sync2.DebugLog;


public final class ItemDetails {
    public final String name;
    public final int icon;
    public final String range;
    public final String unitLabel;
    public final String time;
    public final int unit;
    public final float value;
    public final GlucoseLevel level;

    public ItemDetails(String name, int icon, String range, String unitLabel, String time, int unit, float value, GlucoseLevel level) {
        this.name = name;
        this.icon = icon;
        this.range = range;
        this.unitLabel = unitLabel;
        this.time = time;
        this.unit = unit;
        this.value = value;
        this.level = level;
    }

    @Override
    public final int hashCode() {
        // name must be non-null here, although equals tolerates null names. For example, a name
        // hash of 1 and icon 2 give (31 + 2)*31 = 1023.
        int result = (this.name.hashCode() * 31 + this.icon) * 31;
        result = HashUtil.combine(this.range, result, 31);
        result = HashUtil.combine(this.unitLabel, result, 31);
        result = (HashUtil.combine(this.time, result, 31) + this.unit) * 31;
        // floatToIntBits agrees with Float.compare in equals. NaN counts as equal to NaN, while
        // 0.0f and -0.0f count as different, so both methods treat these cases alike.
        result = (Float.floatToIntBits(this.value) + result) * 31;
        return this.level.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(DebugLog.decodeString(""));
        LogUtils.appendText(b, this.name, "");
        LogMessageBuilder.appendNumberAndText(b, this.icon, "");
        LogUtils.appendText(b, this.range, "");
        LogUtils.appendText(b, this.unitLabel, "");
        LogUtils.appendText(b, this.time, "");
        LogMessageBuilder.appendNumberAndText(b, this.unit, "");
        TextAppender.appendFloat(b, this.value, "");
        b.append(this.level);
        b.append(')');
        return b.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemDetails)) {
            return false;
        }
        ItemDetails o = (ItemDetails) other;
        if (!Intrinsics.areEqual(this.name, o.name)) {
            return false;
        }
        if (this.icon != o.icon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.range, o.range)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unitLabel, o.unitLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.time, o.time)) {
            return false;
        }
        if (this.unit != o.unit) {
            return false;
        }
        if (Float.compare(this.value, o.value) != 0) {
            return false;
        }
        // level is compared by reference, so equal records need the identical GlucoseLevel
        // instance.
        return this.level == o.level;
    }
}
