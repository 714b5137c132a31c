package app.sync2;

import java.util.List;

import app.core3.ProviderHolder;

public final class TimeoutValueProvider implements ServiceSupplier {
	public static final TimeoutValueProvider INSTANCE = new TimeoutValueProvider();

	@Override
	public final Object provideValue() {
		List list = CacheSettings.registry;
		return ProviderHolder.INSTANCE.get().isFlagSixEnabled();
	}
}
