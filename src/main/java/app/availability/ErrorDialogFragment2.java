/*
 * Dialog fragment that shows a caller-supplied Dialog when one is set. Otherwise it lazily creates
 * and reuses an empty AlertDialog. Cancellation is forwarded to an optional listener.
 */
package app.availability;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.gms.ApiUtils;

public class ErrorDialogFragment2 extends DialogFragment {
    public Dialog dialog;
    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog result;
        // A preset dialog always wins. The AlertDialog is built only on the first call with no
        // preset dialog and is kept for later calls. apGTJpN is cleared only on this branch.
        if (this.dialog == null) {
            this.apGTJpN = false;
            if (this.alertDialog == null) {
                Context context = fQ();
                ApiUtils.checkNotNull(context);
                this.alertDialog = new AlertDialog.Builder(context).create();
            }
            result = this.alertDialog;
        } else {
            result = this.dialog;
        }
        return result;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // With no listener set, cancelling does nothing here.
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final void pMRozMF(FragmentManager fragmentManager, String str) {
        super.pMRozMF(fragmentManager, str);
    }
}
