/*
 * Handles the save click of a three-field range editor and, in a second mode, opens the history
 * dialog of a blood sugar fragment. In mode 0 it reads the three EditTexts of a FeatureProvider
 * and checks that each is non-empty, numeric, accepted by isValidValue and strictly increasing.
 * Only when all checks pass does it write the values and the selected unit into the provider's
 * reading, pass that reading to the range listener and dismiss the editor. Any other mode shows a
 * HistoryDialog with the fragment view model's records when there is at least one.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.model.GlucoseReading;
import app.ui2.BloodSugarFragment;
import app.ui2.ResultListener;
import app.viewmodel.BloodSugarViewModel;

import com.pritevik.healthly.lifestyle.R;

import java.util.ArrayList;
import java.util.Collection;

public final class ValueSaveListener implements View.OnClickListener {
    /**
     * 0 selects range validation and save; every other value opens the history dialog.
     */
    public final int mode;
    public final androidx.fragment.app.Fragment target;

    public ValueSaveListener(int mode, androidx.fragment.app.Fragment target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        // i holds the verdict of the numeric checks and i2 the overall verdict copied from it; i2
        // starts at 0, so an empty field never reaches the save step.
        int i = 1;
        Editable editable = null;
        switch (mode) {
            case 0: {
                FeatureProvider featureProvider = (FeatureProvider) target;
                EditText firstField = featureProvider.firstField;
                Editable text = firstField != null ? firstField.getText() : null;
                String obj = text != null ? text.toString() : null;
                int i2 = 0;
                // A null text skips this empty check, but String.valueOf then gives "null", which
                // fails Float.parseFloat below and also shows the error.
                if (obj != null ? obj.length() == 0 : false) {
                    featureProvider.showError();
                } else {
                    EditText secondField = featureProvider.secondField;
                    Editable text2 = secondField != null ? secondField.getText() : null;
                    String obj2 = text2 != null ? text2.toString() : null;
                    if (obj2 != null ? obj2.length() == 0 : false) {
                        featureProvider.showError();
                    } else {
                        EditText thirdField = featureProvider.thirdField;
                        Editable text3 = thirdField != null ? thirdField.getText() : null;
                        String obj3 = text3 != null ? text3.toString() : null;
                        if (obj3 != null ? obj3.length() == 0 : false) {
                            featureProvider.showError();
                        } else {
                            float parseFloat, parseFloat2, parseFloat3;
                            // Parsing stops at the first field that is not a number; the error is
                            // shown and the method returns without dismissing.
                            try {
                                EditText firstField2 = featureProvider.firstField;
                                parseFloat = Float.parseFloat(String.valueOf(firstField2 != null ? firstField2.getText() : null));
                                EditText secondField2 = featureProvider.secondField;
                                parseFloat2 = Float.parseFloat(String.valueOf(secondField2 != null ? secondField2.getText() : null));
                                EditText thirdField2 = featureProvider.thirdField;
                                parseFloat3 = Float.parseFloat(String.valueOf(thirdField2 != null ? thirdField2.getText() : null));
                            } catch (NumberFormatException e) {
                                featureProvider.showError();
                                return;
                            }
                            // The first failed isValidValue check short-circuits the rest, so the
                            // error is shown once.
                            if (!featureProvider.isValidValue(parseFloat) || !featureProvider.isValidValue(parseFloat2) || !featureProvider.isValidValue(parseFloat3)) {
                                featureProvider.showError();
                                i = 0;
                            } else if (!(parseFloat < parseFloat2) || !(parseFloat2 < parseFloat3)) {
                                AndroidUtils androidUtils = AndroidUtils.INSTANCE;
                                String string = featureProvider.getString(R.string.jh);
                                androidUtils.getClass();
                                AppContext.INSTANCE.getClass();
                                // 0 is Toast.LENGTH_SHORT, and the toast uses the context from
                                // AppContext rather than the fragment's.
                                Toast.makeText(AppContext.requireContext(), string, 0).show();
                                i = 0;
                            }
                            i2 = i;
                        }
                    }
                }
                // The fields are parsed again here because the floats above only exist inside the
                // validation block.
                if (i2 != 0) {
                    FeatureProvider.RangeListener saveCallback = featureProvider.listener;
                    // Without a listener or a reading nothing is saved, yet the editor is still
                    // dismissed.
                    if (saveCallback != null) {
                        GlucoseReading reading = featureProvider.reading;
                        if (reading != null) {
                            EditText firstField3 = featureProvider.firstField;
                            reading.lowThreshold = Float.parseFloat(String.valueOf(firstField3 != null ? firstField3.getText() : null));
                            EditText secondField3 = featureProvider.secondField;
                            reading.highThreshold = Float.parseFloat(String.valueOf(secondField3 != null ? secondField3.getText() : null));
                            EditText thirdField3 = featureProvider.thirdField;
                            reading.reading = Float.parseFloat(String.valueOf(thirdField3 != null ? thirdField3.getText() : editable));
                            int unit = reading.unit;
                            int selectedUnit = featureProvider.selectedUnit;
                            // The reading takes the unit picked in the editor; the numbers are
                            // stored as typed, with no conversion between units.
                            if (unit != selectedUnit) {
                                reading.unit = selectedUnit;
                            }
                            saveCallback.onRangeSelected(reading);
                        }
                    }
                    // Dismissal happens only on success, so after any failed check the editor
                    // stays open for correction.
                    featureProvider.dismiss();
                }
                return;
            }
            default: {
                BloodSugarFragment this$0 = (BloodSugarFragment) target;
                int i3 = BloodSugarFragment.DEFAULT_INDEX;
                this$0.getClass();
                try {
                    BloodSugarViewModel viewModel = this$0.viewModel;
                    if (viewModel != null) {
                        Collection collection = viewModel.records;
                        if (collection != null) {
                            // An empty record list is treated like a missing one and opens
                            // nothing.
                            if (collection.isEmpty()) {
                                collection = null;
                            }
                            if (collection != null) {
                                int i4 = HistoryDialog.DEFAULT_INDEX;
                                // The cast lets the list go into the Bundle through
                                // putSerializable; a collection of another type throws here and is
                                // caught below.
                                ArrayList records = (ArrayList) collection;
                                ResultListener listener = new ResultListener(this$0);
                                HistoryDialog historyDialog = new HistoryDialog();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(DebugLog.decodeString(""), records);
                                historyDialog.setArguments(bundle);
                                historyDialog.listener = listener;
                                // The dialog is shown through the parent fragment manager, because
                                // the host is a fragment, and with no tag.
                                historyDialog.show(this$0.getParentFragmentManager(), null);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures are only printed, so the click then has no visible effect.
                    e.printStackTrace();
                }
            }
        }
    }
}
