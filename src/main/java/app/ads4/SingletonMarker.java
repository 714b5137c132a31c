/*
 * All instances are equal to one another and hash to 0, so any SingletonMarker, not only INSTANCE,
 * acts as the same key.
 */
package app.ads4;

public final class SingletonMarker {
    public static final SingletonMarker INSTANCE = new SingletonMarker();

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        // Comparing classes makes only another SingletonMarker equal.
        if(other == null || this.getClass() != other.getClass()) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
