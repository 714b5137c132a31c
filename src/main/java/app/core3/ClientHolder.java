/*
 * Singleton Supplier that wraps one ValueHolder2 around a DefaultToggle and hands its value out as
 * a ToggleState, either directly through get or applied through evaluate.
 */
package app.core3;

import app.sdk.env.DeviceUtils;

public final class ClientHolder implements Supplier {
    public static final ClientHolder INSTANCE = new ClientHolder();
    public final Supplier supplier = DeviceUtils.wrapSerializable(new ValueHolder2(new DefaultToggle()));

    /**
     * Goes through the shared INSTANCE, so every call applies the toggle held by that one
     * supplier, and a value that is not a ToggleState fails the cast.
     */
    public static void evaluate() {
        ((ToggleState) INSTANCE.supplier.get()).apply();
    }

    @Override
    public final Object get() {
        return (ToggleState) this.supplier.get();
    }
}
