package app.device.security;

/**
 * Callback that receives a string and a lookup result.
 */
public interface ResultCallback<R, T> {
	public void onResult(String v, lookup.LookupResult m);
}
