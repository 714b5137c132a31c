package app.alarm.ui;

import app.sync2.DebugLog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.pritevik.healthly.lifestyle.R;

import java.io.Serializable;

import app.base.BaseDialogFragment;
import app.core2.GlucoseAdvisor;
import app.model.GlucoseReading;
import app.model3.GlucoseUnit;

/**
 * Dialog that edits the three limits of a blood-sugar range in the chosen unit.
 */
public final class FeatureProvider extends BaseDialogFragment {
    public static final Factory FACTORY = new Factory();
    public static final String ARG_READING = DebugLog.decodeString("");
    public static final String ARG_UNIT = DebugLog.decodeString("");

    public EditText firstField;
    public EditText secondField;
    public EditText thirdField;
    public TextView errorView;
    public GlucoseReading reading;
    public int selectedUnit;
    public EditState editState;
    public RangeListener listener;

    public interface RangeListener {
        void onRangeSelected(GlucoseReading value);
    }

    public enum EditState {
        NEXT,
        SUBMIT,
        DONE
    }

    public static final class Factory {
    }

    public FeatureProvider() {
        super(R.layout.bn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            Serializable serializable = args.getSerializable(ARG_READING);
            if (serializable instanceof GlucoseReading) {
                reading = (GlucoseReading) serializable;
                selectedUnit = reading.unit;
            }
            selectedUnit = args.getInt(ARG_UNIT, selectedUnit);
        }
    }

    @Override
    public void onViewCreated(View view) {
        firstField = view.findViewById(R.id.range_low);
        secondField = view.findViewById(R.id.range_mid);
        thirdField = view.findViewById(R.id.range_high);
        errorView = view.findViewById(R.id.vz);

        GlucoseReading current = reading;
        if (current != null) {
            firstField.setText(current.formatLowThreshold(selectedUnit));
            secondField.setText(current.formatHighThreshold(selectedUnit));
            thirdField.setText(current.formatReading(selectedUnit));
        }

        firstField.setOnFocusChangeListener(new FocusListener(this, firstField));
        firstField.setOnEditorActionListener(new EditorActionHandler(this));
        secondField.setOnFocusChangeListener(new EditFocusSelectListener(this, secondField));
        secondField.setOnEditorActionListener(new EditorDoneListener(this));
        thirdField.setOnFocusChangeListener(new FocusSelectListener(this, thirdField));
        thirdField.setOnEditorActionListener(new EditorActionListener(this, thirdField));

        AppCompatButton cancelButton = view.findViewById(R.id.dx);
        cancelButton.setOnClickListener(new DismissClickListener(this));
        AppCompatButton saveButton = view.findViewById(R.id.dy);
        saveButton.setOnClickListener(new ValueSaveListener(0, this));
    }

    // A limit is valid when it is positive and at most 600 mg/dL in the chosen unit.
    public boolean isValidValue(float value) {
        return value > 0f && GlucoseAdvisor.adjustForUnit(selectedUnit, value, GlucoseUnit.MG_DL.code) <= 600f;
    }

    // Save shows it for an empty field and for a limit that is no number or out of range (isValidValue): each case has its own text.
    public void showError() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
            boolean anyEmpty = isEmpty(firstField) || isEmpty(secondField) || isEmpty(thirdField);
            errorView.setText(anyEmpty ? R.string.f3 : R.string.label_limit_out_of_range);
        }
    }

    private static boolean isEmpty(EditText field) {
        return field != null && field.length() == 0;
    }

    public void onFocusGained() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    // Done on the last field closes the keyboard; the other states only record where the editing is.
    public void setEditState(EditState state) {
        this.editState = state;
        if (state == EditState.DONE && thirdField != null) {
            thirdField.clearFocus();
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(thirdField.getWindowToken(), 0);
            }
        }
    }
}
