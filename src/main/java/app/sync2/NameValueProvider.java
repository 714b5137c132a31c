/*
 * Singleton supplier that returns ServiceHolder's getKeyedValueB result and fetches it again on
 * each provideValue call, so later changes are seen.
 */
package app.sync2;

import java.util.List;

import app.core3.ServiceHolder;

public final class NameValueProvider implements ServiceSupplier {
	public static final NameValueProvider INSTANCE = new NameValueProvider();

	@Override
	public final Object provideValue() {
		List list = CacheSettings.registry;
		return ServiceHolder.INSTANCE.get().getKeyedValueB();
	}
}
