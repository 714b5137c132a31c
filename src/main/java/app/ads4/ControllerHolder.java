/*
 * Groups three controller parts in final fields; the constructor takes the concrete default types
 * and stores them under their supertypes.
 */
package app.ads4;

public final class ControllerHolder {
    public final ChildSource primary;
    public final Listener2 secondary;
    public final ControllerPart tertiary;

    public ControllerHolder(DefaultChildSource first, DefaultListener2 second, ControllerPart third) {
        this.primary = first;
        this.secondary = second;
        this.tertiary = third;
    }
}
