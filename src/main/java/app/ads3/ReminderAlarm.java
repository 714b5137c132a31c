/*
 * Schedules, cancels and stops reminders. Static methods set or cancel exact broadcast alarms for
 * a ClockTime, using its timestamp cast to int as the request code, and stop vibration. A single
 * instance, reached through Companion.getInstance and built lazily in synchronized mode, owns a
 * default-dispatcher scope, a main-looper Handler and the current MediaPlayer. Every method here
 * catches and discards any exception, so a failure just ends the call.
 */
package app.ads3;

import app.sync2.DebugLog;
import app.model.ClockTime;

import app.core2.AppContext;


import app.ui.DispatcherHub;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.internal.Intrinsics;

import core.util.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.Dispatchers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import java.util.Calendar;
import java.util.Date;

/**
 *   定时器
 */
public final class ReminderAlarm {

	static {
		DebugLog.decodeString("");
	}

	public final CoroutineScope preferences;
	/**
	 * Messages sent to this main-looper handler go to StopCallback, which stops the player and the
	 * vibration.
	 */
	public final android.os.Handler handler;

	public boolean enabled;

	/**
	 * StopCallback releases this player and then sets it back to null.
	 */
	public MediaPlayer player;

	/**
	 * 600 seconds is ten minutes.
	 */
	public final int snoozeSeconds = 600;

	// Message that stops the ringing
	public final int checkMessageWhat = 353402;

	public static final Companion Companion = new Companion();

	// Lazy单例实例 - 使用core.util.Lazy
	public static final Lazy<ReminderAlarm> lazyInstance = DispatcherHub.createStateFlow(
		LazyThreadSafetyMode.SYNCHRONIZED,
		ReminderCreator.INSTANCE
	);

	public ReminderAlarm() {
		CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
		preferences = DebugLog.createContext(defaultDispatcher);
		handler = new Handler(Looper.getMainLooper(), new StopCallback(this));
	}

	// ==================== 定时器管理 ====================

	/**
	 * 取消指定时间的提醒
	 */
	public static void cancelAlarm(ClockTime time) {
		try {
			Intent intent = new Intent(DebugLog.decodeString(""));
			java.lang.Object systemService = AppContext.requireContext().getSystemService(DebugLog.decodeString(""));
			Intrinsics.checkNotNull(systemService, DebugLog.decodeString(""));
			AlarmManager alarmManager = (AlarmManager) systemService;

			// The cast keeps only the low 32 bits of the timestamp. Cancel finds only an alarm
			// made with the same request code and an equal intent.
			int requestCode = (int) time.timestamp;
			// FLAG_IMMUTABLE exists from API 23, so it is added only there. FLAG_UPDATE_CURRENT
			// reuses one PendingIntent per request code and refreshes its extras.
			int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
				PendingIntent.FLAG_UPDATE_CURRENT;

			PendingIntent pendingIntent = PendingIntent.getBroadcast(
				AppContext.requireContext(),
				requestCode,
				intent,
				flags
			);
			alarmManager.cancel(pendingIntent);
		} catch (Exception e) {
		}
	}

	/**
	 * 停止振动
	 */
	public static void stopVibration() {
		try {
			java.lang.Object systemService = AppContext.requireContext().getSystemService(DebugLog.decodeString(""));
			Intrinsics.checkNotNull(systemService, DebugLog.decodeString(""));

			Vibrator vibrator = (Vibrator) systemService;
			// cancel is skipped on devices that report no vibrator.
			Vibrator activeVibrator = vibrator.hasVibrator()?vibrator:null;
			if (activeVibrator != null) {
				activeVibrator.cancel();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 调度定时提醒
	 */
	public final static void scheduleAlarm(ClockTime time) {
		// Cancelling first makes rescheduling the same time replace the earlier alarm instead of
		// adding a second one.
		cancelAlarm(time);
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
			int currentMinute = calendar.get(Calendar.MINUTE);

			// 设置闹钟时间
			calendar.set(calendar.get(Calendar.YEAR),
			       calendar.get(Calendar.MONTH),
			       calendar.get(Calendar.DAY_OF_MONTH),
			       time.hour,
			       time.minute,
			       10);

			// 如果时间已过，设置为明天
			boolean isPast = time.hour < currentHour ||
				(time.hour == currentHour && time.minute <= currentMinute);
			// Field 6 is Calendar.DAY_OF_YEAR, so this adds one day and rolls month and year.
			// Example: at 14:30 a 14:30 reminder counts as past and moves to tomorrow at 14:30:10,
			// while 14:31 stays today.
			if (isPast) {
				calendar.add(6, 1);
			}

			DebugLog.decodeString("");
			calendar.toString();
			DebugLog.decodeString("");
			calendar.getTimeInMillis();

			Context context = AppContext.requireContext();
			int requestCode = (int) time.timestamp;
			Intent intent = new Intent(DebugLog.decodeString(""));
			// The receiver gets the ClockTime back from this extra.
			intent.putExtra(DebugLog.decodeString(""), time);

			int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
				PendingIntent.FLAG_UPDATE_CURRENT;

			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);

			java.lang.Object systemService = AppContext.requireContext().getSystemService(DebugLog.decodeString(""));
			Intrinsics.checkNotNull(systemService, DebugLog.decodeString(""));

			AlarmManager alarmManager = (AlarmManager) systemService;
			int type = 0;
			// Type 0 is RTC_WAKEUP: wall-clock time that wakes the device, delivered exactly.
			alarmManager.setExact(type, calendar.getTimeInMillis(), pendingIntent);
		} catch (Exception e) {
		}
	}

	// 静态伴生对象
	public static final class Companion {

		/**
		 * The first call creates the instance; later calls return that same instance.
		 */
		public static ReminderAlarm getInstance() {
			return ReminderAlarm.lazyInstance.getValue();
		}
	}
}
