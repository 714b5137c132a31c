/*
 * Marker type whose instances all compare equal to one another and share one fixed hash code, so
 * any two act as the same key.
 */
package app.ads4;

public class Sentinel {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Sentinel)) {
            return false;
        }
        ((Sentinel) other).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return (int) -9223372034707292160L * 29791;
    }
}
