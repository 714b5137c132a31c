/*
 * Supplier exposing the NativeAdData held as the delegate of a CallbackAdapter2. getValue and get
 * do the same read and Preconditions.checkNotNull on each call, with getValue giving the concrete
 * return type.
 */
package app.ads4;

public final class ValueProvider3 implements Supplier2 {
    public final CallbackAdapter2 holder;

    public ValueProvider3(CallbackAdapter2 holder) {
        this.holder = holder;
    }

    public final NativeAdData getValue() {
        NativeAdData delegate = (NativeAdData) this.holder.delegate;
        Preconditions.checkNotNull(delegate);
        return delegate;
    }

    @Override
    public final Object get() {
        NativeAdData delegate = (NativeAdData) this.holder.delegate;
        Preconditions.checkNotNull(delegate);
        return delegate;
    }
}
