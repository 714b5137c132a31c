/*
 * Posts one heads-up card under a fixed notification id, using the layout of one of five widget
 * classes chosen by a WidgetStyle, and removes that card again. showNotification logs analytics
 * events, builds the widget's views and intents, creates a high-importance channel with lights,
 * vibration and sound off if it is missing, replaces any earlier card with the same id, and
 * records the style in the database. A lazily created singleton owns a coroutine scope on the
 * default dispatcher, a QuietHoursPolicy built on that scope, and a main-looper Handler whose
 * callback cancels the card while the ReminderAlarm singleton is enabled. fetchRemoteConfig
 * refreshes remote settings and hands them to the policy on the IO dispatcher.
 */
package app.alert;

import kotlinx.coroutines.CoroutineStart;
import app.sync2.DebugLog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;
import app.ads3.ReminderAlarm;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventSource;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.health.db.DatabaseManager;
import app.model.ClockTime;
import app.model.Record;
import app.widget.AlarmAlertWidget;
import app.widget.BaseWidget;
import app.widget.DaysCounterWidget;
import app.widget.PlainLayoutWidget;
import app.widget.SummaryWidget;
import app.widget.ThemedWidget;
import com.pritevik.healthly.lifestyle.R;
import androidx.core.app.NotificationCompat;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

/**
 * Shows alert card notifications and manages the checking messages.
 */
public final class AlertCardManager {

    // Notification constants
    public static final String channelId = DebugLog.decodeString("");
    public static final String channelName = DebugLog.decodeString("");

    /**
     * Static entry point; callers reach the shared manager through getInstance rather than
     * constructing one.
     */
    public static final Companion companion;

    // Lazy singleton instance
    public static final Lazy<AlertCardManager> instance;

