package app.ui2;

import app.chart.ValueSelectedListener;

import kotlinx.coroutines.BuildersKt;

import app.viewmodel.BloodSugarViewModel;

import app.viewmodel.ChartValueSelectedCoroutine;

import androidx.lifecycle.uGuF64O_2;

import com.github.mikephil.charting.data.Entry;

/** Launches a coroutine in the view model when a chart value is selected. */
public final class CoroutineCallback implements ValueSelectedListener {

    public final BloodSugarFragment fragment;

    public CoroutineCallback(final BloodSugarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(final Entry entry) {
        final BloodSugarFragment fragment = this.fragment;
        int DEFAULT_INDEX = BloodSugarFragment.DEFAULT_INDEX;
        BloodSugarViewModel viewModel = fragment.viewModel;
        if(viewModel!=null) {
            BuildersKt.launch(uGuF64O_2.FNpy(viewModel), null, null, new ChartValueSelectedCoroutine(viewModel , entry, null), 3);

        }
    }

    @Override
    public final void onReset() {
    }
}
