/*
 * Runnable whose work is chosen by kind; only kind 0 acts, and only while SdkFlags.slotEventsFlag
 * is on. It forwards three values from a ResultData payload as one map event to the listener held
 * by the source's slot.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.HashMap;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object source;

    public CallbackTask(int kind, ResultCallback3 callback, Object obj) {
        this.kind = kind;
        this.source = callback;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // For kind 0 the source must be a LifecyclePause whose slot is a SlotHolder3,
                    // or these casts throw ClassCastException.
                    SlotHolder3 slot3 = (SlotHolder3) ((LifecyclePause) this.source).slot;
                    ResultData resultData = (ResultData) this.payload;
                    AdEventListener2 listener = (AdSlot2) ((SlotRefHolder) slot3).slotRef.get();
                    BooleanFlag flag2 = SdkFlags.slotEventsFlag;
                    // A null listener or a null payload drops the event without any error.
                    if ((Boolean) zzba.zzc().getFlag(flag2) && listener != null && resultData != null) {
                        final HashMap hashMap = new HashMap();
                        hashMap.put(StringTable.StringLookup.decodeString(""), resultData.first);
                        hashMap.put(StringTable.StringLookup.decodeString(""), resultData.second);
                        hashMap.put(StringTable.StringLookup.decodeString(""), resultData.third);
                        listener.sendEvent(StringTable.StringLookup.decodeString(""), hashMap);
                    }
                    return;
                }
            // Every other kind is a no-op.
            default:
                return;
        }
    }
}
