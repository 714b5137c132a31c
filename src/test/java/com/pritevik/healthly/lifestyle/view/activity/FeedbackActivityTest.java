package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void theTextGoesToTheFormAndIsCappedAt500() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        EditText input = activity.binding.inputField;
        input.setText("The chart is hard to read");
        assertEquals("The chart is hard to read", activity.viewModel.message.getValue());

        input.setText("x".repeat(600));
        assertEquals(500, input.length());
        assertEquals(500, activity.viewModel.message.getValue().length());
    }
}
