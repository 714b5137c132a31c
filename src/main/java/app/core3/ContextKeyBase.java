package app.core3;

import android.content.Context;

/** A context with the supplier of its flag overrides. */
public abstract class ContextKeyBase {
    public abstract Context getContext();

    public abstract Supplier getKey();
}
