/*
 * Declares an empty marker interface that types can implement without gaining any methods.
 */
package app.ads4;

public interface Capability {
}
