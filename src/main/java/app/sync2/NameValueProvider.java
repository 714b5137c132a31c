package app.sync2;

import java.util.List;

import app.core3.ServiceHolder;

public final class NameValueProvider implements ValueProvider {
	public static final NameValueProvider INSTANCE = new NameValueProvider();

	@Override
	public final Object provideValue() {
		List list = ProviderRegistry.ENTRIES;
		return ServiceHolder.instance.get().getName();
	}
}
