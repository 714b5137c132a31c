/*
 * Supplier with a shared INSTANCE that wraps a ResultSource in a ValueHolder2 through
 * DeviceUtils.wrapSerializable. get returns the delegate's result as a ValueSource.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class ResultSupplier
    implements Supplier
{

    public final Supplier delegate;
    public static final ResultSupplier INSTANCE = new ResultSupplier();

    public ResultSupplier()
    {
        ResultSource resultsource = new ResultSource();
        ValueHolder2 valueholder = new ValueHolder2(resultsource);
        delegate = DeviceUtils.wrapSerializable(valueholder);
    }

    @Override
    public final ValueSource get()
    {
        return (ValueSource)delegate.get();
    }

}
