package app.ads4;

/**
 * Tells whether an item of a list matches.
 */
public interface ItemFilter {
    boolean matches(Object item);
}
