/*
 * Handles a click in one of three ways chosen by position, with clickListener cast to the host
 * type that branch expects. Position 0 checks the text typed into an Environment2 dialog, then
 * either shows an error in its errorView or hands the text to its callback and dismisses. Position
 * 1 logs a click event and finishes an AlarmActivity, and any other value shows the
 * RecordActivity's HealthInfoFragment. Position and host must match, since each branch casts
 * without checking and a mismatch throws ClassCastException.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import kotlin.jvm.internal.Intrinsics;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.AlarmActivity;
import com.pritevik.healthly.lifestyle.view.activity.RecordActivity;

import java.util.Iterator;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 and 1 are fixed cases and every other value takes the
     * default branch.
     */
    public final int position;
    public final Object clickListener;

    public ActionClickListener(Object clickListener, int position) {
        this.position = position;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        switch (position) {
            case 0:

                Environment2 dialog = (Environment2) clickListener;
                Environment2.ItemSelectCallback callback;
                // A missing input view or missing text leaves the dialog open with no message.
                AppCompatEditText inputView = dialog.inputView;

                // The entered text must be non-empty, at most 20 characters and not already in the list.
                if (inputView != null) {
                    Editable infoEdit = inputView.getText();
                    if (infoEdit != null) {
                        String input = infoEdit.toString();
                        if (input == null) {
                            return;
                        }

                        // Each failed check writes its own message into errorView and leaves the
                        // dialog open, so the user can edit the text and retry.
                        if (input.length() == 0) {
                            AppCompatTextView errorView = dialog.errorView;
                            if (errorView != null) {
                                errorView.setVisibility(View.VISIBLE);
                                errorView.setText(dialog.requireContext().getText(R.string.f3));
                            }
                        } else {
                            // Twenty characters is still accepted; a 21-character entry is
                            // rejected.
                            if (input.length() > 20) {
                                AppCompatTextView errorView = dialog.errorView;
                                if (errorView != null) {
                                    errorView.setVisibility(View.VISIBLE);
                                    errorView.setText(dialog.requireContext().getText(R.string.fy));
                                }
                            } else {
                                // The comparison is exact and case-sensitive: with items "walk"
                                // and "Run", typing "Walk" passes and "Run" is rejected. Each item
                                // is cast to String, so a non-String entry would throw.
                                boolean same = false;
                                Iterable items = dialog.items;
                                if (items != null) {
                                    Iterator iterator = items.iterator();
                                    while (iterator.hasNext()) {
                                        String strItem = (String) iterator.next();
                                        if (Intrinsics.areEqual(
                                                input,
                                                strItem)) {
                                            same = true;
                                            break;
                                        }
                                    }
                                }

                                if (same) {
                                    AppCompatTextView errorView = dialog.errorView;
                                    if (errorView != null) {
                                        errorView.setVisibility(View.VISIBLE);
                                        errorView.setText(dialog.requireContext().getText(R.string.j_));
                                    }
                                } else {
                                    // A missing callback still dismisses the dialog, and the
                                    // entered text is then dropped.
                                    callback = dialog.callback;

                                    if (callback != null) {
                                        callback.onItemSelected(input);
                                    }

                                    dialog.dismiss();
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                AlarmActivity host = (AlarmActivity) clickListener;

                EventLogger.sendEvent(
                        null, EventCategory.GENERAL, EventAction.CLICK,
                        DebugLog.decodeString(""));
                host.finish();
                break;
            default:
                RecordActivity host1 = (RecordActivity) clickListener;

                // The isAdded check keeps show from running on a fragment that is already added,
                // which FragmentManager rejects with an IllegalStateException. Any failure,
                // including a null bridge, is only printed and the click does nothing else.
                try {
                    HealthInfoFragment fragment = host1.bridge;
                    if (fragment.isAdded()) {
                        fragment = null;
                    }
                    if (fragment != null) {
                        fragment.show(host1.getSupportFragmentManager(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
