/*
 * Holds one glucose measurement as public mutable fields: a timestamp, a unit code, low and high
 * thresholds and the reading. The three format methods share one path: each passes a float, the
 * unit code and a digit count to GlucoseAdvisor.adjustForUnit, rounds the result with AndroidUtils
 * and turns it into a string. getStatusLabel maps the timestamp field onto a StatusLevel and picks
 * a string resource for it. equals and hashCode cover all five fields.
 */
package app.model;

import app.sync2.DebugLog;
import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.core2.GlucoseAdvisor;

import app.model3.GlucoseUnit;
import app.enums.StatusLevel;

import app.ads4.ParseFailure;

import app.text.TextAppender;
import app.ui.LogMessageBuilder;


import com.pritevik.healthly.lifestyle.R;

import java.io.Serializable;

public final class GlucoseReading implements Serializable {

    public long timestampMillis;

    public int unit;

    public float lowThreshold;

    public float highThreshold;

    public float reading;

    /**
     * 格式化血糖值，根据单位转换
     */
    public final String formatReading(int digits) {
        // The unit code goes in with the stored value so the helper can adjust it before rounding;
        // formatHighThreshold and formatLowThreshold repeat this chain for the thresholds.
        return String.valueOf(AndroidUtils.roundToOneDecimal(GlucoseAdvisor.adjustForUnit(this.unit, this.reading, digits)));
    }

    /**
     * 获取状态标签
     */
    public final String getStatusLabel() {
        long timestampMillis = this.timestampMillis;

        StatusLevel level;
        StatusLevel[] levels = StatusLevel.values();
        String result;
        // The labelled block lets a match jump past the NONE fallback, so NONE is used only when
        // no StatusLevel constant's value equals the timestamp field.
        search:
        {
            for (StatusLevel candidate : levels) {
                if (candidate.value == timestampMillis) {
                    level = candidate;
                    break search;
                }
            }

            level = StatusLevel.NONE;
        }

        // Dispatch is by declaration position, so reordering the StatusLevel constants changes
        // which string each level gets; an ordinal above 8 throws ParseFailure.
        switch (level.ordinal()) {
            case 0:
                result = AppContext.getString(R.string.co);
                break;
            case 1:
                result = AppContext.getString(R.string.cn);
                break;
            case 2:
                result = AppContext.getString(R.string.cq);
                break;
            case 3:
                result = AppContext.getString(R.string.cp);
                break;
            case 4:
                result = AppContext.getString(R.string.ci);
                break;
            case 5:
                result = AppContext.getString(R.string.cj);
                break;
            case 6:
                result = AppContext.getString(R.string.ck);
                break;
            case 7:
                result = AppContext.getString(R.string.cm);
                break;
            case 8:
                result = AppContext.getString(R.string.cl);
                break;
            default:
                throw new ParseFailure();
        }

        return result;
    }

    public final String formatHighThreshold(int digits) {
        return String.valueOf(AndroidUtils.roundToOneDecimal(GlucoseAdvisor.adjustForUnit(this.unit, this.highThreshold, digits)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(DebugLog.decodeString(""));
        TextAppender.appendLong(sb, this.timestampMillis, "");
        LogMessageBuilder.appendNumberAndText(sb, this.unit, "");
        TextAppender.appendFloat(sb, this.lowThreshold, "");
        TextAppender.appendFloat(sb, this.highThreshold, "");
        return sb.append(this.reading).append(')').toString();
    }

    public final String formatLowThreshold(int digits) {
        return String.valueOf(AndroidUtils.roundToOneDecimal(GlucoseAdvisor.adjustForUnit(this.unit, this.lowThreshold, digits)));
    }

    public GlucoseReading(long timestampMillis, int unit, float lowThreshold, float highThreshold, float reading) {
        super();
        this.timestampMillis = timestampMillis;
        this.unit = unit;
        this.lowThreshold = lowThreshold;
        this.highThreshold = highThreshold;
        this.reading = reading;
    }

    // mask 的各位决定对应字段是否取默认值
    public GlucoseReading(long timestampMillis, float highThreshold, float reading, int mask) {
        // A set bit chooses the default and a clear bit keeps the argument. lowThreshold has no
        // argument, so a clear bit 4 gives 0.0, and a clear bit 2 gives unit 0. Mask 8 keeps the
        // timestamp and reading arguments but sets unit 0, low 0.0 and high 99.
        this(
            (mask & 1) != 0 ? 0L : timestampMillis,
            (mask & 2) != 0 ? GlucoseUnit.MG_DL.code : 0,
            (mask & 4) != 0 ? 72.0F : 0.0F,
            (mask & 8) != 0 ? 99.0F : highThreshold,
            (mask & 16) != 0 ? 126.0F : reading
        );
    }

    public GlucoseReading() {
        // Mask 31 sets all five bits, giving timestamp 0, the MG_DL code, 72, 99 and 126.
        this(0L, 0.0F, 0.0F, 31);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GlucoseReading)) {
            return false;
        } else {
            GlucoseReading o = (GlucoseReading)other;
            if (this.timestampMillis != o.timestampMillis) {
                return false;
            } else if (this.unit != o.unit) {
                return false;
            } else if (Float.compare(this.lowThreshold, o.lowThreshold) != 0) {
                return false;
            } else if (Float.compare(this.highThreshold, o.highThreshold) != 0) {
                return false;
            } else {
                return Float.compare(this.reading, o.reading) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit timestamp into an int by XORing its high and low halves, so a change in
        // either half still changes the hash.
        int result = (int)(this.timestampMillis ^ this.timestampMillis >>> 32);
        result = result * 31 + this.unit;
        result = result * 31 + Float.floatToIntBits(this.lowThreshold);
        result = result * 31 + Float.floatToIntBits(this.highThreshold);
        result = result * 31 + Float.floatToIntBits(this.reading);
        return result;
    }
}
