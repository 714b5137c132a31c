/*
 * Supplier with a shared INSTANCE whose delegate wraps an ObjectSource in a ValueHolder2 via
 * DeviceUtils.wrapSerializable. get casts the delegate's result to BooleanSupplier.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class ObjectSupplier
    implements Supplier
{

    public final Supplier delegate;
    public static final ObjectSupplier INSTANCE = new ObjectSupplier();

    public ObjectSupplier()
    {
        ObjectSource objectsource = new ObjectSource();
        ValueHolder2 valueholder = new ValueHolder2(objectsource);
        delegate = DeviceUtils.wrapSerializable(valueholder);
    }

    @Override
    public final Object get()
    {
        return (BooleanSupplier)delegate.get();
    }

}
