/*
 * Generic listener key compared by reference: equals returns true for the same instance and false
 * for any object that is not a ListenerKey.
 */
package api.manager;

public final class ListenerKey<L> {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ListenerKey) {
            ((ListenerKey) obj).getClass();
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        System.identityHashCode(null);
        throw null;
    }
}
