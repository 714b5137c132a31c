/*
 * Declares an empty final class with no fields or methods.
 */
package app.gms;

public final class ConnectionMarker {}
