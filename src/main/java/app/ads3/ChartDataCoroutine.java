/*
 * Builds the line datasets for a chart of readings and stores them in a shared ChartState. It lays
 * out one x slot per calendar day, starting a month before the first reading and ending a month
 * after the last. It records each day's midnight-to-slot mapping and the slots that fall on the
 * 1st of a month, then places each reading at its day's slot plus the fraction of the day. Three
 * sets come out: an invisible zero baseline across every slot, month labels above the highest
 * value, and the smoothed readings. The body never suspends, so invokeSuspend returns the list
 * directly.
 */
package app.ads3;

import kotlin.Unit;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.core2.GlucoseAdvisor;
import kotlin.jvm.functions.Function2;
import app.model.Reading;
import kotlinx.coroutines.CoroutineScope;
import app.sync2.DebugLog;
import app.util2.CoroutineUtils;
import app.widget.WidgetUtils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import chart.render.LabeledEntry;

import com.pritevik.healthly.lifestyle.R;

import core.util.UnitValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.manager.BloodSugarCharManager$createChartData$2", f = "BloodSugarCharManager.kt", l = {}, m = "invokeSuspend")
public final class ChartDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Shared output whose fields are cleared and refilled on each run, so holders of this object
    // see the latest result.
    public final ChartState chartData;
    // Expected in ascending startedAt order, because the first and last elements set the day
    // range.
    public final List<Reading> records;

    public ChartDataCoroutine(ChartState chartState, List<Reading> list, Continuation<? super ChartDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.chartData = chartState;
        this.records = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance over the same chart state and readings and ignores the scope
        // argument.
        return (Continuation<Unit>) (Continuation) new ChartDataCoroutine(this.chartData, this.records, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once, passing the unit value as its incoming result.
        return ((ChartDataCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList<LineDataSet> arrayList;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // Resets all derived state first so that a second run does not append to the previous
        // days, month starts or datasets.
        this.chartData.maxValue = 0.0f;
        this.chartData.dateIndexMap.clear();
        this.chartData.monthStartIndices.clear();
        this.chartData.charts.clear();
        // With no readings, the shared state stays cleared and a new empty list is returned
        // instead of the charts list.
        if (!this.records.isEmpty()) {
            ChartState chartState = this.chartData;
            Date date = new Date(((Reading) this.records.get(0)).startedAt);
            Date date2 = new Date(((Reading) this.records.get(this.records.size() - 1)).startedAt);
            chartState.getClass();
            // One slot per day, from a month before the first reading to a month after the last.
            ArrayList arrayList2 = new ArrayList();
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            // Fields 11 to 14 are hour of day, minute, second and millisecond, so this snaps the
            // start to local midnight before field 2, the month, moves it back by one.
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            instance.add(2, -1);
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(date2);
            // The end is set to the last millisecond of the last reading's day and then moved one
            // month later, so that final day still gets a slot.
            instance2.set(11, 23);
            instance2.set(12, 59);
            instance2.set(13, 59);
            instance2.set(14, 999);
            instance2.add(2, 1);
            // Each pass adds one day, mapping that day's local midnight in millis to its slot
            // index. For example, if the range starts on the 15th of a 28-day month, slots 0 to 13
            // cover the 15th to the 28th, and the 1st of the next month becomes slot 14 and goes
            // into monthStartIndices.
            while (instance.getTime().before(instance2.getTime())) {
                arrayList2.add(instance.getTime());
                chartState.dateIndexMap.put(Long.valueOf(instance.getTimeInMillis()), Integer.valueOf(arrayList2.size() - 1));
                // Field 5 is the day of the month.
                if (instance.get(5) == 1) {
                    chartState.monthStartIndices.add(Integer.valueOf(arrayList2.size() - 1));
                }
                // Field 6 is the day of the year; adding to it rolls over month and year ends
                // while keeping the time at midnight, so the keys match the per-reading midnights
                // computed below.
                instance.add(6, 1);
            }
            chartState.dates = arrayList2;
            ArrayList arrayList3 = new ArrayList();
            int size = this.chartData.dates.size();
            for (int i = 0; i < size; i++) {
                // One zero point per slot makes the x range cover every day, even days with no
                // readings.
                arrayList3.add(new Entry((float) i, 0.0f));
            }
            LineDataSet lineDataSet = new LineDataSet(arrayList3, DebugLog.decodeString(""));
            // Zero width and no circles, fill or values keep this baseline from showing as a
            // visible line.
            lineDataSet.setLineWidth(0.0f);
            AppContext.INSTANCE.getClass();
            lineDataSet.setColor(ContextCompat.getColor(AppContext.requireContext(), R.color.dq));
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setDrawFilled(false);
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawHighlightIndicators(false);
            ArrayList arrayList4 = new ArrayList();
            for (Reading reading : this.records) {
                ChartState chartState2 = this.chartData;
                long j = reading.startedAt;
                Calendar instance3 = Calendar.getInstance();
                instance3.setTime(new Date(j));
                instance3.set(11, 0);
                instance3.set(12, 0);
                instance3.set(13, 0);
                instance3.set(14, 0);
                // Finds the reading's slot by its day's midnight. A reading outside the range, as
                // can happen when the list is not in ascending time order, finds no slot and is
                // skipped.
                Integer num = (Integer) chartState2.dateIndexMap.get(new Long(instance3.getTime().getTime()));
                if (num != null) {
                    int intValue = num.intValue();
                    AndroidUtils androidUtils = AndroidUtils.INSTANCE;
                    GlucoseAdvisor glucoseAdvisor = GlucoseAdvisor.INSTANCE;
                    int i2 = reading.unit;
                    float f = reading.value;
                    // The value is converted according to its unit code and rounded to one decimal
                    // place, and maxValue keeps the running maximum, which never drops below the 0
                    // it was reset to.
                    float adjustedValue = GlucoseAdvisor.adjustToStoredUnit(glucoseAdvisor, i2, f);
                    androidUtils.getClass();
                    float roundedValue = AndroidUtils.roundToOneDecimal(adjustedValue);
                    float f2 = this.chartData.maxValue;
                    if (f2 < roundedValue) {
                        f2 = roundedValue;
                    }
                    this.chartData.maxValue = f2;
                    Calendar instance4 = Calendar.getInstance();
                    instance4.setTime(new Date(reading.startedAt));
                    instance4.set(11, 0);
                    instance4.set(12, 0);
                    instance4.set(13, 0);
                    instance4.set(14, 0);
                    // Fraction of the day elapsed at the time of the reading.
                    float time = (((float) (reading.startedAt - instance4.getTime().getTime())) * 1.0f) / 8.64E7f;
                    arrayList4.add(new Entry((((float) intValue) * 1.0f) + time, roundedValue));
                }
            }
            LineDataSet lineDataSet2 = new LineDataSet(arrayList4, DebugLog.decodeString(""));
            // Applies cubic smoothing at intensity 0.2, with radius-4 circles marking each
            // reading.
            lineDataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet2.setCubicIntensity(0.2f);
            lineDataSet2.setLineWidth(2.0f);
            lineDataSet2.setCircleRadius(4.0f);
            AppContext.INSTANCE.getClass();
            lineDataSet2.setColor(ContextCompat.getColor(AppContext.requireContext(), R.color.cn));
            lineDataSet2.setFillDrawable(ContextCompat.getDrawable(AppContext.requireContext(), R.drawable.h5));
            // -1 is opaque white as an ARGB int.
            lineDataSet2.setCircleHoleColor(-1);
            int circleColor = ContextCompat.getColor(AppContext.requireContext(), R.color.ck);
            lineDataSet2.setCircleColor(circleColor);
            lineDataSet2.setDrawValues(false);
            lineDataSet2.setDrawHighlightIndicators(false);
            lineDataSet2.setDrawCircleHole(true);
            lineDataSet2.setDrawCircles(true);
            lineDataSet2.setDrawFilled(false);
            ArrayList arrayList5 = new ArrayList();
            // Month-start slots were collected in ascending order, so the labels are produced from
            // left to right.
            for (Number intValue2 : (ArrayList<Number>) this.chartData.monthStartIndices) {
                int intValue3 = intValue2.intValue();
                Calendar instance5 = Calendar.getInstance();
                instance5.setTime((Date) this.chartData.dates.get(intValue3));
                // Labels sit 20 units above the highest reading; if no reading found a slot,
                // maxValue stays 0 and the labels sit at 20.
                float f3 = this.chartData.maxValue + 20.0f;
                LabeledEntry labeledEntry = new LabeledEntry((float) intValue3, f3);
                // The month-name array is indexed by Calendar month 0 to 11, so it must have at
                // least twelve entries.
                String[] stringArrayById = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.d);
                AndroidUtils.INSTANCE.getClass();
                int ordinal = AndroidUtils.detectAppLanguage().ordinal();
                // For language ordinals 10 and 13, every label carries the year, placed before the
                // name in January and after it otherwise. Other languages show the name and year
                // in January and the name alone in other months.
                if (ordinal == 10 || ordinal == 13) {
                    if (instance5.get(2) == 0) {
                        labeledEntry.label = instance5.get(1) + " " + stringArrayById[instance5.get(2)];
                    } else {
                        labeledEntry.label = stringArrayById[instance5.get(2)] + " " + instance5.get(1);
                    }
                } else if (instance5.get(2) == 0) {
                    labeledEntry.label = stringArrayById[instance5.get(2)] + ' ' + instance5.get(1);
                } else {
                    labeledEntry.label = stringArrayById[instance5.get(2)];
                }
                arrayList5.add(labeledEntry);
            }
            LineDataSet lineDataSet3 = new LineDataSet(arrayList5, DebugLog.decodeString(""));
            lineDataSet3.setLineWidth(0.0f);
            AppContext.INSTANCE.getClass();
            lineDataSet3.setColor(ContextCompat.getColor(AppContext.requireContext(), R.color.dq));
            lineDataSet3.setValueTypeface(Typeface.DEFAULT_BOLD);
            int color = ContextCompat.getColor(AppContext.requireContext(), R.color.c9);
            lineDataSet3.setValueTextColor(color);
            lineDataSet3.setValueTextSize(11.0f);
            lineDataSet3.setDrawValues(false);
            lineDataSet3.setDrawHighlightIndicators(false);
            lineDataSet3.setDrawCircleHole(false);
            lineDataSet3.setDrawCircles(false);
            lineDataSet3.setDrawFilled(true);
            // Adds the sets in this order: baseline, month labels, and the readings last.
            this.chartData.charts.add(lineDataSet);
            this.chartData.charts.add(lineDataSet3);
            this.chartData.charts.add(lineDataSet2);
            // Returns the shared charts list itself, so the next run clears the same list a caller
            // may still hold.
            arrayList = this.chartData.charts;
        } else {
            arrayList = new ArrayList();
        }
        return arrayList;
    }
}
