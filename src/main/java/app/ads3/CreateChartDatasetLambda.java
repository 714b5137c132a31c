/*
 * Builds, in a coroutine, the dataset list for a chart with one selected point highlighted. A null
 * point, or one whose y is not above 0 and at most chartConfig.maxValue, gives null. Otherwise the
 * existing chart datasets are copied into a new list, and a styled single-entry LineDataSet for
 * that point is appended at the end.
 */
package app.ads3;

import android.graphics.Typeface;
import app.core2.AppContext;
import androidx.core.content.ContextCompat;
import app.sync2.DebugLog;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import chart.render.HighlightEntry;
import com.pritevik.healthly.lifestyle.R;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pritevik.healthly.lifestyle.viewmodel.manager.BloodSugarCharManager$createSelectedDataset$2", f = "BloodSugarCharManager.kt", l = {}, m = "invokeSuspend")
public final class CreateChartDatasetLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies maxValue for the range check and the existing datasets that the result starts from.
    public final ChartState chartConfig;
    // The selected point; it may be null, which ends the coroutine with a null result.
    public final Entry point;

    public CreateChartDatasetLambda(Entry baseEntry, ChartState ChartState, Continuation<? super CreateChartDatasetLambda> completion) {
        super(2, (Continuation) completion);
        this.point = baseEntry;
        this.chartConfig = ChartState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CreateChartDatasetLambda(this.point, this.chartConfig, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateChartDatasetLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Entry entry = this.point;
        if (entry == null) {
            return null;
        }
        ChartState ChartState = this.chartConfig;

        // Only a point inside the visible value range gets a highlight dataset
        boolean z = false;
        // For example, with maxValue 300, y = 0 is rejected, y = 300 is kept and y = 300.5 is
        // rejected.
        if (entry.getY() > 0.0f && entry.getY() <= ChartState.maxValue) {
            z = true;
        }
        if (!z) {
            entry = null;
        }
        if (entry == null) {
            return null;
        }
        ChartState ChartState2 = this.chartConfig;

        ArrayList arrayList = new ArrayList();
        // Copying into a new list leaves chartConfig.charts itself unchanged when the highlight
        // set is added.
        arrayList.addAll(ChartState2.charts);
        ArrayList arrayList2 = new ArrayList();
        // The highlight set holds just this one point, recreated at the same x and y.
        arrayList2.add(new HighlightEntry(entry.getX(), entry.getY(), 0));
        LineDataSet lineDataSet = new LineDataSet(arrayList2, DebugLog.decodeString(""));
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setCubicIntensity(0.2f);
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setValueTextSize(9.0f);
        lineDataSet.setCircleRadius(4.0f);
        // As an ARGB int, -1 is opaque white; it is used for the value text and, below, for the
        // circle color.
        lineDataSet.setValueTextColor(-1);
        lineDataSet.setHighlightLineWidth(12.5f);
        lineDataSet.setValueTypeface(Typeface.DEFAULT_BOLD);
        AppContext.INSTANCE.getClass();
        lineDataSet.setColor(ContextCompat.getColor(AppContext.requireContext(), R.color.cn));
        lineDataSet.setHighLightColor(ContextCompat.getColor(AppContext.requireContext(), R.color.ck));
        lineDataSet.setCircleColor(-1);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);
        // Highlighting stays enabled so the chart's highlight line, 12.5 wide and in the color set
        // above, can mark this point.
        lineDataSet.setHighlightEnabled(true);
        lineDataSet.setDrawIcons(false);
        lineDataSet.setVisible(true);
        arrayList.add(lineDataSet);
        return arrayList;
    }
}
