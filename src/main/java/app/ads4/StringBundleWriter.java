/*
 * Puts its string into the Bundle passed to write under a decoded key; null or empty values add no
 * key.
 */
package app.ads4;

import android.os.Bundle;
import android.text.TextUtils;

public final class StringBundleWriter implements Contributor {
    public final String value;

    public StringBundleWriter(String s) {
        value = s;
    }

    @Override
    public final void write(Object obj) {
        Bundle bundle = (Bundle) obj;
        if (!TextUtils.isEmpty(value)) {
            bundle.putString(StringDecoder.INSTANCE.decode(""), value);
        }
    }
}
