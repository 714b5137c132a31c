/*
 * Shows the TimedEvent list passed in the arguments bundle in a flexbox-laid RecyclerView.
 * onCreate reads the list, onViewCreated copies each item into the adapter, installs
 * SingleSelectionCallback as the item click handler and wires the confirm text to
 * CheckedItemClickListener with the same adapter. configureDialogWindow then sizes the window and
 * lets outside touches close it.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pritevik.healthly.lifestyle.R;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;

import app.base.BaseDialogFragment;
import app.model3.TimedEvent;
import app.ui.adapter.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryDialog extends BaseDialogFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Starts empty, so the dialog shows no items when no arguments were set.
     */
    public ArrayList<TimedEvent> items = new ArrayList<>();
    public ItemSelectListener listener;

    public interface ItemSelectListener {
        void onItemSelected(TimedEvent item);
    }

    public HistoryDialog() {
        super(R.layout.bp);
    }

    @Override
    public void onViewCreated(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.g3);

        ItemAdapter adapter = new ItemAdapter();
        ArrayList<Object> arrayList = new ArrayList<>();
        // Each item is copied into a new TimedEvent, so changes the adapter makes to its entries
        // do not alter the objects in items.
        for (TimedEvent item : items) {
            arrayList.add(new TimedEvent(item.priority, item.timestamp, item.tag, item.enabled));
        }
        adapter.submitList(arrayList);

        adapter.clickListener = new SingleSelectionCallback(adapter);

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // checkNotNull throws if the RecyclerView has no item animator, and the cast then requires
        // a SimpleItemAnimator; turning off change animations stops the cross-fade when an updated
        // row is rebound.
        Intrinsics.checkNotNull(itemAnimator, DebugLog.decodeString(""));
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);

        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        TextView confirmBtn = view.findViewById(R.id.dy);
        confirmBtn.setOnClickListener(new CheckedItemClickListener(this, adapter));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Serializable serializable = args.getSerializable(DebugLog.decodeString(""));
            // A bundle that lacks the list throws here, while a null bundle keeps the empty list.
            Intrinsics.checkNotNull(serializable, DebugLog.decodeString(""));
            items = (ArrayList<TimedEvent>) serializable;
        }
    }

    @Override
    public void configureDialogWindow() {
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // Unlike ConfirmDialog, a touch outside closes this dialog.
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                if (window != null && !requireActivity().isFinishing()) {
                    window.setGravity(Gravity.CENTER);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    // Width is 90% of the screen, for example 972 px on a 1080 px display, with
                    // height wrapping content; the decor padding is cleared so it does not shrink
                    // that width.
                    window.setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.9f), -2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
