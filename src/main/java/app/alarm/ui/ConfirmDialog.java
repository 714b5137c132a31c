/*
 * Confirmation dialog that also shows a full-screen ad in a container. onViewCreated finds the
 * container, logs two events, requests an ad through AdManager with a LoadingCallback given this
 * dialog, and wires the two buttons. onResume binds the stored loader into the container when it
 * is fresh, and onPause and onResume set and clear the dismissed flag. This class never assigns
 * model, so the bind on resume happens only after other code sets it.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.pritevik.healthly.lifestyle.R;

import app.ad.FullScreenAdLoader;
import app.ads3.AdManager;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventTarget;
import app.analytics2.EventLogger;
import app.base.BaseDialogFragment;

public final class ConfirmDialog extends BaseDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    /**
     * True between onPause and the next onResume; starts false.
     */
    public boolean dismissed;
    public FullScreenAdLoader model;
    public RelativeLayout container;
    public ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }

    public ConfirmDialog() {
        super(R.layout.bv);
    }

    @Override
    public void onResume() {
        super.onResume();
        dismissed = false;

        FullScreenAdLoader loader = model;
        // isFresh gates the bind, so a missing or stale ad leaves the container as it is;
        // container is null until onViewCreated runs, which also skips the bind.
        if (loader != null && loader.isFresh()) {
            if (container != null) {
                AdManager.Companion.getClass();
                AdManager.Companion.getInstance().getClass();
                AdManager.bindAdView(loader, container);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissed = true;
    }

    @Override
    public void onViewCreated(View view) {
        container = view.findViewById(R.id.k9);

        EventLogger logger = EventLogger.instance;
        String label = DebugLog.decodeString("");
        EventCategory category = EventCategory.GENERAL;
        EventAction action = EventAction.CLICK;
        logger.getClass();
        EventLogger.sendEvent(null, category, action, label);
        // A second event goes through logDeleteEvent with EventTarget.DEFAULT, in addition to the
        // sendEvent call above.
        EventLogger.logDeleteEvent(DebugLog.decodeString(""), category, action, EventTarget.DEFAULT);

        // Any exception from the ad request, including requireActivity on a detached fragment, is
        // printed and swallowed, so the buttons below are still wired.
        try {
            AdManager.Companion.getClass();
            AdManager instance = AdManager.Companion.getInstance();
            androidx.fragment.app.FragmentActivity context = requireActivity();
            String placement = DebugLog.decodeString("");
            // The loading callback
            LoadingCallback callback = new LoadingCallback(this);
            AdManager.requestAd(instance, context, placement, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppCompatButton confirmButton = view.findViewById(R.id.dx);
        confirmButton.setOnClickListener(new AlarmRecordClickListener(this, 0));

        AppCompatButton cancelButton = view.findViewById(R.id.dy);
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Outside touches and the back press are both disabled, so the dialog closes only through its
     * buttons or through code.
     */
    @Override
    public void configureDialogWindow() {
        try {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                Window window = dialog.getWindow();
                // Layout is skipped while the activity is finishing; -1 and -2 are MATCH_PARENT
                // width and WRAP_CONTENT height.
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
