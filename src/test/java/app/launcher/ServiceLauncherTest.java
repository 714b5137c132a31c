package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.pritevik.healthly.lifestyle.health.BloodSugarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceLauncherTest {

    /** The resident service is started as a foreground service, unless the launcher was stopped. */
    @Test
    public void theResidentServiceIsStartedUnlessStopped() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceLauncher launcher = ServiceLauncher.Holder.getInstance();
        while (shadowOf(app).getNextStartedService() != null) {
            // the Application's own start
        }
        launcher.startMonitoringService();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BloodSugarService.class.getName(), started.getComponent().getClassName());

        launcher.stopped = true;
        try {
            launcher.startMonitoringService();
            assertNull(shadowOf(app).getNextStartedService());
        } finally {
            launcher.stopped = false;
        }
    }
}
