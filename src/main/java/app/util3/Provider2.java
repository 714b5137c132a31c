/*
 * Generic supplier that returns a value of type T from each get call.
 */
package app.util3;

public interface Provider2<T> {
    T get();
}
