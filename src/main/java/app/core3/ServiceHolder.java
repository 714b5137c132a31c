package app.core3;

import app.sdk.env.DeviceUtils;

public final class ServiceHolder implements Supplier {
    public static final ServiceHolder INSTANCE = new ServiceHolder();
    public final Supplier supplier = DeviceUtils.wrapSerializable(new ValueHolder2(new ConfigValues()));

    @Override
    public final ValueAccessor get() {
        return (ValueAccessor) this.supplier.get();
    }
}
