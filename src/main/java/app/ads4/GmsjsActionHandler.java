/*
 * Handles a web event map in one of two modes fixed at construction. With kind 0 the target is an
 * EventListener that receives one map value plus a second one. Any other kind treats the target as
 * a Context. In that mode, when the remote client reports itself available, an action value is
 * turned into one of three event calls.
 */
package app.ads4;

import android.content.Context;

import com.google.android.gms.ads.internal.zzt;

import java.util.Map;

public final class GmsjsActionHandler implements EventHandler {
    public final Object target;
    public final int kind;

    @Override // app.ads4.EventHandler
    public final void handleEvent(Object obj, Map map) {
        switch (this.kind) {
            case 0:
                String str = (String) map.get(StringTable.StringLookup.decode(""));
                // If the required entry is missing, nothing is forwarded and only a warning is
                // logged.
                if (str == null) {
                    AdLog.logWarning(StringTable.StringLookup.decode(""));
                    return;
                } else {
                    ((EventListener) this.target).onMessage(str, (String) map.get(StringTable.StringLookup.decode("")));
                    return;
                }
            default:
                // When the client is not available, the event is dropped without logging.
                if (zzt.zzn().isAvailable((Context) this.target)) {
                    String str2 = (String) map.get(StringTable.StringLookup.decode(""));
                    String str3 = (String) map.get(StringTable.StringLookup.decode(""));
                    // 65535 marks no match. The hash narrows the candidates and equals confirms
                    // them, so an unrelated string with a colliding hash still reaches the default
                    // branch.
                    char c = 65535;
                    // The map must contain the action entry, because its hash is taken without a
                    // null check.
                    switch (str2.hashCode()) {
                        case 94399:
                            if (str2.equals(StringTable.StringLookup.decode(""))) {
                                c = 2;
                                break;
                            }
                            break;
                        case 94401:
                            if (str2.equals(StringTable.StringLookup.decode(""))) {
                                c = 0;
                                break;
                            }
                            break;
                        case 94407:
                            if (str2.equals(StringTable.StringLookup.decode(""))) {
                                c = 1;
                                break;
                            }
                            break;
                    }
                    switch (c) {
                        case 0:
                            zzt.zzn().sendEventName((Context) this.target, str3);
                            return;
                        case 1:
                            RemoteModuleClient remoteModuleClient = zzt.zzn();
                            Context context = (Context) this.target;
                            // Calling getClass on the client throws NullPointerException if the
                            // client is null.
                            remoteModuleClient.getClass();
                            remoteModuleClient.sendEvent(context, StringTable.StringLookup.decode(""), str3, null);
                            return;
                        case 2:
                            RemoteModuleClient remoteModuleClient2 = zzt.zzn();
                            Context context2 = (Context) this.target;
                            remoteModuleClient2.getClass();
                            remoteModuleClient2.sendEvent(context2, StringTable.StringLookup.decode(""), str3, null);
                            return;
                        // Any unknown action logs an error and sends nothing.
                        default:
                            AdLog.logError(StringTable.StringLookup.decode(""));
                            return;
                    }
                }
                return;
        }
    }

    public GmsjsActionHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
