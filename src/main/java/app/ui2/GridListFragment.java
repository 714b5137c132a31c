/*
 * Fragment that shows a two-column grid of items built from two parallel resource arrays: label
 * strings and drawable ids. setupBinding attaches a GridLayoutManager and a DetailAdapter, then
 * fills the IconViewModel's items list. It moves the item matching the last alert type to the
 * front of its group and inserts two full-width header items. onResume logs a view event and,
 * under several preference conditions, shows the options dialog.
 */
package app.ui2;

import app.alarm.ui.OptionsFragment;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;

import app.ads3.ReminderState;

import app.alert.AlertCardManager;

import app.base.BindingFragment;

import app.binding.RecyclerBinding;

import app.core2.AppContext;
import app.core2.PrefValue;

import app.model3.TextStyle;

import app.sync2.DebugLog;

import app.ui.adapter.DetailAdapter;

import app.viewmodel.IconViewModel;

import android.content.res.TypedArray;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritevik.healthly.lifestyle.R;

import java.util.ArrayList;

public final class GridListFragment extends BindingFragment<RecyclerBinding, IconViewModel> {

    public GridListFragment() {
        super(R.layout.c3, IconViewModel.class);
    }

    @Override
    public final void setupBinding() {
        DetailAdapter adapter = new DetailAdapter(this.viewModel);
        // Without a binding or RecyclerView, only the data list is prepared and the layout setup
        // is skipped.
        if (this.binding != null && this.binding.mRecyclerView != null) {
            RecyclerView recyclerView = this.binding.mRecyclerView;
            recyclerView.getContext();
            GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
            // Positions 0 and 5 hold the header items added below; they take two spans
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public final int getSpanSize(int pos) {
                    // Every other position takes one of the two spans, so regular items sit two
                    // per row.
                    return pos != 0 && pos != 5 ? 1 : 2;
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }

        IconViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            try {
                // labels and setIcons are read by the same index, so the two arrays must share one
                // order. A missing icon yields resource id 0.
                String[] labels = AppContext.requireContext().getResources().getStringArray(R.array.a2);
                TypedArray setIcons = AppContext.requireContext().getResources().obtainTypedArray(R.array.a1);
                ArrayList<TextStyle> newList = new ArrayList<>();

                int index = 0;
                for (String label : labels)  {
                    int labelIndex = index++;

                    // The item whose index equals lastAlertType is inserted at the head of its
                    // group instead of appended. For example, with lastAlertType 2 the list
                    // becomes 2,0,1,3,4 and onward. With 6, item 6 goes to slot 4, giving
                    // 0,1,2,3,6,4,5,7 and onward.
                    if (labelIndex == AlertCardManager.Companion.getInstance().lastAlertType) {
                        newList.add((labelIndex < 4) ? 0 : 4, new TextStyle((float)labelIndex, setIcons.getResourceId(labelIndex, 0), label, IconViewModel.getActivityIcon(labelIndex), IconViewModel.getMoodIcon(labelIndex), IconViewModel.getGlucoseIcon(labelIndex), labelIndex == AlertCardManager.Companion.getInstance().lastAlertType));
                    } else {
                        newList.add(new TextStyle((float)labelIndex, setIcons.getResourceId(labelIndex, 0), label, IconViewModel.getActivityIcon(labelIndex), IconViewModel.getMoodIcon(labelIndex), IconViewModel.getGlucoseIcon(labelIndex), labelIndex == AlertCardManager.Companion.getInstance().lastAlertType));
                    }
                }

                // After this header takes slot 0, the header at slot 5 lands after the first four
                // regular items, matching the two-span positions in getSpanSize. This needs at
                // least four labels, or index 5 is out of range and the catch below leaves items
                // unset.
                newList.add(0, new TextStyle(-0.5f,R.drawable.k0,AppContext.getString(R.string.fu),0,0,0));
                newList.add(5, new TextStyle(3.5f,R.drawable.k1,AppContext.getString(R.string.ft),0,0,0));
                viewModel.items.setValue(newList);
                setIcons.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        EventLogger.sendEvent(null, EventCategory.UI, EventAction.VIEW, DebugLog.decodeString(""));
        // Reading the lazy value makes sure ReminderState is initialised before its static checks
        // run.
        ReminderState.lazy.getValue();
        PrefValue<Long> lastShown = new PrefValue<>(DebugLog.decodeString(""), 0L);
        boolean showDialog = false;
        // The dialog appears only if reminders are off, isSameDay is false for lastShown,
        // wasShownToday holds, and the reference time is at most 20 minutes old. For example, a
        // reference stored 15 minutes ago passes, while one stored 25 minutes ago fails.
        if (!ReminderState.isEnabled()) {
            if (!ReminderState.isSameDay((Long) lastShown.read()) && ReminderState.wasShownToday()) {
                PrefValue<Long> reference = new PrefValue<>(DebugLog.decodeString(""), 0L);
                // Only within 20 minutes of the stored time
                if (System.currentTimeMillis() - (Long) reference.read() <= 1200000L) {
                    // The current time is stored before the dialog shows, so the next resume
                    // checks isSameDay against this showing.
                    lastShown.write(System.currentTimeMillis());
                    showDialog = true;
                }
            }
        }
        if (showDialog) {
            // The dialog is shown with a null tag on the parent fragment manager.
            OptionsFragment.Factory.newInstance(OptionsFragment.FACTORY).show(getParentFragmentManager(), null);
        }
    }

}
