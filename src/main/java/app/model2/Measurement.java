/*
 * Stores a labelled summary of four int statistics with value equality over all five final fields.
 * The mutable lastUpdated is left out of equals, hashCode and toString.
 */
package app.model2;

import app.hash.HashUtil;
import app.logging.LogUtils;
import app.sync2.DebugLog;
import app.ui.LogMessageBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class Measurement {
    public final String label;
    public final int minValue;
    public final int maxValue;
    public final int avgValue;
    public final int count;

    public long lastUpdated;

    /**
     * Parameters map in order: unit to label, randomMin to minValue, randomMax to maxValue,
     * todayAvg to avgValue, recordCount to count.
     */
    public Measurement(String unit, int randomMin, int randomMax, int todayAvg, int recordCount) {
        this.label = unit;
        this.minValue = randomMin;
        this.maxValue = randomMax;
        this.avgValue = todayAvg;
        this.count = recordCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(DebugLog.decodeString(""));
        LogUtils.appendText(sb, label, "");
        LogMessageBuilder.appendNumberAndText(sb, minValue, "");
        LogMessageBuilder.appendNumberAndText(sb, maxValue, "");
        LogMessageBuilder.appendNumberAndText(sb, avgValue, "");
        return HashUtil.appendEnd(sb, count, ')');
    }

    @Override
    public final int hashCode() {
        // After each int is added, the sum is multiplied by 31 before the next field, except
        // count, which is added last. For label "a" (hash 97) and ints 1, 2, 3, 4 this yields
        // 89613347.
        int i = 31 * label.hashCode();
        i = 31 * (i + minValue);
        i = 31 * (i + maxValue);
        i = 31 * (i + avgValue);
        return i + count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Measurement)) return false;
        Measurement o = (Measurement) obj;
        if (!Intrinsics.areEqual(label, o.label)) return false;
        if (minValue != o.minValue) return false;
        if (maxValue != o.maxValue) return false;
        if (avgValue != o.avgValue) return false;
        return count == o.count;
    }
}
