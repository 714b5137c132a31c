package app.ads3;

import android.graphics.Typeface;

import app.color.ColorResolver;
import app.coroutine.CoroutineSingletons;
import app.coroutine.base.Continuation2;
import app.coroutine.jvm.DebugInfo;
import app.coroutine.jvm.SuspendLambda;
import app.core2.Time2.AndroidUtils;
import app.core2.Time2.AppContext;
import app.core2.Time2.GlucoseAdvisor;
import app.function.Function2;
import app.model.ItemFilter.Reading;
import app.store.DataStore;
import app.sync2.DebugLog;
import app.util.DpUtils;
import app.util2.CoroutineUtils;
import app.widget.WidgetUtils;

import chart.render.ChartData.BaseEntry;
import chart.render.ChartData.LineDataSet;
import chart.render.LabeledEntry;

import com.pritevik.healthly.lifestyle.R;

import core.util.UnitValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@DebugInfo(c = "com.pritevik.healthly.lifestyle.viewmodel.manager.BloodSugarCharManager$createChartData$2", f = "BloodSugarCharManager.kt", l = {}, m = "invokeSuspend")
public final class ChartDataCoroutine extends SuspendLambda implements Function2 {
    public final ChartState chartData;
    public final List<Reading> records;

    public ChartDataCoroutine(ChartState chartState, List<Reading> list, Continuation2<? super ChartDataCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.chartData = chartState;
        this.records = list;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<UnitValue>) (Continuation2) new ChartDataCoroutine(this.chartData, this.records, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChartDataCoroutine) (Object) create((DataStore) obj, (Continuation2) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList<LineDataSet> arrayList;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        this.chartData.maxValue = 0.0f;
        this.chartData.dateIndexMap.clear();
        this.chartData.monthStartIndices.clear();
        this.chartData.charts.clear();
        if (!this.records.isEmpty()) {
            ChartState chartState = this.chartData;
            Date date = new Date(((Reading) this.records.get(0)).startedAt);
            Date date2 = new Date(((Reading) this.records.get(this.records.size() - 1)).startedAt);
            chartState.getClass();
            // One slot per day, from a month before the first reading to a month after the last.
            ArrayList arrayList2 = new ArrayList();
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            instance.set(11, 0);
            instance.set(12, 0);
            instance.set(13, 0);
            instance.set(14, 0);
            instance.add(2, -1);
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(date2);
            instance2.set(11, 23);
            instance2.set(12, 59);
            instance2.set(13, 59);
            instance2.set(14, 999);
            instance2.add(2, 1);
            while (instance.getTime().before(instance2.getTime())) {
                arrayList2.add(instance.getTime());
                chartState.dateIndexMap.put(Long.valueOf(instance.getTimeInMillis()), Integer.valueOf(arrayList2.size() - 1));
                if (instance.get(5) == 1) {
                    chartState.monthStartIndices.add(Integer.valueOf(arrayList2.size() - 1));
                }
                instance.add(6, 1);
            }
            chartState.dates = arrayList2;
            ArrayList arrayList3 = new ArrayList();
            int size = this.chartData.dates.size();
            for (int i = 0; i < size; i++) {
                arrayList3.add(new BaseEntry((float) i, 0.0f));
            }
            LineDataSet lineDataSet = new LineDataSet(DebugLog.decodeString(""), arrayList3);
            lineDataSet.setLineWidth(0.0f);
            AppContext.INSTANCE.getClass();
            lineDataSet.setColor(ColorResolver.getColor(AppContext.requireContext(), R.color.dq));
            lineDataSet.drawLine = false;
            lineDataSet.drawPoints = false;
            lineDataSet.drawFilled = false;
            lineDataSet.drawValues = false;
            lineDataSet.drawHighlight = false;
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
                Integer num = (Integer) chartState2.dateIndexMap.get(new Long(instance3.getTime().getTime()));
                if (num != null) {
                    int intValue = num.intValue();
                    AndroidUtils androidUtils = AndroidUtils.INSTANCE;
                    GlucoseAdvisor glucoseAdvisor = GlucoseAdvisor.INSTANCE;
                    int i2 = reading.unit;
                    float f = reading.value;
                    float adjustedValue = GlucoseAdvisor.adjustFor(glucoseAdvisor, i2, f);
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
                    arrayList4.add(new BaseEntry((((float) intValue) * 1.0f) + time, roundedValue));
                }
            }
            LineDataSet lineDataSet2 = new LineDataSet(DebugLog.decodeString(""), arrayList4);
            lineDataSet2.mode = LineDataSet.Mode.CUBIC_BEZIER;
            lineDataSet2.cubicIntensity = 0.2f;
            lineDataSet2.setLineWidth(2.0f);
            lineDataSet2.circleRadius = DpUtils.dp(4.0f);
            AppContext.INSTANCE.getClass();
            lineDataSet2.setColor(ColorResolver.getColor(AppContext.requireContext(), R.color.cn));
            lineDataSet2.fillDrawable = ColorResolver.DrawableResolver.getDrawable(AppContext.requireContext(), R.drawable.h5);
            lineDataSet2.circleHoleColor = -1;
            int circleColor = ColorResolver.getColor(AppContext.requireContext(), R.color.ck);
            if (lineDataSet2.circleColors == null) {
                lineDataSet2.circleColors = new ArrayList<>();
            }
            lineDataSet2.circleColors.clear();
            lineDataSet2.circleColors.add(Integer.valueOf(circleColor));
            lineDataSet2.drawValues = false;
            lineDataSet2.drawHighlight = false;
            lineDataSet2.drawLine = true;
            lineDataSet2.drawPoints = true;
            lineDataSet2.drawFilled = false;
            ArrayList arrayList5 = new ArrayList();
            for (Number intValue2 : (ArrayList<Number>) this.chartData.monthStartIndices) {
                int intValue3 = intValue2.intValue();
                Calendar instance5 = Calendar.getInstance();
                instance5.setTime((Date) this.chartData.dates.get(intValue3));
                float f3 = this.chartData.maxValue + 20.0f;
                LabeledEntry labeledEntry = new LabeledEntry((float) intValue3, f3);
                String[] stringArrayById = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.d);
                AndroidUtils.INSTANCE.getClass();
                int ordinal = AndroidUtils.detectAppLanguage().ordinal();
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
            LineDataSet lineDataSet3 = new LineDataSet(DebugLog.decodeString(""), arrayList5);
            lineDataSet3.setLineWidth(0.0f);
            AppContext.INSTANCE.getClass();
            lineDataSet3.setColor(ColorResolver.getColor(AppContext.requireContext(), R.color.dq));
            lineDataSet3.valueTypeface = Typeface.DEFAULT_BOLD;
            int color = ColorResolver.getColor(AppContext.requireContext(), R.color.c9);
            lineDataSet3.colors.clear();
            lineDataSet3.colors.add(Integer.valueOf(color));
            lineDataSet3.valueTextSize = DpUtils.dp(11.0f);
            lineDataSet3.drawValues = false;
            lineDataSet3.drawHighlight = false;
            lineDataSet3.drawLine = false;
            lineDataSet3.drawPoints = false;
            lineDataSet3.drawFilled = true;
            this.chartData.charts.add(lineDataSet);
            this.chartData.charts.add(lineDataSet3);
            this.chartData.charts.add(lineDataSet2);
            arrayList = this.chartData.charts;
        } else {
            arrayList = new ArrayList();
        }
        return arrayList;
    }
}
