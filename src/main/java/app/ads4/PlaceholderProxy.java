/*
 * BinderProxy3 built with null for both arguments, constructible only from within its package.
 */
package app.ads4;

public final class PlaceholderProxy extends BinderProxy3 {
	protected PlaceholderProxy() {
		super(null, null);
	}
}
