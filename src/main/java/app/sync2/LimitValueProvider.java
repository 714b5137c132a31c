/*
 * Singleton supplier that returns LazyHolder's isMutable result and calls get() again on every
 * provideValue call, so it never caches the value.
 */
package app.sync2;

import java.util.List;

import app.core3.LazyHolder;

public final class LimitValueProvider implements ServiceSupplier {
	public static final LimitValueProvider INSTANCE = new LimitValueProvider();

	@Override
	public final Object provideValue() {
		List list = CacheSettings.registry;
		return LazyHolder.INSTANCE.get().isMutable();
	}
}
