package app.sync2;

import java.util.List;

import app.core3.ServiceHolder;

public final class CountValueProvider implements ValueProvider {
	public static final CountValueProvider INSTANCE = new CountValueProvider();

	@Override
	public final Object provideValue() {
		List list = ProviderRegistry.ENTRIES;
		return (int) ServiceHolder.instance.get().getCount();
	}
}
