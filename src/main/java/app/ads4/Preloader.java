/*
 * Queues preload work for URL strings on the given executor and picks between two task types using
 * two enable checks.
 */
package app.ads4;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

public final class Preloader {
    public final Context context;
    public final Executor executor;
    public final UrlPinger urlPinger;
    public final AdConfig2 config;

    public Preloader(Context context, Executor2 executor2, UrlPinger urlPinger, AdConfig2 adConfig2) {
        this.context = context;
        this.executor = executor2;
        this.urlPinger = urlPinger;
        this.config = adConfig2;
    }

    public final void preload(String str, MessageHub messageHub) {
        // If either check is off, TaskRunnable4 runs with mode 2 and the message hub is dropped;
        // otherwise PreloadRunnable receives the hub.
        if (!AdConfig2.isEnabled() || !((Boolean) FlagConstants.ENABLE_C.get()).booleanValue()) {
            this.executor.execute(new TaskRunnable4(this, str, 2));
            return;
        }
        this.executor.execute(new PreloadRunnable(0, this, str, messageHub));
    }

    /**
     * Each element is cast to String and preloaded with no hub; a non-String element throws
     * ClassCastException.
     */
    public final void preloadAll(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            preload((String) it.next(), null);
        }
    }
}
