/*
 * Two-button dialog driven by one CardItem. The factory stores the item in the arguments bundle,
 * and onCreate reads it back into content. onViewCreated fills the title and both buttons' text
 * and backgrounds from it and attaches ConfirmClickListener2 and ButtonClickListener.
 * configureDialogWindow uses the item's visible flag to decide whether outside touches dismiss.
 * The caller sets listener, and ButtonClickListener reads it on click.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.pritevik.healthly.lifestyle.R;

import java.io.Serializable;

import app.analytics2.EventAction;
import dialog.ResultCodes;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.BaseDialogFragment;
import app.model3.CardItem;
import kotlin.jvm.internal.Intrinsics;

public final class ItemDialog extends BaseDialogFragment {
    public static final ItemDialogFactory FACTORY = new ItemDialogFactory();
    /**
     * Key that onCreate uses to read the CardItem back from the arguments.
     */
    public static final String ARG_CONTENT = DebugLog.decodeString("");

    public CardItem content;
    public ItemDialogListener listener;

    public interface ItemDialogListener {
        void onConfirm();
        void onCancel();
    }

    public static final class ItemDialogFactory {
        /**
         * newInstance is how the item gets in; a dialog made with the no-argument constructor has
         * no arguments, so content stays null.
         */
        public static ItemDialog newInstance(CardItem content) {
            ItemDialog dialog = new ItemDialog();
            Bundle args = new Bundle();
            // The key is decoded here separately from ARG_CONTENT, which onCreate reads with, so
            // both must yield the same string for the item to be found.
            args.putSerializable(DebugLog.decodeString(""), content);
            dialog.setArguments(args);
            return dialog;
        }
    }

    public ItemDialog() {
        super(R.layout.bq);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Serializable serializable = args.getSerializable(ARG_CONTENT);
            // A bundle that is present but lacks the item throws here.
            Intrinsics.checkNotNull(serializable, DebugLog.decodeString(""));
            content = (CardItem) serializable;
        }
    }

    @Override
    public void onViewCreated(View view) {
        CardItem item = content;
        // With null content nothing is bound, so the layout keeps its defaults and neither button
        // gets a click listener.
        if (item != null) {
            // DELETE cards send an event as soon as the dialog view is built, before any button is
            // pressed.
            if (item.position == ResultCodes.DELETE.code) {
                EventLogger logger = EventLogger.instance;
                String label = DebugLog.decodeString("");
                EventCategory category = EventCategory.GENERAL;
                EventAction action = EventAction.CLICK;
                logger.getClass();
                EventLogger.sendEvent(null, category, action, label);
            }
            ((AppCompatTextView) view.findViewById(R.id.vh)).setText(item.title);

            AppCompatButton confirmBtn = view.findViewById(R.id.dx);
            confirmBtn.setText(item.subtitle);
            confirmBtn.setBackgroundResource(item.iconRes);
            confirmBtn.setOnClickListener(new ConfirmClickListener2(this, item));

            AppCompatButton cancelBtn = view.findViewById(R.id.dy);
            cancelBtn.setText(item.description);
            cancelBtn.setBackgroundResource(item.backgroundRes);
            cancelBtn.setOnClickListener(new ButtonClickListener(this, item));
        }
    }

    @Override
    public void configureDialogWindow() {
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                CardItem item = content;
                // The item's visible flag doubles as the outside-touch setting; with no content
                // the default is true, so tapping outside dismisses the dialog.
                boolean canTouchOutside = item != null ? item.visible : true;
                dialog.setCanceledOnTouchOutside(canTouchOutside);

                Window window = dialog.getWindow();
                if (window != null && !requireActivity().isFinishing()) {
                    window.setGravity(Gravity.CENTER);
                    window.setLayout(-1, -2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
