package com.pritevik.healthly.lifestyle;

import app.sync2.DebugLog;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import ad.ironsource.IronSourceAdProvider;
import ads.RouteNavigator;
import app.ads.AdmobProvider;
import app.ads3.ActivityHandler;
import app.ads3.AdManager;
import app.ads3.InitAlarmLambda;
import app.ads3.ReminderAlarm;
import app.ads3.ReminderConfig;
import app.ads3.TimeTracker;
import app.ads5.AdPlatform;
import app.alert.AlertCardManager;
import app.broadcast.ActionReceiver;
import app.broadcast.DelayedTriggerReceiver;
import app.broadcast.ThrottledReceiver;
import app.core2.AppContext;
import app.launcher.ServiceLauncher;
import app.model2.Settings2;
import app.notify3.NotificationHelper;
import app.provider.Registry;
import app.sync.HourlySyncTask;
import app.sync.SyncReceiver;
import app.sync.SyncState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Timer;

/**
 * The Application: holds the app context, counts the started activities, registers the receivers the app listens
 * with, arms the reminders, starts the timers, the resident service and the ad networks.
 */
public final class BloodSugar extends Application implements Application.ActivityLifecycleCallbacks {
    public static BloodSugar instance;
    public static int startedActivityCount;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.appContext = this;
        registerActivityLifecycleCallbacks(this);

        ServiceLauncher launcher = ServiceLauncher.Holder.getInstance();
        launcher.application = this;
        launcher.settings = new Settings2(new Settings2.Builder());
        launcher.timer = new NotificationHelper();
        launcher.channel = new SyncReceiver();
        register(launcher.channel, Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON);

        ReminderConfig reminders = ReminderConfig.factory.getValue();
        reminders.sound = new DelayedTriggerReceiver();
        reminders.vibration = new ActionReceiver();
        reminders.timing = new ThrottledReceiver();
        register(reminders.sound, DebugLog.decodeString(""));
        register(reminders.vibration, DebugLog.decodeString(""));
        register(reminders.timing, Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON, Intent.ACTION_USER_PRESENT);

        ReminderAlarm alarm = ReminderAlarm.Companion.getInstance();
        BuildersKt.launch(alarm.preferences, Dispatchers.getIO(), CoroutineStart.DEFAULT, new InitAlarmLambda(alarm, null));

        TimeTracker tracker = TimeTracker.instance.getValue();
        tracker.timer = new Timer();
        tracker.timer.schedule(new ActivityHandler(tracker), 0L, 60000L);
        SyncState sync = launcher.preferences;
        sync.timer = new Timer();
        sync.timer.schedule(new HourlySyncTask(sync), 0L, 60000L);
        launcher.store.initialize();

        Registry registry = RouteNavigator.Companion.getInstance().registry;
        registry.register(DebugLog.decodeString(""), new AdmobProvider(), this, launcher.settings);
        registry.register(DebugLog.decodeString(""), new AdPlatform(), this, launcher.settings);
        registry.register(DebugLog.decodeString(""), new IronSourceAdProvider(), this, launcher.settings);
        AdManager.Companion.getInstance().updateAppConfig();
        AlertCardManager.Companion.getInstance().fetchRemoteConfig();

        launcher.startMonitoringService();
    }

    /** The system actions are those the receivers' own switches test (by hash); the app's own actions are hidden strings. */
    private void register(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        startedActivityCount++;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        startedActivityCount--;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
