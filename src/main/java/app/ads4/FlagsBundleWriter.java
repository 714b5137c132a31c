/*
 * Writes one string and two boolean flags into a Bundle passed as a plain Object, storing each
 * flag as the int 1 or 0.
 */
package app.ads4;

import android.os.Bundle;

public final class FlagsBundleWriter implements Contributor {
    public final String stringValue;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public FlagsBundleWriter(String value, boolean flag1, boolean flag2) {
        this.stringValue = value;
        this.firstFlag = flag1;
        this.secondFlag = flag2;
    }

    @Override
    public final void writeTo(Object bundleObj) {
        Bundle bundle = (Bundle) bundleObj;
        // stringValue must be non-null here; an empty value means its key is not written at all,
        // while both flags are always written.
        if (!stringValue.isEmpty()) {
            bundle.putString(StringTable.StringLookup.decodeString(""), stringValue);
        }
        bundle.putInt(StringTable.StringLookup.decodeString(""), firstFlag ? 1 : 0);
        bundle.putInt(StringTable.StringLookup.decodeString(""), secondFlag ? 1 : 0);
    }
}
