/*
 * Routes a view click to one of three handlers chosen by the action code given at construction,
 * casting the stored target to the type that code expects. Codes 0 and 1 log a UI click event and
 * dismiss a ChoiceDialog or an OptionsFragment. Any other code treats the target as a
 * BloodSugarHistoryActivity and opens a HistoryDialog over its view model's history items. For
 * codes 0 and 1 a mismatched target throws ClassCastException out of onClick; in the default
 * branch such an exception is caught and printed.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.os.Bundle;
import android.view.View;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import com.pritevik.healthly.lifestyle.view.activity.HistoryListener;
import kotlin.reflect.KProperty;
import app.viewmodel.BloodSugarHistoryViewModel;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarHistoryActivity;

import java.util.ArrayList;
import java.util.Collection;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 are the named cases, and every other value, negative
     * ones included, takes the default branch.
     */
    public final int action;
    public final Object target;

    public ActionClickListener3(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ChoiceDialog choiceDialog = (ChoiceDialog) target;
                int i = ChoiceDialog.DEFAULT_FLAG;
                EventLogger.instance.getClass();
                // Sends the click event with a null first argument and a label from DebugLog
                // before the dialog is dismissed.
                EventLogger.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
                choiceDialog.dismiss();
                return;
            }
            case 1: {
                OptionsFragment optionsFragment = (OptionsFragment) target;
                OptionsFragment.Factory factory = OptionsFragment.FACTORY;
                EventLogger.instance.getClass();
                EventLogger.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
                optionsFragment.dismiss();
                return;
            }
            default: {
                BloodSugarHistoryActivity bloodSugarHistoryActivity = (BloodSugarHistoryActivity) target;
                KProperty<Object>[] properties = BloodSugarHistoryActivity.delegatedProperties;
                try {
                    BloodSugarHistoryViewModel bloodSugarHistoryViewModel = bloodSugarHistoryActivity.viewModel;
                    if (bloodSugarHistoryViewModel != null) {
                        Collection collection = bloodSugarHistoryViewModel.historyItems;
                        if (collection != null) {
                            // An empty list is turned into null so the dialog opens only when
                            // there is at least one item; a null view model or a null list
                            // likewise opens nothing.
                            if (collection.isEmpty()) {
                                collection = null;
                            }
                            if (collection != null) {
                                int i3 = HistoryDialog.DEFAULT_INDEX;
                                // The cast gives Bundle.putSerializable a Serializable list; a
                                // collection of any other type throws here and ends in the catch
                                // below.
                                ArrayList arrayList = (ArrayList) collection;
                                // The listener wraps the activity so the dialog can report back to
                                // it; it is set on the dialog after the arguments and before show.
                                HistoryListener historyListener = new HistoryListener(bloodSugarHistoryActivity);
                                HistoryDialog historyDialog = new HistoryDialog();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(DebugLog.decodeString(""), arrayList);
                                historyDialog.setArguments(bundle);
                                historyDialog.listener = historyListener;
                                historyDialog.show(bloodSugarHistoryActivity.getSupportFragmentManager(), null);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure while building or showing the dialog is only printed, so the
                    // click then has no visible effect.
                    e.printStackTrace();
                }
            }
        }
    }
}
