/*
 * Wraps an ApiKey so that equality and hash code follow the wrapped key, which lets holders act as
 * map or set keys.
 */
package app.ads4;

public final class CallbackHolder {
    public final ApiKey delegate;

    static {
        new IntSetBuilder().build();
    }

    public CallbackHolder(ApiKey apiKey) {
        this.delegate = apiKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallbackHolder)) {
            return false;
        }
        return this.delegate.equals(((CallbackHolder) obj).delegate);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
