/*
 * Base dialog fragment that inflates the layout given to its constructor and forwards view
 * creation to a one-argument hook. On start it reconfigures the shown dialog's window, and
 * onCreate sets a no-title style with the app's dialog theme.
 */
package app.base;

import app.sync2.DebugLog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pritevik.healthly.lifestyle.R;

public abstract class BaseDialogFragment extends DialogFragment {
    @Override
    public final void onStart() {
        super.onStart();
        // Runs after super.onStart, once the dialog has been shown and its window exists.
        configureDialogWindow();
    }

    /**
     * i is the content layout resource that DialogFragment inflates.
     */
    public BaseDialogFragment(int i) {
        super(i);
    }

    public abstract void onViewCreated(View view);

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        onViewCreated(view);
    }

    // Makes the dialog non-cancelable and stretches its window to full size.
    public void configureDialogWindow() {
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                // Skipped while the host activity is finishing; requireActivity throws when the
                // fragment is detached, and the catch below absorbs that.
                if (window != null && !requireActivity().isFinishing()) {
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    // -1 is MATCH_PARENT for width and height; the cleared padding lets the
                    // content reach the window edges.
                    window.setLayout(-1, -1);
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, leaving the dialog with its default window
            // layout.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (FragmentManager.isLoggingEnabled(2)) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            toString();
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        }
        // Style 1 is DialogFragment.STYLE_NO_TITLE.
        setStyle(1, R.style.p6);
    }
}
