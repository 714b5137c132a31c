package app.core3;

/**
 * A marker interface.
 */
public interface Marker {
}
