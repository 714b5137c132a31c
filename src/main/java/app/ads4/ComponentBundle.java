/*
 * Holder grouping three collaborators; the constructor takes a ForwardingListener for the
 * Listener2 field and stores all three unchanged.
 */
package app.ads4;

public final class ComponentBundle {
    public final ChildSource primary;
    public final Listener2 secondary;
    public final ChildDelegate tertiary;

    public ComponentBundle(ChildSource builder, ForwardingListener alphabeticalIndex, ChildDelegate injector) {
        this.primary = builder;
        this.secondary = alphabeticalIndex;
        this.tertiary = injector;
    }
}
