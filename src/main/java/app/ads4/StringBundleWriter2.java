/*
 * Writes its single string into a target Bundle under a fixed decoded key. Any earlier value under
 * that key is replaced.
 */
package app.ads4;

import android.os.Bundle;

public final class StringBundleWriter2 implements Contributor {
    public final String value;

    public StringBundleWriter2(String value) {
        this.value = value;
    }

    @Override
    public final void writeTo(Object target) {
        Bundle bundle = (Bundle) target;
        String key = StringTable.StringLookup.decodeString("");
        // A null value is stored as a null entry, because Bundle.putString accepts null.
        bundle.putString(key, value);
    }
}
