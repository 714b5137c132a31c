/*
 * Tries to play a looping default ringtone and vibrate when constructed with non-null ClockTime
 * settings, using the shared ReminderAlarm singleton that holds the player and handler. It then
 * takes a short wake lock and posts a delayed message to that handler. Both fill methods put the
 * same highlighted time message, icon and button into the primary and compact RemoteViews.
 */
package app.widget;

import app.sync2.DebugLog;
import kotlin.jvm.internal.Intrinsics;


import app.core2.AppContext;

import app.ads3.ReminderAlarm;

import app.model.ClockTime;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import androidx.core.content.ContextCompat;
import android.text.style.StyleSpan;
import android.widget.RemoteViews;

import com.pritevik.healthly.lifestyle.R;

import kotlin.text.StringsKt;

import app.alert.WidgetStyle;

public final class AlarmAlertWidget extends BaseWidget {
    /**
     * With null settings the constructor starts nothing and buildMessageText returns an empty
     * string.
     */
    public final ClockTime settings;

    public AlarmAlertWidget(ClockTime clockTime) {
        this.settings = clockTime;
        if (clockTime != null) {
            ReminderAlarm.Companion.getClass();
            ReminderAlarm alarm = ReminderAlarm.Companion.getInstance();
            boolean ringtoneEnabled = clockTime.vibrate;
            boolean vibrationEnabled = clockTime.sound;
            alarm.getClass();
            if (ringtoneEnabled) {
                try {
                    // A player left from an earlier alarm is stopped and released first, so only
                    // one looping ringtone plays at a time.
                    MediaPlayer mediaPlayer = alarm.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        alarm.player = null;
                    }
                    Uri defaultUri = RingtoneManager.getDefaultUri(1);
                    MediaPlayer ringtonePlayer = new MediaPlayer();
                    AppContext.INSTANCE.getClass();
                    ringtonePlayer.setDataSource(AppContext.requireContext(), defaultUri);
                    ringtonePlayer.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(2).build());
                    ringtonePlayer.setLooping(true);
                    ringtonePlayer.prepare();
                    ringtonePlayer.start();
                    // The new player is stored only after start succeeds; any exception in this
                    // block is swallowed and no new player is stored.
                    alarm.player = ringtonePlayer;
                } catch (Exception ignored) {
                }
            }
            if (vibrationEnabled) {
                try {
                    ReminderAlarm.stopVibration();
                    AppContext.INSTANCE.getClass();
                    Object systemService = AppContext.requireContext().getSystemService(DebugLog.decodeString(""));
                    // A missing service makes checkNotNull throw. Each of the three blocks catches
                    // its own exceptions, so one failing effect never stops the others or the
                    // delayed message.
                    Intrinsics.checkNotNull(systemService, DebugLog.decodeString(""));
                    Vibrator vibrator = (Vibrator) systemService;
                    Vibrator usableVibrator = null;
                    if (vibrator.hasVibrator()) {
                        usableVibrator = vibrator;
                    }
                    if (usableVibrator != null) {
                        AudioAttributes attributes = new AudioAttributes.Builder().setContentType(4).setUsage(4).build();
                        usableVibrator.vibrate(new long[0], 1, attributes);
                    }
                } catch (Exception ignored) {
                }
            }
            try {
                AppContext.INSTANCE.getClass();
                // The wake lock has a 10000 ms timeout, so it releases itself after ten seconds
                // without an explicit release call.
                Object powerService = AppContext.requireContext().getSystemService(DebugLog.decodeString(""));
                Intrinsics.checkNotNull(powerService, DebugLog.decodeString(""));
                ((PowerManager) powerService).newWakeLock(805306374, AppContext.requireContext().getClass().getName()).acquire(10000L);
            } catch (Exception ignored) {
            }
            // Posts an empty message to the singleton's handler after 5000 ms, with snoozeSeconds
            // as its message code.
            alarm.handler.sendEmptyMessageDelayed(alarm.snoozeSeconds, 5000L);
        }
    }

    @Override
    public final void fillPrimaryViews(RemoteViews remoteViews) {
        remoteViews.setTextViewText(R.id.vh, buildMessageText());
        remoteViews.setImageViewResource(R.id.kx, R.drawable.lm);
        AppContext.INSTANCE.getClass();
        remoteViews.setTextViewText(R.id.e6, AppContext.getString(R.string.bv));
        // Calls a method on the button view with the drawable id; the method's name comes from
        // DebugLog.decodeString. The compact layout below receives exactly the same content.
        remoteViews.setInt(R.id.e6, DebugLog.decodeString(""), R.drawable.gl);
        remoteViews.setOnClickPendingIntent(R.id.e6, createClickIntent());
    }

    @Override
    public final void fillCompactViews(RemoteViews remoteViews) {
        remoteViews.setTextViewText(R.id.vh, buildMessageText());
        remoteViews.setImageViewResource(R.id.kx, R.drawable.lm);
        AppContext.INSTANCE.getClass();
        remoteViews.setTextViewText(R.id.e6, AppContext.getString(R.string.bv));
        remoteViews.setInt(R.id.e6, DebugLog.decodeString(""), R.drawable.gl);
        remoteViews.setOnClickPendingIntent(R.id.e6, createClickIntent());
    }

    public final CharSequence buildMessageText() {
        ClockTime clockTime = this.settings;
        if (clockTime == null) {
            return "";
        }
        // Hour and minute are joined into one string and passed as the resource's format argument.
        StringBuilder sb = new StringBuilder();
        sb.append(clockTime.formatHour());
        sb.append("");
        sb.append(clockTime.formatMinute());
        String time = sb.toString();
        AppContext.INSTANCE.getClass();
        String string = AppContext.requireContext().getResources().getString(R.string.bs, time);
        SpannableString spannableString = new SpannableString(string);
        // Case-sensitive search for the first occurrence of the time; when it is absent, start is
        // -1 and the text is returned without spans.
        int start = StringsKt.indexOf(string, time, 0, false);
        if (start >= 0) {
            // Example: a 5-character time at index 9 gives end 14, so the colour and style spans
            // cover indices 9 to 13.
            int end = time.length() + start;
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.requireContext(), R.color.cu)), start, end, 18);
            spannableString.setSpan(new StyleSpan(1), start, end, 18);
        }
        return spannableString;
    }

    @Override
    public final WidgetStyle layoutKind() {
        return WidgetStyle.ALARM;
    }
}
