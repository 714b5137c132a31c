package app.alert;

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
import app.config.ConfigFetcher;
import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.core4.ResultListener;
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
import compat.notification.Notifications;
import core.async.HbMath;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.NoWhenBranchMatchedException;
import core.internal.Preconditions;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScope;
import core.scope.ScopeContexts;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;

/**
 * Shows alert card notifications and manages the checking messages.
 */
public final class AlertCardManager {

    // Notification constants
    public static final String channelId = DebugLog.decodeString("");
    public static final String channelName = DebugLog.decodeString("");

    public static final Companion companion;

    // Lazy singleton instance
    public static final Lazy<AlertCardManager> instance;

    static {
        DebugLog.decodeString("");
        companion = new Companion();
        instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);
    }

    // Message identifier for checking loop
    public final int checkMessageWhat = 353401;

    // Interval: 10 minutes
    public final long intervalMillis = 10 * 60 * 1000;

    public final CoroutineScope scope;

    // Alert limit rules
    public final AlertLimitManager limitManager;

    // Handler for checking loop messages
    public final Handler handler;

    // Alert type marker, starts at -1
    public int lastAlertType = -1;

    /**
     * Companion object providing singleton access.
     */
    public static final class Companion {
        public static AlertCardManager getInstance() {
            return AlertCardManager.instance.getValue();
        }
    }

    /**
     * Creates the manager with its own scope and main-thread handler.
     */
    public AlertCardManager() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.DEFAULT;
        this.scope = HbMath.createScope(ScopeContexts.BASE);
        this.limitManager = new AlertLimitManager(scope);
        this.handler = new Handler(Looper.getMainLooper(), new HandlerCallback(this));
    }

    /**
     * Cancel the alert notification and stop checking.
     */
    public final void cancelNotification() {
        try {
            NotificationManager manager = (NotificationManager) AppContext.getContext()
                .getSystemService(DebugLog.decodeString(""));
            Preconditions.checkNotNull(manager, DebugLog.decodeString(""));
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
        if (playback.handler.hasMessages(playback.checkMessageWhat)) {
            playback.handler.removeMessages(playback.checkMessageWhat);
        }
        playback.handler.sendEmptyMessage(playback.checkMessageWhat);
        ReminderAlarm.Companion.getInstance().enabled = false;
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
        EventAction action = EventAction.SHOW;

        EventLogger.logEvent(null, category, action, message);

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
            case ALARM_ALERT: {
                EventLogger.logEvent(null, category, action, DebugLog.decodeString(""));
                break;
            }
        }

        AlertViewFactory.instance.getValue();

        // Create appropriate widget based on style
        BaseWidget widget;
        switch (widgetStyle) {
            case DAYS_COUNTER: {
                widget = new DaysCounterWidget();
                break;
            }
            case ALARM_ALERT: {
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
        RemoteViews remoteViews = widget.buildPrimaryViews();
        RemoteViews remoteViews2 = widget.buildCompactViews();
        PendingIntent clickIntent = widget.createPrimaryClickIntent();

        // Build and display notification
        try {
            Object systemService = AppContext.getContext()
                .getSystemService(DebugLog.decodeString(""));
            Preconditions.checkNotNull(systemService, DebugLog.decodeString(""));
            NotificationManager notificationManager = (NotificationManager) systemService;
            notificationManager.cancel(34944);

            if (Build.VERSION.SDK_INT >= 26) {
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

            Notifications.Builder builder =
                new Notifications.Builder(AppContext.getContext(), channelId);

            PendingIntent openIntent = PendingIntent.getActivity(
                AppContext.getContext(),
                628595,
                new Intent(),
                AndroidUtils.getPendingIntentFlags()
            );

            Intent closeIntent = new Intent(DebugLog.decodeString(""));
            closeIntent.putExtra(DebugLog.decodeString(""), widgetStyle.value);

            PendingIntent deletePendingIntent = PendingIntent.getBroadcast(
                AppContext.getContext(),
                628038,
                closeIntent,
                AndroidUtils.getPendingIntentFlags()
            );

            builder.notification.icon = R.drawable.k6;
            builder.notification.deleteIntent = deletePendingIntent;

            if (Build.VERSION.SDK_INT >= 31) {
                builder.contentView = remoteViews2;
                builder.bigContentView = remoteViews2;
            } else {
                builder.contentView = remoteViews;
                builder.bigContentView = remoteViews;
            }

            builder.headsUpContentView = remoteViews;
            builder.priority = 1;
            builder.fullScreenIntent = openIntent;
            builder.setFlag(128, true);

            if (clickIntent != null) {
                builder.contentIntent = clickIntent;
                builder.setFlag(16, true);
            } else {
                builder.contentIntent = widget.createEmptyPendingIntent();
                builder.setFlag(16, false);
            }

            notificationManager.notify(34944, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Save to database if not themed
        if (widgetStyle != WidgetStyle.THEMED) {
            Record logEntry = new Record(0L, widgetStyle.value, System.currentTimeMillis());
            DatabaseManager.Companion.getInstance().database.logDao.insert(logEntry);
        }
    }

    /**
     * Fetch remote alert limit configuration.
     */
    public final void fetchRemoteConfig() {
        AlertLimitManager manager = this.limitManager;
        ConfigFetcher.getInstance().fetch().addOnCompleteListener(new ResultListener(manager));
    }
}
