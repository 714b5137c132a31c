/*
 * Copies four optional strings and an optional timestamp into a Bundle, each under its own key.
 */
package app.ads4;

import android.os.Bundle;

public final class KeyedBundleWriter implements Contributor {
    public final String key1;
    public final String key2;
    public final String key3;
    public final String key4;
    /**
     * Boxed Long so that null can mean no timestamp; when it is null, no long entry is written.
     */
    public final Long timestamp;

    public KeyedBundleWriter(String k1, String k2, String k3, String k4, Long ts) {
        this.key1 = k1;
        this.key2 = k2;
        this.key3 = k3;
        this.key4 = k4;
        this.timestamp = ts;
    }

    @Override
    public final void writeTo(Object bundle) {
        Bundle state = (Bundle) bundle;
        // Each string goes through BundleUtils2.putStringIfNotNull rather than Bundle.putString,
        // so null keys are handled by that helper.
        BundleUtils2.putStringIfNotNull(StringTable.StringLookup.decodeString(""), state, this.key1);
        BundleUtils2.putStringIfNotNull(StringTable.StringLookup.decodeString(""), state, this.key2);
        BundleUtils2.putStringIfNotNull(StringTable.StringLookup.decodeString(""), state, this.key3);
        BundleUtils2.putStringIfNotNull(StringTable.StringLookup.decodeString(""), state, this.key4);
        Long ts = this.timestamp;
        if (ts != null) {
            state.putLong(StringTable.StringLookup.decodeString(""), ts.longValue());
        }
    }
}
