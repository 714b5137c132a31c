package core.util;

/**
 * Value that is obtained on demand.
 */
public interface Lazy<T> {

    T getValue();

}
