package app.alarm.ui;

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
import app.lang.Preconditions;
import app.model3.LiveDataState;
import app.model3.Message2;
import app.sync2.StringDecoder;

import com.pritevik.healthly.lifestyle.R;

import java.io.Serializable;

public final class ItemDetailDialog extends BaseDialogFragment {

    public static final String ARG_ITEM = StringDecoder.decodeString("");

    public static final Defaults DEFAULTS = new Defaults();

    public static final class Defaults {
    }

    public Message2 item;

    public Callback2 callback;

    public ItemDetailDialog() {
        super(R.layout.bl);
    }

    @Override
    public void configureDialogWindow() {
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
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

        Bundle args = getArguments();
        if (args != null) {
            Serializable serializable = args.getSerializable(ARG_ITEM);
            Preconditions.checkNotNull(
                    serializable,
                    StringDecoder.decodeString("")
            );
            item = (Message2) serializable;
        }
    }

    @Override
    public void bindView(View view) {
        Message2 currentItem = item;
        if (currentItem != null) {
            int itemCode = currentItem.code;

            if (itemCode == LiveDataState.LINK.code) {
                EventLogger.sendEvent(
                        null, EventCategory.DEFAULT, EventAction.DEFAULT,
                        StringDecoder.decodeString(""));
            } else if (itemCode == LiveDataState.BODY.code) {
                EventLogger.sendEvent(
                        null, EventCategory.DEFAULT, EventAction.DEFAULT,
                        StringDecoder.decodeString(""));
            }

            AppCompatTextView titleView = view.findViewById(R.id.vg);
            AppCompatTextView bodyView = view.findViewById(R.id.vf);

            titleView.setText(currentItem.title);
            bodyView.setText(currentItem.body);

            AppCompatButton cancelButton = view.findViewById(R.id.dx);
            cancelButton.setText(currentItem.link);
            cancelButton.setOnClickListener(new ConfirmClickListener(currentItem, this));

            AppCompatButton confirmButton = view.findViewById(R.id.dy);
            confirmButton.setText(currentItem.author);
            confirmButton.setOnClickListener(new MessageActionClickListener(0, currentItem, this));
        }
    }

    public interface Callback2 {

        void onConfirm();

        void onCancel();
    }
}
