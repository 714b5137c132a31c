/*
 * Writes the ad unit and slot id into a nested bundle inside the bundle it receives, but only when
 * both values are set.
 */
package app.ads4;

import android.os.Bundle;
import android.text.TextUtils;

public final class BundleWriter2 implements Contributor {
    public final String adUnit;
    public final int slotId;

    public BundleWriter2(String str, int i) {
        this.adUnit = str;
        this.slotId = i;
    }

    @Override
    public final void contribute(Object obj) {
        Bundle bundle = (Bundle) obj;
        // TextUtils.isEmpty is true for null as well as "", so a null or empty unit, or a slot of
        // -1, leaves the bundle untouched.
        if (!TextUtils.isEmpty(this.adUnit) && this.slotId != -1) {
            Bundle orCreateBundle = BundleUtils2.getOrCreateBundle(bundle, StringDecoder.DebugLog.decodeString(""));
            // The nested bundle is written back with putBundle, so a bundle that was newly made
            // rather than found becomes part of the outer bundle.
            bundle.putBundle(StringDecoder.DebugLog.decodeString(""), orCreateBundle);
            orCreateBundle.putString(StringDecoder.DebugLog.decodeString(""), this.adUnit);
            orCreateBundle.putInt(StringDecoder.DebugLog.decodeString(""), this.slotId);
        }
    }
}
