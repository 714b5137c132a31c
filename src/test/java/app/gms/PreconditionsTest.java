package app.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreconditionsTest {

    /** Thread checks compare the caller's looper with the main looper or the handler's. */
    @Test
    public void threadChecksCompareLoopers() {
        Preconditions.checkMainThread("main");
        assertEquals("not main", assertThrows(IllegalStateException.class, () -> Preconditions.checkNotMainThread("not main")).getMessage());
        Preconditions.checkHandlerThread(new Handler(Looper.getMainLooper()));

        HandlerThread worker = new HandlerThread("worker");
        worker.start();
        try {
            assertThrows(IllegalStateException.class, () -> Preconditions.checkHandlerThread(new Handler(worker.getLooper())));
        } finally {
            worker.quit();
        }
    }

    @Test
    public void argumentChecksRefuseNullsAndEmptyText() {
        assertThrows(NullPointerException.class, () -> Preconditions.checkNotNull(null));
        assertThrows(IllegalArgumentException.class, () -> Preconditions.checkNotEmptyString(""));
        assertEquals("why", assertThrows(IllegalArgumentException.class, () -> Preconditions.checkNotEmpty("why", null)).getMessage());
        assertThrows(IllegalStateException.class, () -> Preconditions.checkStateOnly(false));
        Preconditions.checkNotEmptyString("x");
    }
}
