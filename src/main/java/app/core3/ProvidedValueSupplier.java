/*
 * Supplier with a shared INSTANCE that wraps a ServiceInitializer in a ValueHolder2 through
 * DeviceUtils.wrapSerializable. get casts the delegate's result to Toggleable.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class ProvidedValueSupplier
    implements Supplier
{

    public final Supplier delegate;
    public static final ProvidedValueSupplier INSTANCE = new ProvidedValueSupplier();

    public ProvidedValueSupplier()
    {
        ServiceInitializer serviceinitializer = new ServiceInitializer();
        ValueHolder2 valueholder = new ValueHolder2(serviceinitializer);
        delegate = DeviceUtils.wrapSerializable(valueholder);
    }

    @Override
    public final Object get()
    {
        return (Toggleable)delegate.get();
    }

}
