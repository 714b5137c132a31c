/*
 * Holds sound, vibration and timing receiver references behind a synchronized lazy singleton built
 * by ConfigCreator; all three fields start null and nothing here sets them.
 */
package app.ads3;

import core.util.Lazy;
import kotlin.LazyThreadSafetyMode;

import app.broadcast.ActionReceiver;
import app.broadcast.DelayedTriggerReceiver;
import app.broadcast.ThrottledReceiver;

import app.ui.DispatcherHub;

/**
 *   定时提醒配置
 */
public final class ReminderConfig {

	// Lazy单例 - 使用core.util.Lazy
	public static final Lazy<ReminderConfig> factory = DispatcherHub.createStateFlow(
		LazyThreadSafetyMode.SYNCHRONIZED,
		ConfigCreator.INSTANCE
	);

	public DelayedTriggerReceiver sound;
	public ActionReceiver vibration;
	public ThrottledReceiver timing;

	public ReminderConfig() {
	}
}
