package com.pritevik.healthly.lifestyle.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import app.binding.BindTargetContinuation;
import app.sync2.DebugLog;
import app.viewmodel.RecordViewModel;

/** The reminders list (AlarmActivity), opened as the home tab's alarm button opens it. */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {

    @After
    public void clearPreferences() {
        // The app's preferences (hidden file name and keys: "") outlive the test in this JVM.
        Stops.clearPreferences();
    }

    @Test
    public void remindersListStopsWhereItsViewModelOpensTheHiddenDatabase() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class);
        intent.putExtra(DebugLog.decodeString(""), 1);
        ActivityController<AlarmActivity> controller = Robolectric.buildActivity(AlarmActivity.class, intent);
        try {
            controller.setup();
            fail("the reminders list opened a database with an empty name");
        } catch (Exception e) {
            Throwable root = e;
            while (root.getCause() != null) {
                root = root.getCause();
            }
            assertEquals(IllegalArgumentException.class, root.getClass());
            assertTrue(root.getMessage(), root.getMessage().startsWith("Cannot build a database with null or empty name"));
            assertTrue(Arrays.stream(root.getStackTrace()).anyMatch(
                    f -> f.getClassName().equals(RecordViewModel.class.getName()) && f.getMethodName().equals("<init>")));
        }
        // The layout was bound before the stop: the list, its empty view and the add and record buttons.
        BindTargetContinuation binding = controller.get().binding;
        assertNotNull(binding.recyclerView);
        assertNotNull(binding.emptyView);
        assertNotNull(binding.content);
        assertNotNull(binding.addButton);
        assertNotNull(binding.recordButton);
        assertNull(controller.get().viewModel);
    }
}
