/*
 * Converts glucose values between MG_DL and MMOL_L and classifies a reading into low, normal, high
 * or very-high bands for display. The active unit comes from a stored integer preference read
 * through PrefValue, unless the caller passes an override code. levelFor turns any code into a
 * GlucoseUnit, falling back to MG_DL. buildStatus uses adjustForUnit to bring the measured value
 * into the active unit, converts the category thresholds the same way, and picks a title, icon,
 * range text and formatted date for the resulting ItemDetails.
 */
package app.core2;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.model.GlucoseReading;
import app.model.Reading;
import app.model3.GlucoseLevel;
import app.model3.GlucoseUnit;
import app.model3.ItemDetails;
import app.sync2.DebugLog;

import com.pritevik.healthly.lifestyle.R;

import kotlin.reflect.KProperty;

/**
 * Derives glucose-level advice for the active {@link GlucoseUnit}
 * and builds {@link ItemDetails} for a measurement.
 */
public final class GlucoseAdvisor {

    public static final KProperty<Object>[] prefDelegates = new KProperty[] {
            new PropertyReference1Impl(GlucoseAdvisor.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
            new PropertyReference1Impl(GlucoseAdvisor.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
            new PropertyReference1Impl(GlucoseAdvisor.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
            new PropertyReference1Impl(GlucoseAdvisor.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
            new PropertyReference1Impl(GlucoseAdvisor.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
    };

    public static final GlucoseAdvisor INSTANCE = new GlucoseAdvisor();

    /**
     * Returns null when the reading resolves to no category; otherwise the displayed value decides
     * the band, while the returned details keep the reading's original unit and value.
     */
    public static ItemDetails buildStatus(
            Reading reading,
            boolean invertedOrder,
            Float overrideGlucose,
            Integer overrideUnitCode) {
        PrefValue<Integer> unitPref = new PrefValue<>(DebugLog.decodeString(""), 0);
        // With no override and nothing stored, the preference default 0 is used and mapped through
        // levelFor.
        int unitCode = overrideUnitCode != null
                ? overrideUnitCode
                : ((Number) unitPref.read()).intValue();
        // An overrideGlucose is used as given, without conversion, so it must already be in the
        // active unit to be compared with the converted thresholds.
        float displayGlucose = overrideGlucose != null
                ? overrideGlucose
                : adjustForUnit(reading.unit, reading.value, unitCode);

        GlucoseUnit activeUnit = levelFor(unitCode);
        String unitLabel = activeUnit.label;

        GlucoseReading resolved = reading.resolveCategory();
        if (resolved == null) return null;

        // An unrecognized threshold unit code resolves to MG_DL, so its thresholds are treated as
        // MG_DL values.
        GlucoseUnit sourceUnit = INSTANCE.levelFor(resolved.unit);
        float lowerBound = resolved.lowThreshold;
        float upperBound = resolved.highThreshold;
        float extremeBound = resolved.reading;

        // Bring the thresholds into the active unit.
        switch (sourceUnit) {
            case MG_DL:
                // Any active code other than MG_DL's divides, e.g. thresholds 70, 140, 200 become
                // about 3.9, 7.8, 11.1.
                if (unitCode != GlucoseUnit.MG_DL.code) {
                    lowerBound /= 18;
                    upperBound /= 18;
                    extremeBound /= 18;
                }
                break;
            case MMOL_L:
                if (unitCode != GlucoseUnit.MMOL_L.code) {
                    lowerBound *= 18;
                    upperBound *= 18;
                    extremeBound *= 18;
                }
                break;
        }

        // Each band has two drawables, and invertedOrder switches every band to its alternate one.
        int zeroIcon = invertedOrder ? R.drawable.od : R.drawable.oc;
        int nineIcon = invertedOrder ? R.drawable.of : R.drawable.oe;
        int sevenIcon = invertedOrder ? R.drawable.o8 : R.drawable.o7;
        int fiveIcon = invertedOrder ? R.drawable.ob : R.drawable.oa;

        ItemDetails result;
        String title;
        String subtitle;
        String date;

        // Bands are half-open: [lower, upper) is NORMAL and [upper, extreme) is HIGH, so a value
        // exactly on a bound goes to the higher band; with bounds 3.9, 7.8, 11.1 a displayed 7.8
        // is HIGH. A NaN value fails every comparison and lands in VERY_HIGH.
        if (displayGlucose < lowerBound) {
            title = AppContext.getString(R.string.cd);
            subtitle = unitLabel + "<" + AndroidUtils.roundToOneDecimal(lowerBound);
            date = AndroidUtils.formatDate(reading.startedAt, DebugLog.decodeString(""));
            result = new ItemDetails(title, zeroIcon, subtitle, unitLabel, date,
                    reading.unit, reading.value, GlucoseLevel.LOW);
        } else if (lowerBound <= displayGlucose && displayGlucose < upperBound) {
            title = AppContext.getString(R.string.ce);
            subtitle = AndroidUtils.roundToOneDecimal(lowerBound)
                    + DebugLog.decodeString("") + unitLabel + "<"
                    + AndroidUtils.roundToOneDecimal(upperBound);
            date = AndroidUtils.formatDate(reading.startedAt, DebugLog.decodeString(""));
            result = new ItemDetails(title, nineIcon, subtitle, unitLabel, date,
                    reading.unit, reading.value, GlucoseLevel.NORMAL);
        } else if (upperBound <= displayGlucose && displayGlucose < extremeBound) {
            title = AppContext.getString(R.string.cf);
            subtitle = AndroidUtils.roundToOneDecimal(upperBound)
                    + DebugLog.decodeString("") + unitLabel + "<"
                    + AndroidUtils.roundToOneDecimal(extremeBound);
            date = AndroidUtils.formatDate(reading.startedAt, DebugLog.decodeString(""));
            result = new ItemDetails(title, sevenIcon, subtitle, unitLabel, date,
                    reading.unit, reading.value, GlucoseLevel.HIGH);
        } else {
            title = AppContext.getString(R.string.cc);
            subtitle = unitLabel + DebugLog.decodeString("")
                    + AndroidUtils.roundToOneDecimal(extremeBound);
            date = AndroidUtils.formatDate(reading.startedAt, DebugLog.decodeString(""));
            result = new ItemDetails(title, fiveIcon, subtitle, unitLabel, date,
                    reading.unit, reading.value, GlucoseLevel.VERY_HIGH);
        }

        return result;
    }

    /**
     * Label of the stored unit, ignoring any override.
     */
    public static String getLevelLabel() {
        PrefValue<Integer> unitPref = new PrefValue<>(DebugLog.decodeString(""), 0);
        return levelFor(((Number) unitPref.read()).intValue()).label;
    }

    /**
     * Linear search over the enum; unknown codes fall back to MG_DL rather than failing.
     */
    public static GlucoseUnit levelFor(int code) {
        for (GlucoseUnit g : GlucoseUnit.values()) {
            if (g.code == code) {
                return g;
            }
        }
        return GlucoseUnit.MG_DL;
    }

    public static GlucoseUnit getStoredLevel() {
        PrefValue<Integer> unitPref = new PrefValue<>(DebugLog.decodeString(""), 0);
        return levelFor(((Number) unitPref.read()).intValue());
    }

    /**
     * Only the source code is checked against the two known units, and any target different from
     * it converts: 180 from MG_DL gives 10, and 5.5 from MMOL_L gives 99. Unknown source codes
     * return the value unchanged.
     */
    public static float adjustForUnit(int fromCode, float value, Integer toCodeOverride) {
        PrefValue<Integer> unitPref = new PrefValue<>(DebugLog.decodeString(""), 0);
        int to = toCodeOverride != null
                ? toCodeOverride
                : ((Number) unitPref.read()).intValue();
        // 18 is the factor between the two units.
        if (fromCode == GlucoseUnit.MG_DL.code) {
            if (to != fromCode) return value / 18;
        } else if (fromCode == GlucoseUnit.MMOL_L.code) {
            if (to != fromCode) return value * 18;
        }
        return value;
    }

    /** Converts into the unit stored in the preferences. */
    public static float adjustToStoredUnit(GlucoseAdvisor advisor, int fromCode, float value) {
        // Passing a null override makes adjustForUnit read the stored unit preference.
        return adjustForUnit(fromCode, value, null);
    }
}
