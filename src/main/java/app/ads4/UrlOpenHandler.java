/*
 * Handles an event by reading one string from the parameter map and passing it, with the target's
 * context and version name, to zzby.zzb().
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzby;

import java.util.Map;

public final class UrlOpenHandler implements EventHandler {
    public static final UrlOpenHandler INSTANCE = new UrlOpenHandler();

    @Override
    public final void handle(Object obj, Map map) {
        ContextProvider2 target = (ContextProvider2) obj;
        HandlerEntry defaultEntry = HandlerRegistry.DEFAULT;
        String str = (String) map.get(StringTable.StringLookup.decodeString(""));
        // A missing entry only logs a warning, and the handler returns without calling zzby.
        if (str == null) {
            AdLog.logWarning(StringTable.StringLookup.decodeString(""));
            return;
        }

        new zzby(target.getContext(), ((KeyDataProvider) target).getKeyInfo().versionName, str).zzb();
    }
}
