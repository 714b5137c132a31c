/*
 * Keeps one lazily created ServiceLauncher that holds shared helper objects and the Application,
 * and uses them to start the monitoring service. Callers get the object through Holder.getInstance
 * and must assign application before calling startMonitoringService. While stopped is true, that
 * call does nothing.
 */
package app.launcher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

import app.analytics3.AnalyticsReporter;
import app.analytics3.ConfigManager;
import app.model2.Settings2;
import app.notify.NotificationFactory;
import app.sync.SyncReceiver;
import app.sync.SyncState;
import app.sync2.DebugLog;
import app.ui.DispatcherHub;

import com.pritevik.healthly.lifestyle.health.BloodSugarService;

import core.util.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class ServiceLauncher {

    /**
     * The value is built on first read by ServiceLauncherInitializer.INSTANCE, with the
     * SYNCHRONIZED mode passed to DispatcherHub.createStateFlow.
     */
    public static final Lazy<ServiceLauncher> instance = DispatcherHub.createStateFlow(
            LazyThreadSafetyMode.SYNCHRONIZED, ServiceLauncherInitializer.INSTANCE
    );

    public AnalyticsReporter tracker;
    public ConfigManager store;
    public SyncState preferences;
    public SyncReceiver channel;
    public NotificationFactory timer;
    public Settings2 settings;
    public Application application;

    public int retryCount;
    public boolean stopped;

    /**
     * Only the three helpers are created here; channel, timer, settings and application stay null
     * until assigned elsewhere.
     */
    public ServiceLauncher() {
        tracker = new AnalyticsReporter();
        store = new ConfigManager();
        preferences = new SyncState();
    }

    public static final class Holder {
        public static ServiceLauncher getInstance() {
            return instance.getValue();
        }
    }

    public final Application getApplication() {
        Application app = application;
        // Throws rather than returning null, so code past this call always works with a real
        // Application.
        if (app == null) throw new NullPointerException(DebugLog.decodeString(""));
        return app;
    }

    public final void startMonitoringService() {
        // This outer catch swallows any exception, including the NullPointerException from
        // getApplication when application is unset, so such a call silently does nothing.
        try {
            if (!stopped) {
                Context context = getApplication();
                try {
                    Intent intent = new Intent(context, BloodSugarService.class);
                    // API 26+ needs the foreground-service start path
                    if (Build.VERSION.SDK_INT >= 26) {
                        ContextCompat.startForegroundService(context, intent);
                    } else {
                        context.startService(intent);
                    }
                } catch (Exception e) {
                    // A failure to start the service is only printed, and the caller gets no
                    // signal of it.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {}
    }
}
