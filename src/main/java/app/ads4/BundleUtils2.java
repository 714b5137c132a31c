/*
 * Bundle helpers that fetch a nested bundle, or supply an empty one, and put a string only when it
 * is non-null or a flag is set.
 */
package app.ads4;

import android.os.Bundle;

public final class BundleUtils2 {
    public static Bundle getOrCreateBundle(Bundle bundle, String str) {
        Bundle bundle2 = bundle.getBundle(str);
        // A new Bundle returned for a missing key is not added to the parent here.
        return bundle2 == null ? new Bundle() : bundle2;
    }

    public static void putStringIfNotNull(String str, Bundle bundle, String str2) {
        if (str2 != null) {
            bundle.putString(str, str2);
        }
    }

    public static void putStringIfTrue(Bundle bundle, String str, String str2, boolean z) {
        if (z) {
            bundle.putString(str, str2);
        }
    }
}
