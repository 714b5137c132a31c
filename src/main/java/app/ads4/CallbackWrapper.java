/*
 * Hands a CallbackHolder2 and a zzj to the superclass unchanged and adds no behaviour of its own.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzj;

public final class CallbackWrapper extends androidx.appcompat.widget.GB4ZAWr_2 {
    public CallbackWrapper(CallbackHolder2 callbackHolder, zzj singleThreadPool) {
        super(callbackHolder, singleThreadPool);
    }
}
