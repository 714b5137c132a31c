/*
 * Holds a message value alongside a serialized ByteString, both volatile, and uses double-checked
 * locking so concurrent readers and writers see consistent results. getByteString fills in the
 * bytes on first request, from the value or as EMPTY. setValue takes effect only once. equals
 * compares by bytes, by value, or after filling in the side that has no value, depending on which
 * sides hold values.
 */
package app.core3;

public class LazyField {
    static {
        InstanceCache.getInstance();
    }

    public volatile ByteString bytes;
    public volatile JsHolder value;

    /**
     * The fast path reads the volatile field without locking. The second check inside the lock
     * stops two threads from both serializing. With no value the bytes become EMPTY.
     */
    public final ByteString getByteString() {
        if (this.bytes != null) {
            return this.bytes;
        }
        synchronized (this) {
            if (this.bytes != null) {
                return this.bytes;
            }
            if (this.value == null) {
                this.bytes = ByteString.EMPTY;
            } else {
                this.bytes = this.value.toByteString();
            }
            return this.bytes;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LazyField)) {
                return false;
            }
            MessageFactory2 messageFactory2 = this.value;
            LazyField lazyField = (LazyField) obj;
            MessageFactory2 messageFactory22 = lazyField.value;
            if (messageFactory2 == null && messageFactory22 == null) {
                return getByteString().equals(lazyField.getByteString());
            }
            if (messageFactory2 != null && messageFactory22 != null) {
                return messageFactory2.equals(messageFactory22);
            }
            // Only this side has a value, so createMessage on it supplies a value for the other
            // field before the values are compared.
            if (messageFactory2 != null) {
                lazyField.setValue(messageFactory2.createMessage());
                return messageFactory2.equals(lazyField.value);
            }
            setValue(messageFactory22.createMessage());
            return this.value.equals(messageFactory22);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with equals, which may compare either bytes or values;
        // every instance lands in the same bucket.
        return 1;
    }

    /**
     * Once a value is set, later calls return unchanged. The recheck inside the lock keeps two
     * concurrent callers from both writing, and bytes is reset to EMPTY together with the value.
     */
    public final void setValue(JsHolder jsHolder) {
        if (this.value != null) {
            return;
        }
        synchronized (this) {
            if (this.value == null) {
                try {
                    if (false) {
                        throw (ConfigException) null;
                    }
                    this.value = jsHolder;
                    this.bytes = ByteString.EMPTY;
                } catch (ConfigException e) {
                    this.value = jsHolder;
                    this.bytes = ByteString.EMPTY;
                }
            }
        }
    }
}
