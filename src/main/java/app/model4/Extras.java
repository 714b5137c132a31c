package app.model4;

import java.util.LinkedHashMap;

/**
 * Key-value bundle whose entries are stored in [map].
 */
public abstract class Extras {
    public final LinkedHashMap map = new LinkedHashMap<>();

    /**
     * Key for the elements of [Extras]
     *
     * @param <T> the type of an element associated with the key
     */
    public interface Key<T> {}

    /**
     * Empty [Extras] instance.
     */
    public static final class DefaultExtras extends Extras {
        public static final Extras.DefaultExtras INSTANCE = new Extras.DefaultExtras();
    }
}
