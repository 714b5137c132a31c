/*
 * Supplies the factory for ReminderConfig's lazy singleton; each invoke builds a new, empty
 * ReminderConfig.
 */
package app.ads3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 *   Lazy创建器
 */
public final class ConfigCreator extends Lambda implements Function0 {

	public final static ConfigCreator INSTANCE = new ConfigCreator();

	@Override
	public final Object invoke() {
		return new ReminderConfig();
	}

	public ConfigCreator() {
		super(0);
	}
}