    static {
        DebugLog.decodeString("");
        companion = new Companion();
        // SYNCHRONIZED mode makes the first getValue, from any thread, run InstanceFactory once;
        // every later call returns that same manager, so only one handler and scope exist.
        instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);
    }

    // Message identifier for checking loop
    public final int checkMessageWhat = 353401;

    // Interval: 10 minutes
    public final long intervalMillis = 10 * 60 * 1000;

    /**
     * Created on the default dispatcher in the constructor and handed to limitManager there.
     */
    public final CoroutineScope scope;

    // Alert limit rules
    public final QuietHoursPolicy limitManager;

    // Handler for checking loop messages
    public final Handler handler;

    // Alert type marker, starts at -1
    public int lastAlertType = -1;

    /**
     * Companion object providing singleton access.
     */
    public static final class Companion {
        /**
         * The first call forces the lazy value, so the constructor, including the Handler on the
         * main looper, runs at that moment.
         */
        public static AlertCardManager getInstance() {
            return AlertCardManager.instance.getValue();
        }
    }

    /**
     * Creates the manager with its own scope and main-thread handler.
     */
    public AlertCardManager() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.scope = DebugLog.createContext(defaultDispatcher);
        // The policy is built on the scope created just above.
        this.limitManager = new QuietHoursPolicy(scope);
        // Bound to the main looper, so the callback runs on the UI thread whichever thread posts
        // the message.
        this.handler = new Handler(Looper.getMainLooper(), new HandlerCallback(this));
    }

    /**
     * Cancel the alert notification and stop checking.
     */
    public final void cancelNotification() {
        try {
            // 34944 below is the same id showNotification posts under, so only that card is
            // removed.
            NotificationManager manager = (NotificationManager) AppContext.requireContext()
                .getSystemService(DebugLog.decodeString(""));
            // checkNotNull throws when the service is null; the catch prints it and stopChecking
            // still runs.
            Intrinsics.checkNotNull(manager, DebugLog.decodeString(""));
            manager.cancel(34944);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopChecking();
    }

    /**
     * Stop the reminder loop and this manager's checking messages.
     */
    public final void stopChecking() {
        ReminderAlarm playback = ReminderAlarm.Companion.getInstance();
        // Any pending check messages on the ReminderAlarm handler are removed first, then a new
        // one is posted without delay, so one fresh message is queued there.
        if (playback.handler.hasMessages(playback.checkMessageWhat)) {
            playback.handler.removeMessages(playback.checkMessageWhat);
        }
        playback.handler.sendEmptyMessage(playback.checkMessageWhat);
        // enabled is cleared after that post, before the message has been handled on the looper.
        ReminderAlarm.Companion.getInstance().enabled = false;
        // Only this manager's own pending check messages are removed; nothing is reposted on this
        // handler.
        if (handler.hasMessages(checkMessageWhat)) {
            handler.removeMessages(checkMessageWhat);
        }
    }

    /**
     * Show notification with specified widget style.
     */
    public static void showNotification(WidgetStyle widgetStyle, ClockTime clockTime) {
        // Log show event with appropriate source
        String message = DebugLog.decodeString("");
        EventCategory category = EventCategory.ALARM;
        EventAction action = EventAction.VIEW;

        // A general view event goes out for every style before the per-style event below.
        EventLogger.sendEvent(null, category, action, message);

        switch (widgetStyle) {
            case PLAIN: {
                String message2 = DebugLog.decodeString("");
                EventLogger.logCacheEvent(message2, category, action, EventSource.PLAIN);
                break;
            }
            case THEMED: {
                String message2 = DebugLog.decodeString("");
                EventLogger.logCacheEvent(message2, category, action, EventSource.THEMED);
                break;
            }
            case SUMMARY: {
                String message2 = DebugLog.decodeString("");
                EventLogger.logCacheEvent(message2, category, action, EventSource.SUMMARY);
                break;
            }
            case DAYS_COUNTER: {
                String message2 = DebugLog.decodeString("");
                EventLogger.logCacheEvent(message2, category, action, EventSource.DAYS_COUNTER);
                break;
            }
            // ALARM sends a second plain event instead of a cached event with a source.
            case ALARM: {
                EventLogger.sendEvent(null, category, action, DebugLog.decodeString(""));
                break;
            }
        }

        // Forces LazyAlertHolder's lazy value to be created before the widget is built.
        LazyAlertHolder.instance.getValue();

        // Create appropriate widget based on style
        BaseWidget widget;
        // clockTime reaches only AlarmAlertWidget; the other four styles ignore it.
        switch (widgetStyle) {
            case DAYS_COUNTER: {
                widget = new DaysCounterWidget();
                break;
            }
            case ALARM: {
                widget = new AlarmAlertWidget(clockTime);
                break;
            }
            case PLAIN: {
                widget = new PlainLayoutWidget();
                break;
            }
            case SUMMARY: {
                widget = new SummaryWidget();
                break;
            }
            case THEMED: {
                widget = new ThemedWidget();
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The two layouts and the click intent are built outside the try, so a widget failure
        // propagates to the caller instead of being printed.
        RemoteViews remoteViews = widget.buildPrimaryViews();
        RemoteViews remoteViews2 = widget.buildCompactViews();
        PendingIntent clickIntent = widget.createPrimaryClickIntent();

        // Build and display notification
        try {
            Object systemService = AppContext.requireContext()
                .getSystemService(DebugLog.decodeString(""));
            Intrinsics.checkNotNull(systemService, DebugLog.decodeString(""));
            NotificationManager notificationManager = (NotificationManager) systemService;
            // Any earlier card with this id is removed before the new one is posted.
            notificationManager.cancel(34944);

            if (Build.VERSION.SDK_INT >= 26) {
                // Channels exist from API 26; the channel is created only when missing, so an
                // existing one keeps the settings it already has.
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    NotificationChannel channel = new NotificationChannel(
                        channelId,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH
                    );
                    channel.enableLights(false);
                    channel.enableVibration(false);
                    channel.setVibrationPattern(new long[]{0});
                    channel.setSound(null, null);
                    notificationManager.createNotificationChannel(channel);
                }
            }

            NotificationCompat.Builder builder =
                new NotificationCompat.Builder(AppContext.requireContext(), channelId);

            PendingIntent openIntent = PendingIntent.getActivity(
                AppContext.requireContext(),
                628595,
                new Intent(),
                AndroidUtils.getPendingIntentFlags()
            );

            // The dismissal broadcast carries the style's value, so it identifies which kind of
            // card was removed.
            Intent closeIntent = new Intent(DebugLog.decodeString(""));
            closeIntent.putExtra(DebugLog.decodeString(""), widgetStyle.value);

            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(
                AppContext.requireContext(),
                628038,
                closeIntent,
                AndroidUtils.getPendingIntentFlags()
            );

            builder.setSmallIcon(R.drawable.k6);
            builder.setDeleteIntent(deletePendingIntent);

            // From API 31 the compact layout fills both the collapsed and expanded views; earlier
            // versions use the primary layout for both.
            if (Build.VERSION.SDK_INT >= 31) {
                builder.setCustomContentView(remoteViews2);
                builder.setCustomBigContentView(remoteViews2);
            } else {
                builder.setCustomContentView(remoteViews);
                builder.setCustomBigContentView(remoteViews);
            }

            // The heads-up view uses the primary layout on every API level.
            builder.setCustomHeadsUpContentView(remoteViews);
            // 1 is the high priority level, matching the high-importance channel on newer
            // versions.
            builder.setPriority(1);
            builder.setFullScreenIntent(openIntent, true);

            // With a widget click intent, a tap opens it and clears the card; otherwise a
            // placeholder intent is set and the card stays after a tap.
            if (clickIntent != null) {
                builder.setContentIntent(clickIntent);
                builder.setAutoCancel(true);
            } else {
                builder.setContentIntent(widget.createEmptyPendingIntent());
                builder.setAutoCancel(false);
            }

            notificationManager.notify(34944, builder.build());
        } catch (Exception e) {
            // A posting failure is only printed; the database write below still happens.
            e.printStackTrace();
        }

        // Save to database if not themed
        if (widgetStyle != WidgetStyle.THEMED) {
            Record logEntry = new Record(0L, widgetStyle.value, System.currentTimeMillis());
            DatabaseManager.Holder.getManager().logDao.database.insert(logEntry);
        }
    }

    /**
     * Fetch remote alert limit configuration.
     */
    public final void fetchRemoteConfig() {
        QuietHoursPolicy manager = this.limitManager;
        // The listener runs once the fetch task completes; an unsuccessful fetch is dropped
        // without logging.
        FirebaseRemoteConfig.getInstance().fetch().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // The update runs on the IO dispatcher inside the policy's settings scope, not
                // this manager's scope.
                BuildersKt.launch(manager.settings, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateRemoteDataState(manager, null));
            }
        });
    }
}
