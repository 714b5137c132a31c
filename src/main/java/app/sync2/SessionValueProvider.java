package app.sync2;

import java.util.List;

import app.core3.ServiceHolder;

public final class SessionValueProvider implements ServiceSupplier {
	public static final SessionValueProvider INSTANCE = new SessionValueProvider();

	@Override
	public final Object provideValue() {
		List list = CacheSettings.registry;
		return ServiceHolder.INSTANCE.get().getHourMillis();
	}
}
