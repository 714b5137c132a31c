/*
 * Dialog fragment on the bt layout, holding an input field, an error label and two buttons.
 * onCreate reads a string array from its arguments under ITEMS_KEY into the items list.
 * onViewCreated finds the views and wires the buttons. onResume clears the input and hides the
 * error each time the dialog comes back, and configureDialogWindow makes the dialog
 * non-cancelable, centred and full width.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.app.Activity;
import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.base.BaseDialogFragment;
import kotlin.collections.ArraysKt;

import com.anythink.basead.ui.ClickRouter;
import com.pritevik.healthly.lifestyle.R;

import java.util.ArrayList;

public final class Environment2 extends BaseDialogFragment {

    public static final Environment2.ConstantHolder INSTANCE = new Environment2.ConstantHolder();
    public static final String ITEMS_KEY = DebugLog.decodeString("");
    /**
     * Null when there are no arguments or no array under ITEMS_KEY; otherwise an ArrayList holding
     * the array's strings in order.
     */
    public ArrayList items;
    public Environment2.ItemSelectCallback callback;

    /**
     * Both views are assigned in onViewCreated and stay null until then, which is why onResume
     * checks them for null.
     */
    public AppCompatEditText inputView;
    public AppCompatTextView errorView;

    public Environment2() {
        super(R.layout.bt);
    }

    @Override
    public final void onViewCreated(final View view) {
        final int i8Id = R.id.i8;
        inputView = view.findViewById(i8Id);
        final int vzId = R.id.vz;
        errorView = view.findViewById(vzId);

        final int dxId = R.id.dx;
        final AppCompatButton closeButton = view.findViewById(dxId);
        // The close button gets a ClickRouter with code 1 and the confirm button an
        // ActionClickListener with code 0, and both take this fragment as target.
        final ClickRouter closeListener = new ClickRouter(this, 1);
        closeButton.setOnClickListener(closeListener);

        final int dyId = R.id.dy;
        final AppCompatButton confirmButton = view.findViewById(dyId);
        final ActionClickListener ctaListener = new ActionClickListener(this, 0);
        confirmButton.setOnClickListener(ctaListener);
    }

    @Override
    public final void onResume() {
        super.onResume();

        final TextView textField = inputView;
        if (textField != null) {
            // Clearing the text on every resume means a returning dialog starts with an empty
            // field.
            textField.setText(null);
        }

        final TextView warningLabel = errorView;
        if (warningLabel != null) {
            // 8 is View.GONE, so the hidden label also takes no layout space; its text is emptied
            // as well.
            final int hidden = 8;
            warningLabel.setVisibility(hidden);
            warningLabel.setText("");
        }
    }

    @Override
    public final void configureDialogWindow() {
        try {
            final Dialog dialog = getDialog();
            if (dialog != null) {
                // Neither a touch outside nor the back key closes the dialog, so it has to be
                // dismissed from code.
                final boolean touchDismiss = false;
                dialog.setCanceledOnTouchOutside(touchDismiss);
                final boolean cancelable = false;
                dialog.setCancelable(cancelable);
                final Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    final WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                    final int gravityCenter = android.view.Gravity.CENTER;
                    attributes.gravity = gravityCenter;
                    final Activity activity = this.requireActivity();
                    final boolean finishing = activity.isFinishing();
                    // Window sizing is skipped while the activity is finishing.
                    if (finishing == false) {
                        final View decorView = dialogWindow.getDecorView();
                        final int padding = 0;
                        decorView.setPadding(padding, padding, padding, padding);
                        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height;
                        // with the decor padding set to zero, the dialog spans the full window
                        // width.
                        final int width = -1;
                        final int height = -2;
                        dialogWindow.setLayout(width, height);
                    }
                }
            }
        } catch (final Exception e) {
            // A failure here is only printed; any window settings already applied stay in place.
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final BaseBundle args = getArguments();
        if (args != null) {
            final String[] nameList = args.getStringArray(ITEMS_KEY);
            ArrayList namesArray = null;
            if (nameList != null) {
                // Example: the array {"a", "b"} becomes the list [a, b]; an empty array gives an
                // empty list, not null.
                namesArray = (ArrayList) ArraysKt.toCollection(nameList, new ArrayList());
            }
            items = namesArray;
        }
    }

    public static final class ConstantHolder {
    }

    public interface ItemSelectCallback {
        void onItemSelected(String value);
    }

}
