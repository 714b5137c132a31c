/*
 * Handles two broadcast actions, each picked by a hash match on the action string and then
 * confirmed with equals. The first reads an int style key, logs an alarm change event tagged with
 * the matching widget style, and for the ALARM style also stops the AlertCardManager checking. The
 * second reads a ClockTime extra and schedules it through ReminderAlarm. If the current hour and
 * minute equal that time, it also launches an AlertPushCoroutine at once. Any exception on that
 * path falls back to launching InitAlarmLambda on the IO dispatcher. Other actions are ignored.
 */
package app.broadcast;

import app.sync2.DebugLog;
import app.alert.AlertCardManager;
import app.alert.AlertPushCoroutine;
import app.alert.WidgetStyle;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventSource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads3.ReminderAlarm;
import app.ads3.InitAlarmLambda;

import app.core2.AppContext;

import app.model.ClockTime;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import kotlinx.coroutines.Dispatchers;

public final class ActionReceiver extends BroadcastReceiver {

    // Key of the int extra read from the intent
    public static final String extraKey = DebugLog.decodeString("");

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        String action = intent.getAction();
        if (action == null) return;

        // The hash only narrows the choice; each case still compares the full string, so a
        // different action with the same hash returns without doing anything.
        switch (action.hashCode()) {
            case 1211700018:
                if (!action.equals(DebugLog.decodeString(""))) return;
                // A missing extra reads as 0, and a value that matches none of the five styles
                // below logs nothing and falls through to the break.
                int styleKey = intent.getIntExtra(extraKey, 0);
                if (styleKey == WidgetStyle.THEMED.value) {
                    EventLogger.instance.logCacheEvent(
                            DebugLog.decodeString(""),
                            EventCategory.ALARM,
                            EventAction.CHANGE,
                            EventSource.THEMED
                    );
                } else if (styleKey == WidgetStyle.PLAIN.value) {
                    EventLogger.instance.logCacheEvent(
                            DebugLog.decodeString(""),
                            EventCategory.ALARM,
                            EventAction.CHANGE,
                            EventSource.PLAIN
                    );
                } else if (styleKey == WidgetStyle.SUMMARY.value) {
                    EventLogger.instance.logCacheEvent(
                            DebugLog.decodeString(""),
                            EventCategory.ALARM,
                            EventAction.CHANGE,
                            EventSource.SUMMARY
                    );
                } else if (styleKey == WidgetStyle.DAYS_COUNTER.value) {
                    EventLogger.instance.logCacheEvent(
                            DebugLog.decodeString(""),
                            EventCategory.ALARM,
                            EventAction.CHANGE,
                            EventSource.DAYS_COUNTER
                    );
                } else if (styleKey == WidgetStyle.ALARM.value) {
                    // Unlike the other four styles, ALARM goes through sendEvent with a null first
                    // argument, and it is the only branch with a side effect beyond logging.
                    EventLogger.instance.sendEvent(
                            null,
                            EventCategory.ALARM,
                            EventAction.CHANGE,
                            DebugLog.decodeString("")
                    );
                    AlertCardManager.Companion.getInstance().stopChecking();
                }
                break;

            case -1048467868:
                if (!action.equals(DebugLog.decodeString(""))) return;
                if (context == null) {
                    AppContext.INSTANCE.requireContext();
                }
                try {
                    // A missing extra casts to null, and the toString call below then throws
                    // NullPointerException. An extra of another type throws ClassCastException
                    // here. Both are caught and lead to the InitAlarmLambda fallback.
                    Serializable clockTimeRaw = intent.getSerializableExtra(DebugLog.decodeString(""));
                    ClockTime clockTime = (ClockTime) clockTimeRaw;

                    String tag = DebugLog.decodeString("");
                    String msg = DebugLog.decodeString("");
                    String formattedTime = clockTime.toString();

                    ReminderAlarm alarmManager = ReminderAlarm.Companion.getInstance();
                    // Scheduling comes before the time check, so the alarm is registered whether
                    // or not it also fires right now.
                    alarmManager.scheduleAlarm(clockTime);

                    // Trigger if current time matches
                    Calendar now = Calendar.getInstance();
                    now.setTime(new Date());
                    // Seconds are ignored. For a ClockTime of 07:30, a broadcast at 07:30:45
                    // launches the push, while one at 07:31:00 only schedules.
                    if (now.get(Calendar.HOUR_OF_DAY) == clockTime.hour &&
                            now.get(Calendar.MINUTE) == clockTime.minute) {
                        AlertCardManager alertManager = AlertCardManager.Companion.getInstance();
                        // The launch is fire-and-forget in the manager's own scope; onReceive
                        // returns without waiting for the push to finish.
                        BuildersKt.launch(
                                alertManager.scope,
                                EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT,
                                new AlertPushCoroutine(alertManager, clockTime, null)
                        );
                    }
                } catch (Exception e) {
                    // The recovery runs in the preferences scope of ReminderAlarm on
                    // Dispatchers.IO, so it stays off the thread that delivered the broadcast.
                    e.printStackTrace();
                    ReminderAlarm reminderAlarm = ReminderAlarm.Companion.getInstance();
                    BuildersKt.launch(
                            reminderAlarm.preferences,
                            Dispatchers.getIO(),
                            CoroutineStart.DEFAULT,
                            new InitAlarmLambda(reminderAlarm, null)
                    );
                }
                break;
        }
    }
}
