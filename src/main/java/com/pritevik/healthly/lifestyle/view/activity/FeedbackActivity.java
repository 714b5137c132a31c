/*
 * Limits the feedback text field to 500 characters while keeping whatever filters it already has.
 * The constructor supplies the layout and MessageViewModel to BaseActivity.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import android.text.InputFilter;
import android.widget.TextView;

import app.viewmodel.MessageViewModel;

import com.pritevik.healthly.lifestyle.R;

import app.binding.ButtonEditBinding;

import java.util.Arrays;

import app.base.BaseActivity;

public final class FeedbackActivity extends BaseActivity<ButtonEditBinding, MessageViewModel> {

    @Override
    public final void setupContent() {
        ButtonEditBinding formBinding = (ButtonEditBinding) binding;
        if (formBinding != null) {
            TextView inputField = formBinding.inputField;
            if (inputField!=null) {
                InputFilter[] filters = inputField.getFilters();
                InputFilter.LengthFilter filter = new InputFilter.LengthFilter(500);

                // Append a 500 character limit to the existing filters
                int length = filters.length;
                // copyOf keeps the InputFilter[] runtime type, so the cast back succeeds. With one
                // existing filter, the new array has two slots and the length filter takes index
                // 1.
                Object[] os = Arrays.copyOf(filters, length + 1);

                os[length] = filter;

                inputField.setFilters((InputFilter[]) os);
            }
    }
    }


    public FeedbackActivity() {
        super(R.layout.a8, MessageViewModel.class);
    }
}
