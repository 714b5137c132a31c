/*
 * Shows one Message2 in a centered, full-width dialog and reports the user's choice through a
 * Callback2. The message arrives as a Serializable in the arguments under ARG_ITEM and is read in
 * onCreate. onViewCreated then logs a click event for the two prompt status codes, fills the title
 * and body, and wires two buttons. The button set up with ConfirmClickListener calls the
 * callback's onCancel and dismisses; the other gets an ActionClickListener2 with the same item and
 * dialog.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.BaseDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import app.model3.GlucoseStatus;
import app.model3.Message2;

import com.pritevik.healthly.lifestyle.R;

import java.io.Serializable;

public final class ItemDetailDialog extends BaseDialogFragment {

    /**
     * Bundle key under which the caller must store the Message2 before the dialog is created.
     */
    public static final String ARG_ITEM = DebugLog.decodeString("");

    public static final Defaults DEFAULTS = new Defaults();

    public static final class Defaults {
    }

    public Message2 item;

    /**
     * Set by the caller after construction and may stay null; the click listeners check for null
     * before calling it.
     */
    public Callback2 callback;

    public ItemDetailDialog() {
        super(R.layout.bl);
    }

    @Override
    public void configureDialogWindow() {
        // Skips the resize when the host activity is finishing. Any exception, such as
        // requireActivity throwing when the fragment is detached, is only printed.
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                // Tapping outside the dialog or pressing back closes it.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.CENTER);
                    Activity activity = requireActivity();
                    boolean isFinishing = activity.isFinishing();
                    if (!isFinishing) {
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        window.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, item stays null and onViewCreated fills nothing. With arguments but
        // no entry under ARG_ITEM, checkNotNull throws.
        Bundle args = getArguments();
        if (args != null) {
            Serializable serializable = args.getSerializable(ARG_ITEM);
            Intrinsics.checkNotNull(
                    serializable,
                    DebugLog.decodeString("")
            );
            item = (Message2) serializable;
        }
    }

    @Override
    public void onViewCreated(View view) {
        Message2 currentItem = item;
        if (currentItem != null) {
            int itemCode = currentItem.code;

            if (itemCode == GlucoseStatus.FIRST_PROMPT.id) {
                EventLogger.sendEvent(
                        null, EventCategory.GENERAL, EventAction.CLICK,
                        DebugLog.decodeString(""));
            } else if (itemCode == GlucoseStatus.SECOND_PROMPT.id) {
                EventLogger.sendEvent(
                        null, EventCategory.GENERAL, EventAction.CLICK,
                        DebugLog.decodeString(""));
            }

            AppCompatTextView titleView = view.findViewById(R.id.vg);
            AppCompatTextView bodyView = view.findViewById(R.id.vf);

            titleView.setText(currentItem.subject);
            bodyView.setText(currentItem.body);

            // Button labels come from the item's link and author fields rather than fixed strings.
            AppCompatButton cancelButton = view.findViewById(R.id.dx);
            cancelButton.setText(currentItem.link);
            cancelButton.setOnClickListener(new ConfirmClickListener(currentItem, this));

            AppCompatButton confirmButton = view.findViewById(R.id.dy);
            confirmButton.setText(currentItem.author);
            confirmButton.setOnClickListener(new ActionClickListener2(0, currentItem, this));
        }
    }

    public interface Callback2 {

        void onConfirm();

        void onCancel();
    }
}
