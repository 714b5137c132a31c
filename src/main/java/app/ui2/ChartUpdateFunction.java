/*
 * Kotlin function object that receives the chart's dataset list and redraws the fragment's
 * LineChart. A non-empty list replaces the chart data, and an empty one clears it. When the view
 * model's scrollPending flag is set, the update that finds it rescales the X axis and posts a
 * ChartUpdateTask to the chart. It returns Unit so it can serve where a Kotlin one-argument lambda
 * returning Unit is expected.
 */
package app.ui2;

import android.graphics.Matrix;

import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.data.LineData;

import com.github.mikephil.charting.utils.ViewPortHandler;

import app.ads3.ChartState;

import app.binding.ChartPageBinding;

import app.viewmodel.BloodSugarViewModel;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import java.util.List;

/** Updates the chart when the data list changes. */
public final class ChartUpdateFunction extends Lambda implements Function1 {

    public final BloodSugarFragment fragment;

    public ChartUpdateFunction(final BloodSugarFragment fragment) {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        final List list = (List) it;
        if (!list.isEmpty()) {
            final BloodSugarFragment fragment = this.fragment;
            int DEFAULT_INDEX = BloodSugarFragment.DEFAULT_INDEX;
            final ChartPageBinding binding = fragment.binding;
            // Either a null binding or a null mChart makes the update a no-op.
            if (binding != null) {
                final LineChart lineChart = binding.mChart;
                if (lineChart != null) {
                    // LineData is built directly from the untyped list, so every element must be a
                    // line dataset.
                    lineChart.setData(new LineData(list));
                    lineChart.invalidate();
                    final BloodSugarViewModel viewModel = fragment.viewModel;
                    // The pending flag is consumed by this update
                    boolean rescale = false;
                    if (viewModel != null && viewModel.scrollPending) {
                        viewModel.scrollPending = false;
                        rescale = true;
                    }
                    if (rescale) {
                        if (viewModel != null) {
                            final ChartState chartState = viewModel.statsHolder;
                            if (chartState != null) {
                                // The scale factor is the number of dates divided by six, so about
                                // six dates fill the visible width. For example, 30 dates give k =
                                // 5, zooming the chart fivefold horizontally while leaving the Y
                                // scale at 1.
                                final float k = 0.16666667f * chartState.dates.size();
                                final ViewPortHandler viewPortHandler = lineChart.getViewPortHandler();
                                final Matrix matrix = new Matrix();
                                matrix.postScale(k, 1.0f);
                                // The false argument asks refresh not to invalidate the chart
                                // itself.
                                viewPortHandler.refresh(matrix, lineChart, false);
                            }
                        }
                        // Posting runs ChartUpdateTask later on the chart's message queue rather
                        // than inline. It is posted even when statsHolder is null.
                        lineChart.post(new ChartUpdateTask(lineChart, fragment));
                    }
                }
            }
        }
        else {
            final BloodSugarFragment fragment = this.fragment;
            int DEFAULT_INDEX = BloodSugarFragment.DEFAULT_INDEX;
            final ChartPageBinding binding = fragment.binding;
            if (binding != null) {
                final LineChart lineChart2 = binding.mChart;
                if (lineChart2 != null) {
                    // Resets the chart when there is no data
                    lineChart2.clear();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
