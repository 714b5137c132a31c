/*
 * Minimal untyped supplier interface: get returns an Object and declares no checked exceptions.
 */
package app.ads4;

public interface ValueSource {
    Object get();
}
