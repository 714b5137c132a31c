/*
 * Empty class with no fields or methods of its own.
 */
package app.ads4;

public class PlaceholderMarker {
}
