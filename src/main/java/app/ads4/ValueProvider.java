/*
 * Supplier whose get resolves a context from the stored provider and returns
 * RemoteAdsBridge.getInstance for that context.
 */
package app.ads4;

public final class ValueProvider implements Supplier2 {
	@Override
	public final Object get() {
		// The cast relies on delegate holding the ContextProvider3 passed to the constructor.
		return RemoteAdsBridge.getInstance(((ContextProvider3) delegate).getContext());
	}

	public final Supplier3 delegate;

	public ValueProvider(ContextProvider3 provider) {
		delegate = provider;
	}
}
