/*
 * Copies one value from an update map into AdSignalManager.note, but only while
 * SdkFlags.signalFlag is on.
 */
package app.ads4;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.HashMap;

public final class SignalNoteListener implements MapListener {
    public final AdSignalManager state;

    public SignalNoteListener(AdSignalManager signalManager) {
        this.state = signalManager;
    }

    @Override
    public final void onUpdate(HashMap hashMap) {
        BooleanFlag booleanFlag;
        booleanFlag = SdkFlags.signalFlag;
        if (!((Boolean) zzba.zzc().getFlag(booleanFlag))) {
            return;
        }
        String str = (String) hashMap.get(StringTable.StringLookup.decodeString(""));
        // TextUtils.isEmpty rejects both null and empty strings, which keeps the previous note;
        // the write locks on the manager object itself.
        if (!TextUtils.isEmpty(str)) {
            AdSignalManager signalManager = this.state;
            synchronized (signalManager) {
                signalManager.note = str;
            }
        }
    }
}
