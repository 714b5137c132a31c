package app.sync2;

import java.util.List;

import app.core3.LazyHolder;

public final class LimitValueProvider implements ValueProvider {
	public static final LimitValueProvider INSTANCE = new LimitValueProvider();

	@Override
	public final Object provideValue() {
		List list = ProviderRegistry.ENTRIES;
		return LazyHolder.instance.get().getLimit();
	}
}
