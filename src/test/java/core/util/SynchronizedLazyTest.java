package core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import app.ui.DispatcherHub;
import kotlin.LazyThreadSafetyMode;

/** The app's singletons are lazies made by DispatcherHub.createStateFlow (synchronized mode). */
public class SynchronizedLazyTest {

    @Test
    public void theValueIsMadeOnceAndTheInitializerDropped() {
        AtomicInteger made = new AtomicInteger();
        Lazy<Integer> lazy = DispatcherHub.createStateFlow(LazyThreadSafetyMode.SYNCHRONIZED, made::incrementAndGet);
        assertEquals("", lazy.toString());
        assertEquals(1, (int) lazy.getValue());
        assertEquals(1, (int) lazy.getValue());
        assertEquals("1", lazy.toString());
        assertNull(((SynchronizedLazy<Integer>) lazy).initializer);

        Lazy<Integer> unsafe = DispatcherHub.createStateFlow(LazyThreadSafetyMode.NONE, made::incrementAndGet);
        assertEquals(2, (int) unsafe.getValue());
        assertEquals(2, (int) unsafe.getValue());
    }

    /** A failed initializer leaves the lazy unset: the next use tries again (as the ad database's does). */
    @Test
    public void aFailedInitializerRunsAgainAtTheNextUse() {
        AtomicInteger tries = new AtomicInteger();
        Lazy<String> lazy = DispatcherHub.createStateFlow(LazyThreadSafetyMode.SYNCHRONIZED, () -> {
            if (tries.incrementAndGet() == 1) {
                throw new IllegalArgumentException();
            }
            return "second";
        });
        assertThrows(IllegalArgumentException.class, lazy::getValue);
        assertEquals("second", lazy.getValue());
        assertSame(lazy.getValue(), lazy.getValue());
        assertEquals(2, tries.get());
    }
}
