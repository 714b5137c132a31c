/*
 * Empty final class; it declares nothing and holds no state.
 */
package app.ui.insets;

public final class EmptyMarkerOne {}
