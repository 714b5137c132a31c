/*
 * Empty holder class whose only member is an empty nested Marker type.
 */
package app.ui.layout;

public final class Markers {
    public static final class Marker {
    }
}
