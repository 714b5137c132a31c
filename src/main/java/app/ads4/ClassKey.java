/*
 * Pairs a class with a byte-array wrapper value as a lookup key; equality and hashing both use
 * exactly these two fields, so equal keys hash alike.
 */
package app.ads4;

import java.util.Arrays;

public final class ClassKey {
    public final Class type;
    public final ByteArrayWrapper value;

    public ClassKey(Class cls, ByteArrayWrapper byteArrayWrapper) {
        this.type = cls;
        this.value = byteArrayWrapper;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ClassKey)) {
            return false;
        }
        ClassKey ck = (ClassKey) object;
        return ck.type.equals(this.type) && ck.value.equals(this.value);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.type, this.value});
    }

    @Override
    public final String toString() {
        // Formats the class's simple name, passed through a helper, alongside the value's string
        // form.
        String simpleName = this.type.getSimpleName();
        String valueHex = String.valueOf(this.value);
        return MessageFormat.ColorMath.format("",
                com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(simpleName), valueHex);
    }
}
