/*
 * Lets the user pick a glucose reading from a wheel in a centred dialog that closes when touched
 * outside. The constructor starts a LiveData query for the readings, and the view setup observes
 * it so each emitted list is loaded into the wheel. The save button's listener gets both the
 * fragment and the wheel, and the cancel button has its own listener. onCreate reads the
 * preselected id from the arguments and logs a click event.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LiveData;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.common.widget.wheel.WheelView;

import java.util.List;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.BaseDialogFragment;
import app.base.TaskContinuation;
import app.health.db.DatabaseManager;
import app.model.GlucoseReading;
import app.db.SummaryDao;
import app.enums.StatusLevel;

public final class WheelPickerFragment extends BaseDialogFragment {
    public static final Factory FACTORY = new Factory();
    public static final String ARG_ID = DebugLog.decodeString("");
    /**
     * Queried once at construction with StatusLevel.NONE's value; the observer set in
     * onViewCreated receives updates only while this fragment is at least started.
     */
    public final LiveData<List<GlucoseReading>> items;
    public ItemSelectListener selectListener;
    /**
     * Stays 0 when there are no arguments, and 0 is also the fallback when the bundle lacks
     * ARG_ID.
     */
    public long selectedId;

    public WheelPickerFragment() {
        super(R.layout.bk);
        DatabaseManager.lock.getClass();

        this.items = ((SummaryDao) DatabaseManager.Holder.getManager().waterDao.dao).observeAll(StatusLevel.NONE.value);
    }

    @Override
    public final void onViewCreated(View root) {
        WheelView wheelPicker = (WheelView) root.findViewById(R.id.y4);

        AppCompatButton cancel = (AppCompatButton) root.findViewById(R.id.dx);
        cancel.setOnClickListener(new com.anythink.basead.ui.ItemClickListener(this, 1));

        AppCompatButton save = (AppCompatButton) root.findViewById(R.id.dy);
        save.setOnClickListener(new WheelPickListener(this, wheelPicker));

        LiveData<List<GlucoseReading>> items = this.items;
        WheelEntriesAction action = new WheelEntriesAction(this, wheelPicker);
        // Each emitted list goes through TaskContinuation to WheelEntriesAction, which holds both
        // this fragment and the wheel.
        items.observe(this, new TaskContinuation(action));
    }

    @Override
    public final void configureDialogWindow() {
        try {
            Dialog dialog = this.getDialog();
            if (dialog != null) {
                // Unlike the flex list dialog, touching outside closes this one.
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                if (window != null && !this.requireActivity().isFinishing()) {
                    // 17 is Gravity.CENTER
                    window.setGravity(17);
                    // Padding is in raw pixels, so the 32 at the bottom is not scaled for screen
                    // density.
                    window.getDecorView().setPadding(0, 0, 0, 32);
                    // Width is 90% of the screen, for example 1080 px becomes 972 px after the int
                    // cast, and -2 keeps the height to the content.
                    window.setLayout((int) (this.getResources().getDisplayMetrics().widthPixels * 0.9F), -2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            long id = arguments.getLong(ARG_ID, 0L);
            this.selectedId = id;
        }

        EventLogger.instance.sendEvent(null, EventCategory.GENERAL, EventAction.CLICK, DebugLog.decodeString(""));
    }

    public interface ItemSelectListener {
        void onSelected(GlucoseReading reading);
    }

    public static final class Factory {

    }
}
