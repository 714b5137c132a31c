package com.pritevik.healthly.lifestyle.health;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.launcher.ServiceLauncher;
import app.notify.NotificationFactory;

/**
 * The foreground service that ServiceLauncher.startMonitoringService starts: it keeps the resident notification
 * made by the launcher's NotificationFactory (app.notify3.NotificationHelper) up; each start posts it anew.
 */
public final class BloodSugarService extends Service {
    public static final int NOTIFICATION_ID = 628591;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationFactory factory = ServiceLauncher.Holder.getInstance().timer;
        if (factory != null) {
            try {
                Notification notification = factory.createNotification();
                startForeground(NOTIFICATION_ID, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return START_STICKY;
    }
}
