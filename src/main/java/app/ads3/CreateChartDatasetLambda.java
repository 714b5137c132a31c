package app.ads3;

import android.graphics.Typeface;
import app.core2.AppContext;
import app.res.ColorResolver;
import app.sync2.DebugLog;
import chart.data.BaseEntry;
import chart.data.ChartDataSet;
import chart.render.HighlightEntry;
import chart.util.DpUtils;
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
public final class CreateChartDatasetLambda extends SuspendLambda implements Function2 {
    public final ChartState chartConfig;
    public final BaseEntry point;

    public CreateChartDatasetLambda(BaseEntry baseEntry, ChartState ChartState, Continuation<? super CreateChartDatasetLambda> completion) {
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
        BaseEntry entry = this.point;
        if (entry == null) {
            return null;
        }
        ChartState ChartState = this.chartConfig;

        // Only a point inside the visible value range gets a highlight dataset
        boolean z = false;
        if (entry.getValue() > 0.0f && entry.getValue() <= ChartState.maxValue) {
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
        arrayList.addAll(ChartState2.charts);
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(new HighlightEntry(entry.getX(), entry.getValue(), 0));
        ChartDataSet lineDataSet = new ChartDataSet(DebugLog.decodeString(""), arrayList2);
        lineDataSet.mode = ChartDataSet.Mode.NORMAL;
        lineDataSet.mMaxFontSize = 0.2f;
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.valueTextSize = DpUtils.dpToPixels(9.0f);
        lineDataSet.circleRadius = DpUtils.dpToPixels(4.0f);
        lineDataSet.colors.clear();
        lineDataSet.colors.add(Integer.valueOf(-1));
        lineDataSet.labelTextSize = DpUtils.dpToPixels(12.5f);
        lineDataSet.typeface = Typeface.DEFAULT_BOLD;
        AppContext.INSTANCE.getClass();
        lineDataSet.setColor(ColorResolver.resolve(AppContext.requireContext(), R.color.cn));
        lineDataSet.mHighLightColor = ColorResolver.resolve(AppContext.requireContext(), R.color.ck);
        if (lineDataSet.circleColors == null) {
            lineDataSet.circleColors = new ArrayList();
        }
        lineDataSet.circleColors.clear();
        lineDataSet.circleColors.add(Integer.valueOf(-1));
        lineDataSet.drawValues = false;
        lineDataSet.drawCircles = false;
        lineDataSet.highlightEnabled = true;
        lineDataSet.drawIcons = false;
        lineDataSet.visible = true;
        arrayList.add(lineDataSet);
        return arrayList;
    }
}
