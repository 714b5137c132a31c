/*
 * Chart selection listener that starts a ChartValueSelectedCoroutine carrying the selected entry
 * whenever the user picks a value. The coroutine runs in the view model's viewModelScope, so it is
 * cancelled when that view model is cleared. Deselection does nothing.
 */
package app.ui2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.highlight.Highlight;

import kotlinx.coroutines.BuildersKt;

import app.viewmodel.BloodSugarViewModel;

import app.viewmodel.ChartValueSelectedCoroutine;

import androidx.lifecycle.ViewModelKt;

import com.github.mikephil.charting.data.Entry;

/** Launches a coroutine in the view model when a chart value is selected. */
public final class CoroutineCallback implements OnChartValueSelectedListener {

    public final BloodSugarFragment fragment;

    public CoroutineCallback(final BloodSugarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueSelected(final Entry entry, final Highlight highlight) {
        final BloodSugarFragment fragment = this.fragment;
        int DEFAULT_INDEX = BloodSugarFragment.DEFAULT_INDEX;
        BloodSugarViewModel viewModel = fragment.viewModel;
        // Without a view model the selection is dropped. The highlight argument is never used.
        if(viewModel!=null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChartValueSelectedCoroutine(viewModel , entry, null));

        }
    }

    /**
     * Clearing the selection starts nothing.
     */
    @Override
    public final void onNothingSelected() {
    }
}
