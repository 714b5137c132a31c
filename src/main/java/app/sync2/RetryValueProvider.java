package app.sync2;

import java.util.List;

import app.core3.ProviderHolder;

public final class RetryValueProvider implements ValueProvider {
	public static final RetryValueProvider INSTANCE = new RetryValueProvider();

	@Override
	public final Object provideValue() {
		List list = ProviderRegistry.ENTRIES;
		return ProviderHolder.instance.get().getRetryCount();
	}
}
