/*
 * A Callable whose level chooses its result. Level 0 reads a TaskProvider's request id, options
 * and render height into a TaskSnapshot. Any other level returns a holder with an empty
 * JSONObject.
 */
package app.ads4;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class JsonTask implements Callable {
	public final TaskSource object;
	public final int level;

	public JsonTask(TaskSource object, int level) {
		this.level = level;
		this.object = object;
	}

	@Override
	public Object call() {
		switch (level) {
			case 0:
				// Level 0 requires object to be a TaskProvider; anything else throws
				// ClassCastException.
				TaskProvider provider = (TaskProvider) object;
				return new TaskSnapshot(provider.settings.requestId, provider.options,
						provider.renderParams.height);
			default:
				return new JsonHolder(new JSONObject());
		}
	}
}
