/*
 * Command handler that, while holding the state holder's lock, checks the ActiveCounter's state.
 * For any state other than -1 or 1, it resets the holder state to 0 and registers two handlers on
 * the bridge. It then passes the bridge to the source's result, stores the source as the holder's
 * connection and logs a decoded message.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zze;

import java.util.Map;

public final class SignalHandler implements CommandHandler {
    public final BridgeTarget bridge;
    public final ClientHolder stateHolder;
    public final ActiveCounter source;

    public SignalHandler(ClientHolder stateHolder, ActiveCounter source, WebViewBridge bridgeProxy) {
        this.stateHolder = stateHolder;
        this.source = source;
        this.bridge = bridgeProxy;
    }

    @Override
    public final void handle(Object obj, Map map) {
        CommandTarget commandTarget = (CommandTarget) obj;
        synchronized (this.stateHolder.lock) {
            // For states -1 and 1 nothing changes. Because the check and all updates happen inside
            // stateHolder.lock, other code that locks it never sees a half-applied update.
            if (this.source.getState() != -1 && this.source.getState() != 1) {
                this.stateHolder.state = 0;
                CommandTarget target = this.bridge;
                target.setHandler(StringDecoder.DebugLog.decodeString(""), CommandHandlers.PRIMARY);
                target.setHandler(StringDecoder.DebugLog.decodeString(""), CommandHandlers.SECONDARY);
                ((FutureResult) this.source.result).zzd(this.bridge);
                this.stateHolder.connection = this.source;
                zze.zza(StringDecoder.DebugLog.decodeString(""));
            }
        }
    }
}
