package com.pritevik.healthly.lifestyle.view.activity;

import app.alarm.ui.WheelPickerFragment;

import app.core2.AndroidUtils;
import app.core2.GlucoseAdvisor;

import app.model.GlucoseReading;
import app.model.Reading;

import androidx.lifecycle.MutableLiveData;

import app.viewmodel.BloodSugarRecordViewModel;

import app.base.BaseActivity;

/**
 * Callback for the wheel picker: applies the picked item to the current record
 * and recalculates the displayed value.
 */
public final class ResultCallback implements WheelPickerFragment.ItemSelectListener {

    // Reference to the main activity for accessing its ViewModel
    public final BloodSugarRecordActivity activity;

    /**
     * Called when the user picks an item in the wheel picker.
     */
    @Override
    public final void onSelected(GlucoseReading item) {
        BaseActivity base = activity;
        int i = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;

        BloodSugarRecordViewModel recordViewModel = (BloodSugarRecordViewModel) base.viewModel;
        if (recordViewModel != null) {
            recordViewModel.validationStarted = true; // Mark validation as active
            if (item != null) {
                Reading record = (Reading) recordViewModel.currentRecord.getValue();
                if (record != null) {
                    record.categoryId = item.timestampMillis;
                    recordViewModel.currentRecord.setValue(record);

                    recordViewModel.selectedTime = item.timestampMillis;

                    MutableLiveData<String> valueInput = recordViewModel.valueInput;
                    AndroidUtils utils = AndroidUtils.INSTANCE;

                    GlucoseAdvisor advisor = GlucoseAdvisor.INSTANCE;
                    int recordUnit = record.unit;
                    float recordValue = record.value;
                    Integer unitType = recordViewModel.unitType;
                    advisor.getClass();
                    float adjusted = GlucoseAdvisor.adjustForUnit(recordUnit, recordValue, unitType);

                    utils.getClass();
                    float rounded = AndroidUtils.roundToOneDecimal(adjusted);
                    valueInput.setValue(String.valueOf(rounded));

                    recordViewModel.updateResult();
                }
            }
        }
    }


    public ResultCallback(BloodSugarRecordActivity activity) {
        this.activity = activity; // Store activity reference
    }
}
