package app.ads4;

/**
 * Supplies an object when asked for it.
 */
public interface Supplier3 {
    /**
     * Returns the supplied object.
     */
    Object get();
}
