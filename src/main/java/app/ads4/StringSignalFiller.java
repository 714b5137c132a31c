/*
 * Copies one string into a Bundle under a fixed key, and leaves the Bundle untouched when that
 * string is null.
 */
package app.ads4;

import android.os.Bundle;

public final class StringSignalFiller implements Contributor {
    public final String signal;

    public StringSignalFiller(String signal) {
        this.signal = signal;
    }

    @Override
    public final void writeTo(Object receiver) {
        // The receiver must be a Bundle, or this cast fails.
        final Bundle bundleBundle = (Bundle) receiver;
        final String bundle = this.signal;
        if (bundle != null) {
            final String key = StringDecoder.DebugLog.decodeString("");
            bundleBundle.putString(key, bundle);
        }
    }
}
