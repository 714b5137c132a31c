/*
 * Singleton Supplier that wraps one ValueHolder2 around a FlagConfig and returns its value cast to
 * StatefulSource; a value of another type fails the cast.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class ResultHolder implements Supplier {
    public static final ResultHolder INSTANCE = new ResultHolder();
    public final Supplier supplier = DeviceUtils.wrapSerializable(new ValueHolder2(new FlagConfig()));

    @Override
    public final Object get() {
        return (StatefulSource) this.supplier.get();
    }
}
