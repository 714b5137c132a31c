/*
 * Single-method callback through which an EventResult is handed to the implementer.
 */
package app.ads4;

public interface EventCallback {
	public void onResult(EventResult result);
}
