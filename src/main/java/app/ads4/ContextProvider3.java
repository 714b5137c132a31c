/*
 * Supplies the Context held in a Holder2 payload, and get and getContext behave the same way. The
 * payload is read and cast on each call, then passed through Preconditions.checkNotNull before it
 * is returned, so it may be filled in after construction.
 */
package app.ads4;

import android.content.Context;

public final class ContextProvider3 implements Factory {
    public final Holder2 holder;

    @Override
    public final Object get() {
        Context payload = (Context) holder.payload;
        Preconditions.checkNotNull(payload);
        return payload;
    }

    public ContextProvider3(Holder2 holder) {
        this.holder = holder;
    }

    public final Context getContext() {
        Context payload = (Context) holder.payload;
        Preconditions.checkNotNull(payload);
        return payload;
    }
}
