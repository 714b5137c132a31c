/*
 * Handles a command by clearing the time and id entries of the identifier store and then flushing
 * the flush store, both looked up from the holder's context; an IOException is logged instead of
 * being thrown to the caller.
 */
package app.ads4;

import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;
import java.util.Map;

public final class CacheFlushHandler implements CommandHandler {
    @Override
    public final void handle(Object nativeAdViewHolder, Map map) {
        // The first argument must be an AdOverlayHolder, or the cast throws ClassCastException
        // before the try block.
        AdOverlayHolder holder = (AdOverlayHolder) nativeAdViewHolder;
        try {
            IdentifierStore instance = IdentifierStoreFactory.getInstance(holder.getContext());
            synchronized (IdentifierStoreFactory.class) {
                instance.prefs.remove(instance.timeKey);
                instance.prefs.remove(instance.idKey);
            }
            FlushStore.getInstance(holder.getContext()).flush();
            return;
        } catch (IOException e) {
            zzt.zzo().logError(StringTable.StringLookup.decodeString(""), e);
            return;
        }
    }
}
