package app.sync2;

import java.util.List;

import app.core3.ServiceHolder;

public final class DurationProvider implements ValueProvider {
    public static final DurationProvider INSTANCE = new DurationProvider();

    @Override
    public final Object provideValue() {
        List list = ConfigKeys.registry;
        return (int) ServiceHolder.current.getService().getContext();
    }
}
