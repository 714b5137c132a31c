/*
 * Writes optional signal values into a child Bundle of a target Bundle. Which values are written
 * depends on remote flags and on null checks. Instances built with no arguments write nothing.
 * Instances built with the six-argument constructor write whatever the flags allow.
 */
package app.ads4;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzba;

public final class SignalBundleWriter2 implements Contributor {
    /**
     * True only for the no-argument constructor. In that case writeTo returns without touching the
     * bundle.
     */
    public final boolean enabled;
    public String firstString;
    public long firstLong;
    public boolean firstFlag;
    public String secondString;
    public long secondLong;
    public boolean secondFlag;

    /**
     * Leaves every data field at its default and marks the writer as inert.
     */
    public SignalBundleWriter2() {
        this.enabled = true;
    }

    /**
     * Captures two string and long pairs plus two booleans, and clears enabled so that writeTo
     * acts.
     */
    public SignalBundleWriter2(String firstString, long firstLong, String secondString, long secondLong, boolean firstFlag, boolean secondFlag) {
        this.firstString = firstString;
        this.firstLong = firstLong;
        this.secondString = secondString;
        this.secondLong = secondLong;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.enabled = false;
    }

    @Override
    public final void writeTo(Object target) {
        Bundle bundle = (Bundle) target;
        // Writing happens only when enabled is false. That is the reverse of what the field name
        // suggests, so go by this check.
        if (!this.enabled) {
            // The child comes from BundleUtils2.getOrCreateBundle under a fixed key, and is
            // attached back only if it ends up non-empty.
            Bundle child = BundleUtils2.getOrCreateBundle(bundle, StringTable.StringLookup.decodeString(""));
            // The first pair is written only when the session flag is on and firstString is
            // non-null. A null string also skips firstLong.
            if (((Boolean) zzba.zzc().FNpy(AdFlags.sessionIdFlag)).booleanValue() && this.firstString != null) {
                child.putString(StringTable.StringLookup.decodeString(""), this.firstString);
                child.putLong(StringTable.StringLookup.decodeString(""), this.firstLong);
            }
            // Under the extras flag, the second pair depends on secondString being non-null, but
            // the two booleans are always written.
            if (((Boolean) zzba.zzc().FNpy(AdFlags.extrasFlag)).booleanValue()) {
                if (this.secondString != null) {
                    child.putString(StringTable.StringLookup.decodeString(""), this.secondString);
                    child.putLong(StringTable.StringLookup.decodeString(""), this.secondLong);
                }
                // Both booleans are written even when false, so the extras flag alone makes the
                // child non-empty.
                child.putBoolean(StringTable.StringLookup.decodeString(""), this.firstFlag);
                child.putBoolean(StringTable.StringLookup.decodeString(""), this.secondFlag);
            }
            // With both flags off and a child that starts empty, nothing is attached to the parent
            // bundle.
            if (!child.isEmpty()) {
                bundle.putBundle(StringTable.StringLookup.decodeString(""), child);
            }
        }
    }
}
