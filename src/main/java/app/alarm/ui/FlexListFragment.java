/*
 * Shows stored records as a selectable list in a bottom-anchored dialog that cannot be dismissed
 * by touching outside or pressing back. The view setup wires the close, done and cancel controls
 * to separate listeners and lays the list out with a flexbox manager. Each resume reloads every
 * record from the database, marks those whose id is in selectedIds, and replaces the adapter
 * contents. selectedIds therefore has to be set before the dialog resumes for the preselection to
 * show.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritevik.healthly.lifestyle.R;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.BaseDialogFragment;
import app.db.RecordDao3;
import app.health.db.DatabaseManager;
import app.model.LabelItem;
import app.ui.adapter.SelectableListAdapter;

public final class FlexListFragment extends BaseDialogFragment {
    public static final int ZERO = 0;
    public final SelectableListAdapter adapter = new SelectableListAdapter();
    /**
     * Ids to preselect; null leaves every item's selected flag as it came from the database.
     */
    public long[] selectedIds;
    public ListCallback callback;

    public FlexListFragment() {
        super(R.layout.bo);
    }

    @Override
    public final void onViewCreated(View root) {
        EventLogger.instance.sendEvent(null, EventCategory.GENERAL, EventAction.CLICK, DebugLog.decodeString(""));
        FlexboxLayoutManager mgr = new FlexboxLayoutManager(this.requireContext());
        if (mgr.getJustifyContent() != 2) {
            mgr.setJustifyContent(2);
        }


        ImageView close = (ImageView) root.findViewById(R.id.ks);
        close.setOnClickListener(new NavigationClickListener(0, this));

        RecyclerView listView = (RecyclerView) root.findViewById(R.id.p7);
        listView.setLayoutManager(mgr);
        listView.setAdapter(this.adapter);

        Button done = (Button) root.findViewById(R.id.e4);
        done.setOnClickListener(new DispatchClickListener(this, 0));

        Button cancel = (Button) root.findViewById(R.id.e0);
        cancel.setOnClickListener(new ClickHandler(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        DatabaseManager.lock.getClass();

        // Loaded synchronously on each resume, so coming back to the dialog reloads the list and
        // applies the preselection again.
        ArrayList taskList = ((RecordDao3) DatabaseManager.Holder.getManager().subscriptionDao.dao).getAll();
        long[] ids = this.selectedIds;
        if (ids != null) {
            // mark the items whose id is among the preselected ids
            for (Object element : taskList) {
                LabelItem item = (LabelItem) element;
                long id = item.id;
                DebugLog.decodeString("");
                DebugLog.decodeString("");
                // Linear search over the ids: item id 7 with ids {3, 7} gives index 1 and is
                // marked selected, while id 5 gives -1 and is cleared.
                int index = -1;

                for (int i = 0, length = ids.length; i < length; ++i) {
                    if (id == ids[i]) {
                        index = i;
                        break;
                    }
                }

                item.selected = index >= 0;
            }
        }

        SelectableListAdapter listAdapter = this.adapter;
        listAdapter.getClass();
        // Both branches clear first, so the adapter never keeps rows from an earlier load, and an
        // empty result leaves the list empty.
        if (!taskList.isEmpty()) {
            listAdapter.items.clear();
            listAdapter.items.addAll(taskList);
        } else {
            listAdapter.items.clear();
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public final void configureDialogWindow() {
        try {
            Dialog dialog = this.getDialog();
            if (dialog != null) {
                // With both flags off the dialog closes only through its own buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams wmlp = window.getAttributes();
                    // 80 is Gravity.BOTTOM
                    wmlp.gravity = 80;

                    // Skips resizing while the host activity is finishing.
                    if (!this.requireActivity().isFinishing()) {
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width window
                        // as tall as its content.
                        window.setLayout(-1, -2);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface ListCallback {
        void onDataLoaded(ArrayList items);

        void onShow();

        void onEmpty();
    }
}
