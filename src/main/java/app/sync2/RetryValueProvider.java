package app.sync2;

import java.util.List;

import app.core3.ProviderHolder;

public final class RetryValueProvider implements ServiceSupplier {
	public static final RetryValueProvider INSTANCE = new RetryValueProvider();

	@Override
	public final Object provideValue() {
		List list = CacheSettings.registry;
		return ProviderHolder.INSTANCE.get().isFlagFourEnabled();
	}
}
