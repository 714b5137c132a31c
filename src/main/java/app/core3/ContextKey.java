/*
 * Value key that pairs a Context with an optional supplier key. It compares against any
 * ContextKeyBase through that type's getters. Equality and hashing both use the context and the
 * nullable key, so keys that are equal also hash alike.
 */
package app.core3;

import app.sync2.DebugLog;
import android.content.Context;

import javax.annotation.Nullable;

public final class ContextKey extends ContextKeyBase {
    public final Context context;
    public final Supplier key;

    @Override
    public boolean equals(Object other) {
        boolean equal;
        if(other == this) {
            return true;
        }
        if(!(other instanceof ContextKeyBase)) {
            equal = false;
        }
        else {
            ContextKeyBase otherKey = (ContextKeyBase)other;
            // The contexts must match first. Then two null keys match; otherwise the key's equals
            // decides, so a null key here never matches a non-null key on the other side.
            equal = this.context.equals(otherKey.getContext()) ? this.key == null ? otherKey.getKey() == null : this.key.equals(otherKey.getKey()) : false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int contextHash = this.context.hashCode();
        Supplier supplier = this.key;
        // The context hash is mixed with the multiplier 1000003 in int arithmetic, which may
        // overflow. The key hash is then XORed in, with 0 used for a null key.
        return (supplier == null ? 0 : supplier.hashCode()) ^ (contextHash ^ 1000003) * 1000003;
    }

    public ContextKey(Context context, @Nullable Supplier key) {
        this.context = context;
        this.key = key;
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public String toString() {
        String contextText = this.context.toString();
        String keyText = String.valueOf(this.key);
        return DebugLog.decodeString("") + contextText
                + DebugLog.decodeString("") + keyText + DebugLog.decodeString("");
    }

    @Override
    @Nullable
    public Supplier getKey() {
        return this.key;
    }
}
