package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.viewmodel.SettingsViewModel;

@RunWith(RobolectricTestRunner.class)
public class BloodSugarRangeActivityTest {

    /** The settings entry's intent: the screen's view model reads the ranges from the health database, whose name is hidden. */
    @Test
    public void openingTheRangesStopsAtTheHealthDatabase() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BloodSugarRangeActivity.class);
        try {
            Robolectric.buildActivity(BloodSugarRangeActivity.class, intent).setup();
            fail("the ranges screen opened");
        } catch (Exception e) {
            Throwable cause = e;
            while (!(cause instanceof IllegalArgumentException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertTrue(String.valueOf(cause), cause instanceof IllegalArgumentException
                    && cause.getMessage().startsWith("Cannot build a database with null or empty name"));
            assertTrue(Arrays.stream(cause.getStackTrace()).anyMatch(frame -> frame.getClassName().equals(SettingsViewModel.class.getName())
                    && frame.getMethodName().equals("<init>")));
        }
    }
}
