/*
 * Holds six ad-request values and writes them into a caller's Bundle under decoded keys. The
 * placement id and size mode are written only conditionally, while width and height are always
 * written. Flags and enabled go into a bundle nested two levels deep.
 */
package app.ads4;

import android.os.Bundle;
import android.text.TextUtils;

public final class BundleParams implements Contributor {
    public final String placementId;
    public final int sizeMode;
    public final int width;
    public final int height;
    public final boolean enabled;
    public final int flags;

    public BundleParams(String str, int i, int i2, int i3, boolean z, int i4) {
        this.placementId = str;
        this.sizeMode = i;
        this.width = i2;
        this.height = i3;
        this.enabled = z;
        this.flags = i4;
    }

    @Override // app.ads4.Contributor
    public void writeToBundle(Object obj) {
        BundleUtils2.putStringIfTrue((Bundle) obj, StringTable.StringLookup.decodeString(""), this.placementId, !TextUtils.isEmpty(this.placementId));
        boolean z = true;
        // -2 is the only size mode that leaves its key out; any other value, including 0 and -1,
        // is written.
        boolean z2 = this.sizeMode != -2;
        Bundle bundle = (Bundle) obj;
        String decodeString = StringTable.StringLookup.decodeString("");
        int i = this.sizeMode;
        if (!z2) {
            z = false;
        }
        if (z) {
            bundle.putInt(decodeString, i);
        }
        bundle.putInt(StringTable.StringLookup.decodeString(""), this.width);
        bundle.putInt(StringTable.StringLookup.decodeString(""), this.height);
        // Nested bundles that already exist are reused and put back, so entries already stored
        // under them survive; new ones are attached the same way.
        Bundle orCreateBundle = BundleUtils2.getOrCreateBundle((Bundle) obj, StringTable.StringLookup.decodeString(""));
        ((Bundle) obj).putBundle(StringTable.StringLookup.decodeString(""), orCreateBundle);
        Bundle orCreateBundle2 = BundleUtils2.getOrCreateBundle(orCreateBundle, StringTable.StringLookup.decodeString(""));
        orCreateBundle.putBundle(StringTable.StringLookup.decodeString(""), orCreateBundle2);
        orCreateBundle2.putInt(StringTable.StringLookup.decodeString(""), this.flags);
        orCreateBundle2.putBoolean(StringTable.StringLookup.decodeString(""), this.enabled);
    }
}
