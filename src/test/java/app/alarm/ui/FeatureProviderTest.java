package app.alarm.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pritevik.healthly.lifestyle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core2.AppContext;
import app.model.GlucoseReading;
import app.model3.GlucoseUnit;
import app.sync2.DebugLog;

@RunWith(RobolectricTestRunner.class)
public class FeatureProviderTest {

    /** Shown as BloodSugarRangeActivity shows it: the entry and the unit under their (hidden, so equal) keys. */
    private static FeatureProvider show(int unit) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeatureProvider dialog = new FeatureProvider();
        Bundle arguments = new Bundle();
        arguments.putSerializable(DebugLog.decodeString(""), new GlucoseReading());
        arguments.putInt(DebugLog.decodeString(""), unit);
        dialog.setArguments(arguments);
        dialog.show(host.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void save(FeatureProvider dialog, String low, String high, String top) {
        dialog.firstField.setText(low);
        dialog.secondField.setText(high);
        dialog.thirdField.setText(top);
        dialog.getView().findViewById(R.id.dy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The unit overwrites the entry under the shared key: the fields open empty and Save asks for values. */
    @Test
    public void theEntryIsLostToTheUnitSoTheFieldsOpenEmpty() {
        FeatureProvider dialog = show(GlucoseUnit.MG_DL.code);
        assertNull(dialog.reading);
        assertEquals("", dialog.firstField.getText().toString());
        assertEquals(View.GONE, dialog.errorView.getVisibility());

        dialog.getView().findViewById(R.id.dy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.errorView.getVisibility());
        assertEquals(AppContext.getString(R.string.f3), dialog.errorView.getText().toString());
        assertTrue(dialog.isAdded());

        dialog.secondField.requestFocus();
        dialog.firstField.requestFocus();
        assertEquals("editing hides the error", View.GONE, dialog.errorView.getVisibility());
    }

    @Test
    public void limitsMustBePositiveAtMost600AndIncreasing() {
        FeatureProvider dialog = show(GlucoseUnit.MG_DL.code);
        save(dialog, "140", "70", "200");
        assertEquals(AppContext.getString(R.string.jh), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.errorView.getVisibility());
        assertTrue(dialog.isAdded());

        save(dialog, "0", "140", "200");
        assertEquals(View.VISIBLE, dialog.errorView.getVisibility());
        dialog.secondField.requestFocus();
        dialog.firstField.requestFocus();
        assertEquals(View.GONE, dialog.errorView.getVisibility());
        save(dialog, "70", "140", "601");
        assertEquals(View.VISIBLE, dialog.errorView.getVisibility());
        assertEquals(AppContext.getString(R.string.label_limit_out_of_range), dialog.errorView.getText().toString());
        assertTrue(dialog.isAdded());

        save(dialog, "70", "140", "600");
        assertFalse("saved and closed", dialog.isAdded());
    }

    /** The fields take decimals, so a lone point can be typed: it is no number and gets the error, not a crash. */
    @Test
    public void aLonePointIsRefusedWithTheError() {
        FeatureProvider dialog = show(GlucoseUnit.MG_DL.code);
        save(dialog, ".", "140", "200");
        assertEquals(View.VISIBLE, dialog.errorView.getVisibility());
        assertEquals(AppContext.getString(R.string.label_limit_out_of_range), dialog.errorView.getText().toString());
        assertTrue(dialog.isAdded());
    }

    /** In mmol/L the 600 mg/dL ceiling is about 33.3. */
    @Test
    public void mmolLimitsAreCheckedAgainstTheCeilingInMgPerDl() {
        FeatureProvider dialog = show(GlucoseUnit.MMOL_L.code);
        save(dialog, "4", "8", "34");
        assertEquals(View.VISIBLE, dialog.errorView.getVisibility());
        save(dialog, "4", "8", "33");
        assertFalse(dialog.isAdded());
    }
}
