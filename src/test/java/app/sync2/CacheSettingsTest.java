package app.sync2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.util2.CoroutineUtils;

/** The measurement flags: each setting has a hidden key, a default, and a supplier read off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class CacheSettingsTest {

    @After
    public void noMeasurementCore() {
        CoroutineUtils.helper = null;
        for (Object setting : CacheSettings.registry) {
            ((LazyValue) setting).cachedValue = null;
        }
    }

    /** DebugLog.decodeString("") is "": every setting is registered under the empty key. */
    @Test
    public void theHiddenKeysAreEmpty() {
        assertEquals("", DebugLog.decodeString(""));
        for (Object setting : CacheSettings.registry) {
            assertEquals("", ((LazyValue) setting).key);
        }
    }

    /** Without the measurement core (the app never starts one) every setting is its default; a caller's value wins. */
    @Test
    public void withoutTheMeasurementCoreEachSettingIsItsDefault() {
        assertEquals(86400000L, CacheSettings.dayTtlSetting.resolve(null));
        assertEquals(5L, CacheSettings.dayTtlSetting.resolve(5L));
    }

    /** With the core: on the main thread a setting is its last read value (else its default) and no supplier runs. */
    @Test
    public void onTheMainThreadASettingIsItsLastReadValue() {
        CoroutineUtils.helper = new CoroutineHelper(0);
        assertEquals(86400000L, CacheSettings.dayTtlSetting.resolve(null));
        CacheSettings.dayTtlSetting.cachedValue = 7L;
        assertEquals(7L, CacheSettings.dayTtlSetting.resolve(null));
    }

    /** Off the main thread every supplier is read again; a supplier that can't answer (no flag context) leaves the default. */
    @Test
    public void offTheMainThreadTheSuppliersAreReadAgain() throws Exception {
        CoroutineUtils.helper = new CoroutineHelper(0);
        CacheSettings.dayTtlSetting.cachedValue = 7L;
        AtomicReference<Object> read = new AtomicReference<>();
        AtomicReference<Throwable> failed = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                read.set(CacheSettings.dayTtlSetting.resolve(null));
            } catch (Throwable e) {
                failed.set(e);
            }
        });
        worker.start();
        worker.join();
        if (failed.get() != null) {
            throw new AssertionError(failed.get());
        }
        assertEquals(86400000L, read.get());
        assertNull(CacheSettings.dayTtlSetting.cachedValue);
    }
}
