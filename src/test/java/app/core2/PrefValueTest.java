package app.core2;

import com.pritevik.healthly.lifestyle.view.activity.Stops;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import app.sync2.DebugLog;

import com.pritevik.healthly.lifestyle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The preference values the screens and view models keep, and the application context they are read through. */
@RunWith(RobolectricTestRunner.class)
public class PrefValueTest {

    /** Values under the hidden key ("") would reach later tests: the app's singletons (ServiceLauncher's ConfigManager)
     *  keep the preferences of the first Application they saw. */
    @After
    public void clearPreferences() {
        Stops.clearPreferences();
    }

    @Test
    public void eachTypeIsStoredAndReadUnderItsKey() {
        assertEquals(0, new PrefValue<>("int", 0).read());
        new PrefValue<>("int", 0).write(12);
        new PrefValue<>("long", 0L).write(1234567890123L);
        new PrefValue<>("float", 0f).write(5.5f);
        new PrefValue<>("bool", true).write(false);
        new PrefValue<>("text", "").write("fr");

        assertEquals(12, new PrefValue<>("int", 0).read());
        assertEquals(1234567890123L, new PrefValue<>("long", 0L).read());
        assertEquals(5.5f, new PrefValue<>("float", 0f).read());
        assertEquals(false, new PrefValue<>("bool", true).read());
        assertEquals("fr", new PrefValue<>("text", "").read());
    }

    @Test
    public void otherTypesAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> new PrefValue<>("double", 1.0).read());
        assertThrows(IllegalArgumentException.class, () -> new PrefValue<>("double", 1.0).write(2.0));
    }

    /** Hidden keys are all "": a value written as one type is then read back as another. */
    @Test
    public void hiddenKeysShareOneEntry() {
        String key = DebugLog.decodeString("");
        new PrefValue<>(key, true).write(false);
        assertThrows(ClassCastException.class, () -> new PrefValue<>(key, 0).read());
    }

    @Test
    public void theContextIsRequired() {
        Context app = RuntimeEnvironment.getApplication();
        assertSame(app, AppContext.requireContext());
        assertEquals(app.getString(R.string.ib), AppContext.getString(R.string.ib));
        AppContext.appContext = null;
        try {
            assertThrows(IllegalArgumentException.class, AppContext::requireContext);
        } finally {
            AppContext.appContext = app;
        }
    }
}
