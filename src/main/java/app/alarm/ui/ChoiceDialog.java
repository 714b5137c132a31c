/*
 * Dialog fragment inflated from R.layout.bm that sends a click event as soon as its view is
 * created. It then wires its two buttons to ActionClickListener3 and ChoiceClickListener, each
 * built with this dialog and kind 0.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.pritevik.healthly.lifestyle.R;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.BaseDialogFragment;

public final class ChoiceDialog extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * No constructor argument fills this; it stays null until a caller assigns it.
     */
    public ChoiceListener listener;

    public interface ChoiceListener {
        void onChoose();
    }

    public ChoiceDialog() {
        super(R.layout.bm);
    }

    @Override
    public void onViewCreated(View view) {
        // The event fires on every view creation, so a recreated view, such as after a
        // configuration change, logs it again.
        EventLogger logger = EventLogger.instance;
        String label = DebugLog.decodeString("");
        EventCategory category = EventCategory.GENERAL;
        EventAction action = EventAction.CLICK;
        logger.getClass();
        EventLogger.sendEvent(null, category, action, label);

        AppCompatButton confirmBtn = view.findViewById(R.id.dx);
        confirmBtn.setOnClickListener(new ActionClickListener3(this, 0));

        AppCompatButton cancelBtn = view.findViewById(R.id.dz);
        cancelBtn.setOnClickListener(new ChoiceClickListener(this, 0));
    }
}
