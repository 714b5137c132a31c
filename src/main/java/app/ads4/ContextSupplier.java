/*
 * Wraps the Context stored in a Holder2 in a new ContextHolder on every get call, so no two calls
 * share a holder.
 */
package app.ads4;

import android.content.Context;

public final class ContextSupplier implements Supplier2 {
    public final Holder2 holder;

    public ContextSupplier(Holder2 holder2) {
        this.holder = holder2;
    }

    @Override
    public final Object get() {
        return new ContextHolder((Context) this.holder.value);
    }
}
