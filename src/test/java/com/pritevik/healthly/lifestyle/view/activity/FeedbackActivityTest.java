package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /** As the Settings tab's feedback row starts it (NavigationAction: the screen's component, no extras). */
    private static FeedbackActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    @Test
    public void theTextGoesToTheFormAndIsCappedAt500() {
        FeedbackActivity activity = open();
        EditText input = activity.binding.inputField;
        input.setText("The chart is hard to read");
        assertEquals("The chart is hard to read", activity.viewModel.message.getValue());

        input.setText("x".repeat(600));
        assertEquals(500, input.length());
        assertEquals(500, activity.viewModel.message.getValue().length());
    }

    /** Send closes the screen, with a message or without; it starts nothing else. */
    @Test
    public void sendClosesTheScreen() {
        FeedbackActivity written = open();
        written.binding.inputField.setText("The chart is hard to read");
        written.binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(written.isFinishing());

        FeedbackActivity empty = open();
        empty.binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(empty.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
