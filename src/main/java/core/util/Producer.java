package core.util;

/**
 * Marker interface for function types.
 */
public interface Producer<R> {
}
