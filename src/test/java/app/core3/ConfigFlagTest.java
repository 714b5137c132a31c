package app.core3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.collection.ArrayMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phenotype flags: read through their namespace, then the local overrides, else their default; held by holders. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFlagTest {

    @After
    public void noFlagContext() {
        ConfigFlag.current = null;
        CachingReaderHolder.cachingReader = null;
        ConfigFlag.generation.incrementAndGet();
    }

    @Test
    public void aFlagCannotBeReadBeforeItsContextIsSet() {
        ConfigFlag.generation.incrementAndGet();
        Flag2 flag = (Flag2) AppIdModule.INSTANCE.get();
        assertThrows(IllegalStateException.class, flag::get);
    }

    /** No settings provider and no overrides file on a user build: the default; an override counts once flags change. */
    @Test
    public void aFlagIsItsDefaultUntilTheOverridesNameIt() {
        Context app = RuntimeEnvironment.getApplication();
        ConfigFlag.current = new ContextKey(app, new ContextPreferenceLoader(app));
        ConfigFlag.generation.incrementAndGet();
        Flag2 flag = (Flag2) AppIdModule.INSTANCE.get();
        assertSame(flag, AppIdModule.INSTANCE.get());
        assertFalse(flag.get());

        ArrayMap<String, String> section = new ArrayMap<>();
        section.put(ExperimentFlag.flag.name, "true");
        ArrayMap<String, ArrayMap<String, String>> overrides = new ArrayMap<>();
        overrides.put(ExperimentFlag.flag.config.uri.toString(), section);
        CachingReaderHolder.cachingReader = new ValueHolder(new OverrideTable(overrides));
        assertFalse("the value read is kept until the flags change", flag.get());

        ConfigFlag.generation.incrementAndGet();
        assertTrue(flag.get());
        section.put(ExperimentFlag.flag.name, "off");
        ConfigFlag.generation.incrementAndGet();
        assertFalse(flag.get());
    }
}
