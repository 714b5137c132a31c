/*
 * Empty marker interface with no methods, so implementing it adds no behavior.
 */
package app.ads4;

public interface Marker6 {
}
