/*
 * Offers a shared INSTANCE; equals rejects objects of other types, and hashCode is the constant 0.
 */
package app.ads4;

public final class SingletonComparator {
    public static final SingletonComparator INSTANCE = new SingletonComparator();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SingletonComparator)) {
            return false;
        }
        ((SingletonComparator) obj).getClass();
        return Util.objectsEqual(null, null) && Util.objectsEqual(null, null);
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
