/*
 * DialogFragment that shows a dialog set on its public field, or else a lazily built AlertDialog,
 * and passes cancel events to an optional listener.
 */
package app.availability;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import app.gms.Preconditions;

public final class ErrorDialogFragment extends DialogFragment {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;
    public AlertDialog alertDialog = null;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        // With no supplied dialog, setShowsDialog(false) is called, and one AlertDialog is created
        // once and reused on later calls.
        if (dialog == null) {
            setShowsDialog(false);
            if (this.alertDialog == null) {
                Activity activity = getActivity();
                // The fragment must be attached to an activity here, or this check fails.
                Preconditions.checkNotNull(activity);
                this.alertDialog = new AlertDialog.Builder(activity).create();
            }
            dialog = this.alertDialog;
        }
        return dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener cancelListener = this.cancelListener;
        // A null listener means cancellation is simply ignored.
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final void show(FragmentManager fragmentManager, String str) {
        super.show(fragmentManager, str);
    }
}
