/*
 * Callback with a single no-argument onResult method, marked deprecated.
 */
package app.ads4;

@Deprecated
public interface DeprecatedCallback {
	void onResult();
}
