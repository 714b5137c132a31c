/*
 * Singleton supplier that returns ServiceHolder's getMaxBytesB value, narrowed to int and boxed as
 * an Integer, and reads it again on every call.
 */
package app.sync2;

import java.util.List;

import app.core3.ServiceHolder;

public final class CountValueProvider implements ServiceSupplier {
	public static final CountValueProvider INSTANCE = new CountValueProvider();

	@Override
	public final Object provideValue() {
		List list = CacheSettings.registry;
		return (int) ServiceHolder.INSTANCE.get().getMaxBytesB();
	}
}
