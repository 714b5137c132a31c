package app.ui2;

import app.ads3.ChartState;
import app.chartcomponents.YAxis;
import app.chartjobs.MoveViewJob;
import app.chartjobs.ViewPortJob;
import app.chartutils.Transformer;
import app.chartutils.ViewPortHandler;
import app.viewmodel.AlarmViewModel.BloodSugarViewModel;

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
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    Integer idx = (Integer) holder.dateIndexMap.get(calendar.getTimeInMillis());
                    startIdx = (idx != null) ? idx.intValue() - 3.0F : 0.0F;
                }
            }
            position = startIdx;
        }

        ViewPortHandler handler = chart.mViewPortHandler;
        Transformer transformer = chart.getTransformer(YAxis.AxisDependency.LEFT);

        ViewPortJob move = (MoveViewJob) MoveViewJob.pool.get();
        move.mViewPortHandler = handler;
        move.xValue = position;
        move.yValue = 0f;
        move.mTrans = transformer;
        move.view = chart;
        // Run the scroll now if the chart already has a size, otherwise queue it until layout.
        ViewPortHandler current = chart.mViewPortHandler;
        if (current.Kpw > 0.0F && current.OJoNCH > 0.0F) {
            chart.post(move);
        } else {
            chart.mJobs.add(move);
        }

    }

    public ChartUpdateTask(LineChart chart, BloodSugarFragment fragment) {
        this.chart = chart;
        this.fragment = fragment;
    }

}
