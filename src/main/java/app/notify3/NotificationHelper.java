/*
 * Builds the app's ongoing notification: it first makes sure a notification channel exists, then
 * fills custom layouts whose clickable views each launch StartActivity. The three static helpers
 * differ only in the ChartConfig value they put as an extra and in their request code.
 * createNotification calls each helper once for every layout that uses it, so each build makes
 * fresh PendingIntents. The channel id, the channel name and the builder's channel id all come
 * from the same app_name string, which keeps the builder pointing at the channel created here.
 */
package app.notify3;

import kotlin.jvm.internal.Intrinsics;

import app.core2.AndroidUtils;
import app.core2.AppContext;

import app.sync2.DebugLog;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.pritevik.healthly.lifestyle.view.activity.StartActivity;
import com.pritevik.healthly.lifestyle.R;

import app.model3.ChartConfig;

import app.notify.NotificationFactory;

public final class NotificationHelper implements NotificationFactory {

    /**
     * Returns a PendingIntent that reopens StartActivity with the BLOOD_SUGAR_RECORD value as an
     * extra; the flags come from AndroidUtils.getPendingIntentFlags.
     */
    public static PendingIntent createPrimaryActionIntent() {
        Context requireContext = AppContext.requireContext();
        Intent createPrimaryActionIntent = new Intent(requireContext, StartActivity.class);
        // NEW_TASK is needed because the launch comes from outside an activity, and CLEAR_TASK
        // discards the app's existing task so StartActivity becomes its only root.
        createPrimaryActionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        createPrimaryActionIntent.putExtra(DebugLog.decodeString(""), ChartConfig.BLOOD_SUGAR_RECORD.value);
        // The request codes 628592, 628594 and 628593 must stay distinct: the three intents differ
        // only in extras, which PendingIntent matching ignores, so a shared code would give all
        // three clicks the same PendingIntent and the same extra value.
        return PendingIntent.getActivity(
                AppContext.requireContext(),
                628592,
                createPrimaryActionIntent,
                AndroidUtils.INSTANCE.getPendingIntentFlags());
    }

    /**
     * Same as the primary helper, but it sends BLOOD_SUGAR_HISTORY.
     */
    public static PendingIntent createSecondaryActionIntent() {
        Context requireContext = AppContext.requireContext();
        Intent createSecondaryActionIntent = new Intent(requireContext, StartActivity.class);
        createSecondaryActionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        createSecondaryActionIntent.putExtra(DebugLog.decodeString(""), ChartConfig.BLOOD_SUGAR_HISTORY.value);
        return PendingIntent.getActivity(
                AppContext.requireContext(),
                628594,
                createSecondaryActionIntent,
                AndroidUtils.INSTANCE.getPendingIntentFlags());
    }

    /**
     * Same again, sending the LIST value.
     */
    public static PendingIntent createTertiaryActionIntent() {
        Context requireContext = AppContext.requireContext();
        Intent createTertiaryActionIntent = new Intent(requireContext, StartActivity.class);
        createTertiaryActionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        createTertiaryActionIntent.putExtra(DebugLog.decodeString(""), ChartConfig.LIST.value);
        return PendingIntent.getActivity(
                AppContext.requireContext(),
                628593,
                createTertiaryActionIntent,
                AndroidUtils.INSTANCE.getPendingIntentFlags());
    }

    @Override
    public final Notification createNotification() {
        NotificationChannel notificationChannel;
        // Channel setup is guarded so that a failed service lookup or a failing platform call
        // never stops the notification from being built below.
        try {
            Context requireContext = AppContext.requireContext();
            Object systemService = requireContext.getSystemService(DebugLog.decodeString(""));
            // Throws when the service lookup returns null, and the catch below absorbs it.
            Intrinsics.checkNotNull(systemService, DebugLog.decodeString(""));
            NotificationManager notificationManager = (NotificationManager) systemService;
            // Channels exist only from API 26. An existing channel is left untouched, so the
            // settings below apply only when the channel is first created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel existingChannel = notificationManager.getNotificationChannel(AppContext.getString(R.string.app_name));
                if (existingChannel == null) {
                    // Importance 3 is the platform's default level; lights, vibration and sound
                    // are switched off for this channel.
                    notificationChannel = new NotificationChannel(AppContext.getString(R.string.app_name), AppContext.getString(R.string.app_name), 3);
                    notificationChannel.enableLights(false);
                    notificationChannel.enableVibration(false);
                    notificationChannel.setSound(null, null);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        } catch (Exception e) {
            // Ignored; the notification is still built
        }

        // The builder's channel id must equal the id the channel was created with above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.requireContext(), AppContext.getString(R.string.app_name));
        String packageName = AppContext.requireContext().getPackageName();
        // This first layout gets three text strings and three click targets, and it always serves
        // as the expanded view.
        RemoteViews remoteViews = new RemoteViews(packageName, com.pritevik.healthly.lifestyle.R.layout.f_);
        remoteViews.setTextViewText(com.pritevik.healthly.lifestyle.R.id.wx,
                AppContext.getString(com.pritevik.healthly.lifestyle.R.string.jy));
        remoteViews.setTextViewText(com.pritevik.healthly.lifestyle.R.id.w2,
                AppContext.getString(com.pritevik.healthly.lifestyle.R.string.jw));
        remoteViews.setTextViewText(com.pritevik.healthly.lifestyle.R.id.wk,
                AppContext.getString(com.pritevik.healthly.lifestyle.R.string.jx));
        // The primary, tertiary and secondary intents are attached, in that order, to the three
        // clickable views.
        remoteViews.setOnClickPendingIntent(com.pritevik.healthly.lifestyle.R.id.mj, createPrimaryActionIntent());
        remoteViews.setOnClickPendingIntent(com.pritevik.healthly.lifestyle.R.id.mc, createTertiaryActionIntent());
        remoteViews.setOnClickPendingIntent(com.pritevik.healthly.lifestyle.R.id.md, createSecondaryActionIntent());

        // From API 31 the collapsed view uses a second layout with its own click targets and no
        // text set; earlier versions use the first layout for both sizes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            packageName = AppContext.requireContext().getPackageName();
            RemoteViews remoteViewsApi31 = new RemoteViews(packageName, com.pritevik.healthly.lifestyle.R.layout.fd);
            remoteViewsApi31.setOnClickPendingIntent(com.pritevik.healthly.lifestyle.R.id.lf, createPrimaryActionIntent());
            remoteViewsApi31.setOnClickPendingIntent(com.pritevik.healthly.lifestyle.R.id.ky, createTertiaryActionIntent());
            remoteViewsApi31.setOnClickPendingIntent(com.pritevik.healthly.lifestyle.R.id.lb, createSecondaryActionIntent());
            builder.setCustomContentView(remoteViewsApi31);
        } else {
            builder.setCustomContentView(remoteViews);
        }
        builder.setCustomBigContentView(remoteViews);
        builder.setSmallIcon(com.pritevik.healthly.lifestyle.R.drawable.k6);
        // Title, text and ticker are empty strings, so the visible content comes from the custom
        // views.
        builder.setContentTitle("");
        builder.setContentText("");
        builder.setTicker("");
        // Ongoing keeps the user from swiping the notification away.
        builder.setOngoing(true);
        return builder.build();
    }
}
