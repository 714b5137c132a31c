/*
 * Handler that passes each message, on its looper's thread, to the listener in field a. A what of
 * 1016 delivers only the message's object. Any other what also delivers a status made from the
 * code and a_2$1.a(what). With no listener, the message is logged and dropped.
 */
package com.ironsource.sdk.k;

import decoder.StringDecoder2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ironsource.environment.a_2$1;
import com.ironsource.sdk.model.e;
import com.ironsource.sdk.utils.Logger;

public final class a extends Handler {
    public c a;

    public a(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message message) {
        c listener = this.a;
        if (listener == null) {
            Logger.i(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + message.toString());
            return;
        }

        // Listener errors are logged and swallowed, so a failing callback does not stop this
        // looper thread.
        try {
            int what = message.what;
            if (what != 1016) {
                e statusMessage = new e(what, a_2$1.a(what));
                // message.obj must be a com.ironsource.sdk.h.c or null; any other type throws
                // ClassCastException, which is caught below.
                this.a.a((com.ironsource.sdk.h.c) message.obj, statusMessage);
            } else {
                listener.a((com.ironsource.sdk.h.c) message.obj);
            }
        } catch (Throwable t) {
            Logger.i(StringDecoder2.decodeString(""), StringDecoder2.decodeString("") + t.getMessage());
            t.printStackTrace();
        }

    }
}
