/*
 * Keeps reminder flags and counters in preferences through PrefValue, behind a lazy singleton
 * built by StateCreator. isEnabled reads a boolean that defaults to false. recordLaunch keeps a
 * per-day launch count, and wasShownToday checks whether a stored time falls on today. Both day
 * tests go through isSameDay, which uses the device's default calendar and time zone.
 */
package app.ads3;

import app.sync2.DebugLog;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.core2.AppContext;
import app.core2.PrefValue;


import app.ui.DispatcherHub;

import core.util.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.KProperty;

import java.util.Calendar;
import java.util.Date;

/**
 * Reminder State Manager
 */
public final class ReminderState {

	// Lazy单例 - 使用core.util.Lazy
	public static final Lazy<ReminderState> lazy = DispatcherHub.createStateFlow(
		LazyThreadSafetyMode.SYNCHRONIZED,
		StateCreator.INSTANCE
	);

	public static final KProperty<Object>[] properties;
	public static final Holder holder;

	static {
		MutablePropertyReference1Impl local0 = new MutablePropertyReference1Impl(ReminderState.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
		// Ten property references in declaration order, five mutable and five read-only.
		properties = new KProperty[] {
			local0,
			new MutablePropertyReference1Impl(ReminderState.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
			new MutablePropertyReference1Impl(ReminderState.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
			new MutablePropertyReference1Impl(ReminderState.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
			new PropertyReference1Impl(ReminderState.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
			new PropertyReference1Impl(ReminderState.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
			new MutablePropertyReference1Impl(ReminderState.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
			new PropertyReference1Impl(ReminderState.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
			new PropertyReference1Impl(ReminderState.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
			new PropertyReference1Impl(ReminderState.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0)
		};
		holder = new Holder();
	}

	/**
	 * 是否已启用
	 */
	public final static boolean isEnabled() {
		AppContext local = AppContext.INSTANCE;
		PrefValue<Boolean> pref = new PrefValue<>(DebugLog.decodeString(""), false);
		return (Boolean) pref.read();
	}

	/**
	 * 记录应用启动
	 */
	public static void recordLaunch() {
		AppContext local1 = AppContext.INSTANCE;
		// The defaults are 0L and 0. A first launch therefore reads time 0, which is not today, so
		// the count starts at 1.
		PrefValue<Long> pref1 = new PrefValue(DebugLog.decodeString(""), 0L);
		PrefValue<Integer> pref2 = new PrefValue(DebugLog.decodeString(""), 0);

		long lastLaunch = (Long) pref1.read();
		boolean isNewDay = !isSameDay(lastLaunch);

		if (isNewDay) {
			pref2.write((Integer) 1);
			// Only the new-day branch rewrites the time, so the stored time stays at the day's
			// first launch.
			pref1.write(System.currentTimeMillis());
		} else {
			// On the same day the count goes up by one, for example from 2 to 3.
			pref2.write((Integer) pref2.read() + 1);
		}
	}

	/**
	 * 是否同一天
	 */
	public static boolean isSameDay(long timestamp) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(timestamp));

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);

		Calendar now = Calendar.getInstance();
		now.setTime(new Date());

		int nowYear = now.get(Calendar.YEAR);
		int nowMonth = now.get(Calendar.MONTH);
		int nowDayOfYear = now.get(Calendar.DAY_OF_YEAR);

		// Year and day of year decide the result. Timestamps from another day, or from the same
		// day in another year, give false.
		return year == nowYear && month == nowMonth && dayOfYear == nowDayOfYear;
	}

	/**
	 * 今日是否已显示
	 */
	public final static boolean wasShownToday() {
		AppContext local = AppContext.INSTANCE;
		PrefValue<Long> pref = new PrefValue<>(DebugLog.decodeString(""), 0L);

		// Zero means no time was ever stored, so it returns false without any calendar work.
		if ((Long) pref.read() == 0L) {
			return false;
		}
		return isSameDay((Long) pref.read());
	}

	// 静态类
	public static final class Holder {
	}
}
