/*
 * Immutable pair of two values of any type. equals compares both members with null-aware equality.
 */
package app.util4;

import static app.sync2.DebugLog.decodeString;

public final class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override public boolean equals(Object object) {
        if (!(object instanceof Pair2<?, ?>)) {
            return false;
        }
        Pair2<?, ?> other = (Pair2<?, ?>) object;
        return ObjectUtils.equal(other.first, first) && ObjectUtils.equal(other.second, second);
    }

    @Override public int hashCode() {
        // Null counts as 0 and the two hashes are XORed, so swapped pairs hash alike and a pair of
        // two equal values hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override public String toString() {
        return decodeString("") + first + " " + second + decodeString("");
    }
}
