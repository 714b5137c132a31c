package app.alarm.ui;

import com.pritevik.healthly.lifestyle.view.activity.Stops;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

/**
 * The record screen's prompt when back is pressed over a reading that was not saved: its texts and what each button
 * does. The screen stops at the end of its onCreate (its database read); the test then lets the system go on with the
 * screen's start, types a value, tries Save (whose status lookup stops at the database too) and presses back.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BloodSugarRecordActivity screen;
    private ItemDetailDialog prompt;
    private View root;

    @After
    public void clearPreferences() {
        // The app's preferences (hidden file name and keys: "") outlive the test in this JVM.
        Stops.clearPreferences();
    }

    @Before
    public void setUp() {
        ActivityController<BloodSugarRecordActivity> controller =
                Robolectric.buildActivity(BloodSugarRecordActivity.class, new Intent(app, BloodSugarRecordActivity.class));
        assertThrows(IllegalArgumentException.class, controller::setup);
        controller.start().postCreate(null).resume().visible();
        screen = controller.get();
        EditText field = screen.binding.inputField;
        field.setText("");
        field.getText().append("126");
        screen.binding.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.viewModel.statusMessage.setValue(null);

        screen.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        prompt = Stops.shown(screen, ItemDetailDialog.class);
        root = prompt.requireView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isAdded());
    }

    @Test
    public void noLeavesWithoutSaving() {
        assertEquals(app.getString(R.string.cb), text(R.id.vg));
        assertEquals(app.getString(R.string.ca), text(R.id.vf));
        assertTrue(shadowOf(prompt.getDialog()).isCancelableOnTouchOutside());
        assertEquals("No", text(R.id.dx));
        click(R.id.dx);
        assertTrue(screen.isFinishing());
        assertNull(screen.viewModel.statusMessage.getValue());
    }

    @Test
    public void saveSavesAsTheSaveButtonDoes() {
        assertEquals("Save", text(R.id.dy));
        click(R.id.dy);
        assertFalse(screen.isFinishing());
        // The save checks the value and looks up its status, which stops at the database; the check turns that into the hint.
        assertEquals(app.getString(R.string.ie, " "), screen.viewModel.statusMessage.getValue());
    }
}
