/*
 * Immutable key that pairs two Class objects and compares them in order, so (A, B) and (B, A) are
 * different keys. The hash is built from the same two fields as equals, keeping the two
 * consistent.
 */
package app.ads4;

import java.util.Arrays;

public final class ClassPair {
    public final Class firstType;
    public final Class secondType;
    public ClassPair(Class firstType, Class secondType) {
        this.firstType = firstType;
        this.secondType = secondType;
    }

    @Override
    public boolean equals(Object obj) {
        // Null or any non-ClassPair returns false. A null field on the other pair throws
        // NullPointerException here.
        if (!(obj instanceof ClassPair)) return false;
        ClassPair other = (ClassPair) obj;
        return other.firstType.equals(this.firstType) && other.secondType.equals(this.secondType);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode combines the fields in order, matching the ordered comparison in equals.
        return Arrays.hashCode(new Object[]{this.firstType, this.secondType});
    }

    @Override
    public String toString() {
        String firstName = firstType.getSimpleName();
        String secondName = secondType.getSimpleName();
        return MessageFormat.ColorMath.format("",
                com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(firstName), secondName);
    }
}
