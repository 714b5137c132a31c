/*
 * Immutable SessionBase value holding a binder, name, rank, scale, flags and label, each returned
 * by its matching getter, with attach, detach and release hooks that do nothing. equals and
 * hashCode use the same six fields, so equal SessionInfo objects hash alike.
 */
package app.ads4;

import android.os.IBinder;

import app.sync2.StringDecoder;

public final class SessionInfo extends SessionBase {
    public final IBinder binder;
    public final String name;
    public final int rank;
    public final float scale;
    public final int flags;
    public final String label;

    public SessionInfo(IBinder binder, String name, int rank, float scale, int flags, String label) {
        this.binder = binder;
        this.name = name;
        this.rank = rank;
        this.scale = scale;
        this.flags = flags;
        this.label = label;
    }

    @Override // app.ads4.SessionBase
    public final IBinder getBinder() {
        return binder;
    }

    @Override // app.ads4.SessionBase
    public final String getAccountName() {
        return name;
    }

    @Override // app.ads4.SessionBase
    public final int getRank() {
        return rank;
    }

    @Override // app.ads4.SessionBase
    public final float getScale() {
        return scale;
    }

    @Override // app.ads4.SessionBase
    public final int getFlags() {
        return flags;
    }

    @Override // app.ads4.SessionBase
    public final String getLabel() {
        return label;
    }

    @Override // app.ads4.SessionBase
    public final void onAttach() {
    }

    @Override // app.ads4.SessionBase
    public final void onDetach() {
    }

    @Override // app.ads4.SessionBase
    public final void onRelease() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any SessionBase can compare equal through its getters; during the check the other
        // object's onDetach, onRelease and onAttach are called, which do nothing when it is a
        // SessionInfo.
        if (obj instanceof SessionBase) {
            SessionBase sessionBase = (SessionBase) obj;
            // The binder is compared first, and a different binder returns false before any hook
            // is called.
            if (binder.equals(sessionBase.getBinder())) {
                sessionBase.onDetach();
                String str = name;
                // Names and labels compare null-safely: two nulls match, but null against a value
                // does not.
                if (str == null ? sessionBase.getAccountName() == null : str.equals(sessionBase.getAccountName())) {
                    // Scale is compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f
                    // differ.
                    if (rank == sessionBase.getRank() && Float.floatToIntBits(scale) == Float.floatToIntBits(sessionBase.getScale())) {
                        sessionBase.onRelease();
                        sessionBase.onAttach();
                        if (flags == sessionBase.getFlags()) {
                            String str2 = label;
                            if (str2 == null ? sessionBase.getLabel() == null : str2.equals(sessionBase.getLabel())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in by repeated multiply and xor steps, and null strings add 0.
        int hash = ((this.binder.hashCode() ^ 1000003) * 1000003 ^ 1237) * 1000003;
        String str = this.name;
        int combined = ((((hash ^ (str == null ? 0 : str.hashCode())) * 1000003 ^ this.rank) * 1000003
                ^ Float.floatToIntBits(this.scale)) * 583896283 ^ this.flags) * 1000003;
        String str2 = this.label;
        return combined ^ (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Builds a string of each field in turn, with decoded separator strings between them.
        return StringDecoder.decodeString("") + this.binder.toString() + StringDecoder.decodeString("") + this.name + StringDecoder.decodeString("") + this.rank + StringDecoder.decodeString("") + this.scale + StringDecoder.decodeString("") + this.flags + StringDecoder.decodeString("") + this.label + StringDecoder.decodeString("");
    }
}
