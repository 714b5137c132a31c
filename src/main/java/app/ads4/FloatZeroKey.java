/*
 * Key type with no fields: equals is true for any other FloatZeroKey and false otherwise, and
 * hashCode is one constant for every instance, so all instances act as the same map key.
 */
package app.ads4;

public final class FloatZeroKey {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (FloatZeroKey.class == obj.getClass()) {
            FloatZeroKey floatZeroKey = (FloatZeroKey) obj;
            if (Float.compare(0.0f, 0.0f) == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
