/*
 * Supplies the factory for ReminderState's lazy singleton; each invoke returns a new
 * ReminderState, which holds no instance fields.
 */
package app.ads3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 *   Lazy创建器
 */
public final class StateCreator extends Lambda implements Function0 {

	public final static StateCreator INSTANCE = new StateCreator();

	@Override
	public final Object invoke() {
		return new ReminderState();
	}

	public StateCreator() {
		super(0);
	}
}
