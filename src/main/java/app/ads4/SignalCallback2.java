/*
 * Declares an empty interface with no methods, usable only as a marker type.
 */
package app.ads4;

public interface SignalCallback2 {
}
