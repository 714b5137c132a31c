/*
 * Dialog click listener that sends one fixed action string to the presenter, whichever button was
 * pressed.
 */
package app.ads4;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final IntentDialogTask presenter;

    public ConfirmDialogListener(IntentDialogTask presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.presenter.handleAction(StringTable.StringLookup.decodeString(""));
    }
}
