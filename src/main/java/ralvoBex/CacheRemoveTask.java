/*
 * Removes one download task from the owner's shared task map and cancels it. The removal happens
 * under the lock on owner.tasks, and the cancel happens after the lock is released.
 */
package ralvoBex;

import com.bytedance.sdk.component.executor2.g;
import app.util6.HexDigest;

import java.util.Map;

public final class CacheRemoveTask extends g {
	public final StatsReporter owner;
	public final boolean secondary;
	public final boolean rawKey;
	public final String key;

	public CacheRemoveTask(StatsReporter owner, String name, String key) {
		super(name);
		this.owner = owner;
		secondary = false;
		rawKey = false;
		this.key = key;
	}

	@Override
	public final void run() {
		DownloadTask task = null;
		synchronized (owner.tasks) {
			Map<String, DownloadTask> taskMap = owner.tasks.get(secondary ? 1 : 0);
			if (taskMap != null) {
				// Map keys are the hex digest of the key unless rawKey is set, which this
				// constructor always leaves false.
				String mapKey = rawKey ? key : HexDigest.digestHex(key);
				task = (DownloadTask) taskMap.remove(mapKey);
			}
		}

		if (task != null) {
			task.cancel();
		}

	}
}
