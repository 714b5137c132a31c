package app.util4;

/**
 * Generic single-method callback that accepts one value of type T.
 */
public interface ValueConsumer<T> {

    void accept(T t);
}
