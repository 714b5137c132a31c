package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.launcher.ServiceLauncher;

/** The screen receiver of the resident service: restart on screen-on and a remote-config sync every five minutes. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.sync.SyncReceiver"})
public class SyncReceiverTest {

    @Test
    public void screenOnStopsAtTheHiddenActionName() {
        Application app = RuntimeEnvironment.getApplication();
        SyncReceiver receiver = ServiceLauncher.Holder.getInstance().channel;
        while (shadowOf(app).getNextStartedService() != null) {
            // the service the Application started
        }
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(0L, receiver.lastSyncTime);
    }

    @Test
    public void syncRunsAtMostOnceInFiveMinutes() {
        SyncReceiver receiver = ServiceLauncher.Holder.getInstance().channel;
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        long first = SystemClock.uptimeMillis();
        receiver.syncIfDue();
        assertEquals(first, receiver.lastSyncTime);

        ShadowSystemClock.advanceBy(Duration.ofMillis(receiver.syncInterval - 1));
        receiver.syncIfDue();
        assertEquals(first, receiver.lastSyncTime);

        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        receiver.syncIfDue();
        assertEquals(first + receiver.syncInterval, receiver.lastSyncTime);
    }
}
