/*
 * Supplies the factory for ReminderAlarm's lazy singleton; each invoke builds a new ReminderAlarm
 * with its own handler.
 */
package app.ads3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
* Lazy创建器
*/
public final class ReminderCreator extends Lambda implements Function0 {

	public final static ReminderCreator INSTANCE = new ReminderCreator();

	@Override
	public final Object invoke() {
		return new ReminderAlarm();
	}

	public ReminderCreator() {
		super(0);
	}
}
