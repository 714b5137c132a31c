package app.model4;

import app.sync2.StringDecoder;
import app.util.Preconditions;

/**
 * Implementation of [Extras] whose entries can be changed.
 */
public final class MutableExtras extends Extras {

    /**
     * Returns the value associated with [key], or null if there is none.
     */
    public final <T> T get(Extras.Key<T> key) {
        Preconditions.checkNotNullParameter(key, StringDecoder.decode(""));
        return (T) map.get(key);
    }

    /**
     * Associates the specified [key] with the given [t].
     *
     * @param key key with what [t] will be associated
     * @param t value that will be associated with [key]
     */
    public final <T> void set(Extras.Key<T> key, T t) {
        Preconditions.checkNotNullParameter(key, StringDecoder.decode(""));
        map.put(key, t);
    }

    public MutableExtras() {
        this(Extras.DefaultExtras.INSTANCE);
    }

    /**
     * Creates extras holding a copy of the entries of [initialExtras].
     *
     * @param initialExtras Initial extras passed to the constructor, will be copied.
     */
    public MutableExtras(Extras initialExtras) {
        Preconditions.checkNotNullParameter(initialExtras, StringDecoder.decode(""));
        super();
        map.putAll(initialExtras.map);
    }
}
