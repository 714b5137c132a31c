/*
 * Scrolls a line chart so that today's entry sits three positions from the left edge. run finds
 * today's local midnight in the view model's ChartState date-to-index map and moves the viewport
 * to that index minus three. It holds the chart and the fragment it reads the view model from.
 */
package app.ui2;

import app.ads3.ChartState;
import app.viewmodel.BloodSugarViewModel;

import com.github.mikephil.charting.charts.LineChart;

import java.util.Calendar;
import java.util.Date;

public final class ChartUpdateTask implements Runnable {
    public final LineChart chart;
    public final BloodSugarFragment fragment;

    @Override
    public final void run() {
        LineChart chart = this.chart;
        BloodSugarFragment fragment = this.fragment;
        int defaultIndex = BloodSugarFragment.DEFAULT_INDEX;
        final float position;
        {
            BloodSugarViewModel viewModel = (BloodSugarViewModel) fragment.viewModel;

            float startIdx = 0.0F;

            if (viewModel != null) {
                ChartState holder = viewModel.statsHolder;
                if (holder != null) {
                    // Truncating the current time to local midnight gives the lookup key, boxed as
                    // a Long. Map keys must be built the same way to match.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    Integer idx = (Integer) holder.dateIndexMap.get(calendar.getTimeInMillis());
                    // For example, an index of 10 gives x = 7. A missing view model, ChartState or
                    // date gives 0, the chart's start.
                    startIdx = (idx != null) ? idx.intValue() - 3.0F : 0.0F;
                }
            }
            position = startIdx;
        }

        // Scrolls now if the chart already has a size, otherwise once it is laid out.
        chart.moveViewToX(position);

    }

    public ChartUpdateTask(LineChart chart, BloodSugarFragment fragment) {
        this.chart = chart;
        this.fragment = fragment;
    }

}
