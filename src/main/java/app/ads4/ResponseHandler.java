/*
 * On each message it takes the owner's lock, moves the owner from state 0 to state 2, calls
 * connect, and then attaches a supplied handler to the messenger. Holding the lock makes the state
 * check and the change one step for any code that locks the same object, so connect runs once per
 * move out of 0.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzca;

import java.util.Map;

public final class ResponseHandler implements EventHandler {
    public final ClientHolder owner;
    public final WebViewBridge messenger;
    public final zzca handlerSupplier;

    @Override
    public final void handleMessage(Object obj, Map map) {
        // A message object that is not a Response throws ClassCastException here.
        Response response = (Response) obj;
        synchronized (this.owner.lock) {
            AdLog.logInfo(StringTable.StringLookup.decodeString(""));
            if (this.owner.state == 0) {
                AdLog.logInfo(StringTable.StringLookup.decodeString(""));
                this.owner.state = 2;
                this.owner.connect();
            }
            // This attach runs on every message, whatever the state, and asks the supplier for a
            // handler each time.
            this.messenger.attach(StringTable.StringLookup.decodeString(""), (EventHandler) this.handlerSupplier.zza());
        }
    }

    public ResponseHandler(ClientHolder owner, WebViewBridgeImpl messenger, zzca handlerSupplier) {
        this.owner = owner;
        this.messenger = messenger;
        this.handlerSupplier = handlerSupplier;
    }
}
