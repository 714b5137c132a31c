package com.pritevik.healthly.lifestyle.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import com.pritevik.healthly.lifestyle.R;

import java.util.Arrays;

/** The monitoring service the Application starts: it runs in the foreground with the resident notification. */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarServiceTest {

    @Test
    public void startedServiceRunsInTheForegroundWithTheResidentNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BloodSugarService.class.getName(), start.getComponent().getClassName());

        ServiceController<BloodSugarService> controller = Robolectric.buildService(BloodSugarService.class, start).create();
        BloodSugarService service = controller.get();
        assertEquals(Service.START_STICKY, service.onStartCommand(start, 0, 1));

        assertEquals(BloodSugarService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(R.layout.f_, notification.bigContentView.getLayoutId());
        assertFalse(shadowOf(service).isForegroundStopped());

        // startForeground without a type takes the manifest's, which targetSdk 34 requires, with its permission
        ServiceInfo info = app.getPackageManager().getServiceInfo(start.getComponent(), 0);
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE, info.getForegroundServiceType());
        String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        assertTrue(Arrays.asList(requested).contains(Manifest.permission.FOREGROUND_SERVICE_SPECIAL_USE));
    }
}
