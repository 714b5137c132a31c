/*
 * Immutable, serializable pair whose equality and hash use both components, with null allowed in
 * either one.
 */
package core.util;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Pair2<A , B> implements Serializable{
    public Pair2(A first1, B second1) {
        first = first1;
        second = second1;
    }

    @Override
    public final String toString() {
        StringBuilder builder = app.util.Builders.newBuilder('(');
        builder.append(first).append(app.sync2.DebugLog.decodeString("jZM="));
        return builder.append(second).append(')').toString();
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Pair2)) return false;

        Pair2<?, ?> pair = (Pair2<?, ?>) other;
        // Intrinsics.areEqual treats two nulls as equal, so a pair with a null first still equals
        // another pair with a null first and the same second.
        if (!Intrinsics.areEqual(this.first, pair.first)) return false;
        if (!Intrinsics.areEqual(this.second, pair.second)) return false;

        return true;
    }
    
    @Override
    public int hashCode() {
        int result = 0;

        // Null counts as 0; for component hashes 1 and 2 the result is 31 * 1 + 2 = 33.
        result = 31 * result + (first != null ? first.hashCode() : 0);
        result = 31 * result + (second != null ? second.hashCode() : 0);

        return result;
    }

    public final A first;

    public final B second;
}
