/*
 * Immutable nine-value matrix of doubles with value-based equality, a matching hash and a text
 * form. Four shared constants stand for the rotations by 0, 90, 180 and 270 degrees. toString
 * recognises them by equality and prints a fixed label, and lists the nine values for anything
 * else. Because equals and hashCode both work on the exact bit patterns of the doubles, instances
 * can serve as keys in hash-based collections.
 */
package app.ads4;

import app.sync2.DebugLog;

public final class AffineMatrix {
    /**
     * The four constants differ only in their first four arguments, which follow cos θ, sin θ,
     * −sin θ, cos θ: θ = 0 gives 1, 0, 0, 1 and θ = 90 gives 0, 1, −1, 0; in each the seventh
     * argument is 1 and the rest are 0.
     */
    public static final AffineMatrix IDENTITY = new AffineMatrix(1.0d, 0.0d, 0.0d, 1.0d, 0.0d, 0.0d, 1.0d, 0.0d, 0.0d);
    public static final AffineMatrix ROTATE_180 = new AffineMatrix(-1.0d, 0.0d, 0.0d, -1.0d, 0.0d, 0.0d, 1.0d, 0.0d, 0.0d);
    public static final AffineMatrix ROTATE_270 = new AffineMatrix(0.0d, -1.0d, 1.0d, 0.0d, 0.0d, 0.0d, 1.0d, 0.0d, 0.0d);
    public static final AffineMatrix ROTATE_90 = new AffineMatrix(0.0d, 1.0d, -1.0d, 0.0d, 0.0d, 0.0d, 1.0d, 0.0d, 0.0d);
    public final double m00;
    public final double m01;
    public final double m02;
    public final double m10;
    public final double m11;
    public final double m12;
    public final double m20;
    public final double m21;
    public final double m22;

    /**
     * Arguments are stored by position: the first three into m00, m01, m02, the next three into
     * m10, m11, m12 and the last three into m20, m21, m22, whatever order the assignments below
     * run in.
     */
    public AffineMatrix(double d, double d2, double d3, double d4, double d5, double d6, double d7, double d8, double d9) {
        this.m11 = d5;
        this.m12 = d6;
        this.m20 = d7;
        this.m00 = d;
        this.m01 = d2;
        this.m02 = d3;
        this.m10 = d4;
        this.m21 = d8;
        this.m22 = d9;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class must match, so a subclass instance or any other type is never equal.
        if (obj == null || AffineMatrix.class != obj.getClass()) {
            return false;
        }
        AffineMatrix affineMatrix = (AffineMatrix) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from −0.0, matching the
        // bit patterns hashCode uses, so equal matrices always hash alike.
        if (Double.compare(affineMatrix.m00, this.m00) != 0 || Double.compare(affineMatrix.m01, this.m01) != 0 || Double.compare(affineMatrix.m02, this.m02) != 0 || Double.compare(affineMatrix.m10, this.m10) != 0 || Double.compare(affineMatrix.m21, this.m21) != 0 || Double.compare(affineMatrix.m22, this.m22) != 0 || Double.compare(affineMatrix.m11, this.m11) != 0 || Double.compare(affineMatrix.m12, this.m12) != 0 || Double.compare(affineMatrix.m20, this.m20) != 0) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.m11);
        long doubleToLongBits2 = Double.doubleToLongBits(this.m12);
        long doubleToLongBits3 = Double.doubleToLongBits(this.m20);
        long doubleToLongBits4 = Double.doubleToLongBits(this.m00);
        long doubleToLongBits5 = Double.doubleToLongBits(this.m01);
        long doubleToLongBits6 = Double.doubleToLongBits(this.m02);
        long doubleToLongBits7 = Double.doubleToLongBits(this.m10);
        long doubleToLongBits8 = Double.doubleToLongBits(this.m21);
        long doubleToLongBits9 = Double.doubleToLongBits(this.m22);
        // Each double's 64 bits fold to an int by XOR of the high and low halves, so 1.0 (bits
        // 0x3FF0000000000000) folds to 0x3FF00000 and 0.0 folds to 0; the nine results are
        // combined with multiplier 31, starting from m11.
        return (((((((((int) (doubleToLongBits ^ (doubleToLongBits >>> 32))) * 31
                + ((int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32)))) * 31
                + ((int) (doubleToLongBits3 ^ (doubleToLongBits3 >>> 32)))) * 31
                + ((int) (doubleToLongBits4 ^ (doubleToLongBits4 >>> 32)))) * 31
                + ((int) (doubleToLongBits5 ^ (doubleToLongBits5 >>> 32)))) * 31
                + ((int) (doubleToLongBits6 ^ (doubleToLongBits6 >>> 32)))) * 31
                + ((int) (doubleToLongBits7 ^ (doubleToLongBits7 >>> 32)))) * 31
                + ((int) (doubleToLongBits8 ^ (doubleToLongBits8 >>> 32)))) * 31
                + ((int) (doubleToLongBits9 ^ (doubleToLongBits9 >>> 32)));
    }

    @Override // java.lang.Object
    public final String toString() {
        // The constants are tried first so the common rotations print a short label; equality is
        // exact, so a matrix off by any rounding falls through to the full listing.
        if (equals(IDENTITY)) {
            return DebugLog.decodeString("");
        }
        if (equals(ROTATE_90)) {
            return DebugLog.decodeString("");
        }
        if (equals(ROTATE_180)) {
            return DebugLog.decodeString("");
        }
        if (equals(ROTATE_270)) {
            return DebugLog.decodeString("");
        }
        double d = this.m11;
        double d2 = this.m12;
        double d3 = this.m20;
        double d4 = this.m00;
        double d5 = this.m01;
        double d6 = this.m02;
        double d7 = this.m10;
        double d8 = this.m21;
        double d9 = this.m22;
        // Presized to 260 chars for nine doubles and their separators; values are appended in the
        // order m11, m12, m20, m00, m01, m02, m10, m21, m22, the same order hashCode uses.
        StringBuilder sb = new StringBuilder(260);
        sb.append(DebugLog.decodeString(""));
        sb.append(d);
        sb.append(DebugLog.decodeString(""));
        sb.append(d2);
        sb.append(DebugLog.decodeString(""));
        sb.append(d3);
        sb.append(DebugLog.decodeString(""));
        sb.append(d4);
        sb.append(DebugLog.decodeString(""));
        sb.append(d5);
        sb.append(DebugLog.decodeString(""));
        sb.append(d6);
        sb.append(DebugLog.decodeString(""));
        sb.append(d7);
        sb.append(DebugLog.decodeString(""));
        sb.append(d8);
        sb.append(DebugLog.decodeString(""));
        sb.append(d9);
        sb.append(DebugLog.decodeString(""));
        return sb.toString();
    }
}
