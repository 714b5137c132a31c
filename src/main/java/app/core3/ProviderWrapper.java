/*
 * Shared Supplier whose delegate holds one DefaultServiceApi, wrapped by
 * DeviceUtils.wrapSerializable.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class ProviderWrapper implements Supplier {
    public static final ProviderWrapper INSTANCE = new ProviderWrapper();
    public final Supplier delegate;

    public ProviderWrapper() {
        // Each new ProviderWrapper builds its own DefaultServiceApi; INSTANCE is the one shared
        // copy.
        Supplier provider =
                DeviceUtils.wrapSerializable(
                        new ValueHolder2(
                                new DefaultServiceApi()));
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the delegate yields something other than a
        // ServiceApi2.
        return (ServiceApi2) delegate.get();
    }
}
