/*
 * Runnable that picks one of five actions by kind and applies it to its two Object fields. Kind 0
 * puts an HttpRequest into a RequestQueue, 1 sends an event to a listener, 2 sends a JSON message,
 * and 3 clears a native ad view. Any other kind appends a Runnable to a cache handler's pending
 * list between acquireLock and sync.
 */
package app.ads4;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public final class TaskRunnable5 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Callers must pass objects whose types match the casts for n, or run throws
     * ClassCastException; any n outside 0 to 3 takes the cache path.
     */
    public TaskRunnable5(int n, Object first, Object second) {
        this.kind = n;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run(){
        switch(this.kind) {
            case 0:
                try {
                    ((RequestQueue) this.second).queue.put((HttpRequest) this.first);
                    break;

                } catch (InterruptedException e) {
                    // Restores the interrupt flag cleared by the exception so code up the stack
                    // still sees it; the request is then not queued.
                    Thread.currentThread().interrupt();
                    return;
                }
            case 1:
                {
                    AdEventListener listener = (AdSlot2) this.first;
                    Map map = (Map) this.second;
                    int mode = AdConstants.MODE;
                    listener.onEvent(StringTable.StringLookup.lookup(""), map);
                    return;
                }

            case 2:
                    ((AdOverlayHolder) this.first).sendMessage(StringTable.StringLookup.lookup(""), (JSONObject) this.second);
                    return;
            case 3:
                    ((NativeAdController) this.first).clearAdView((AdSession3) this.second);
                    return;
            default:
                ((StringTable.CacheResponseHandler) this.first).acquireLock();
                StringTable.CacheResponseHandler cacheResponseHandler = (StringTable.CacheResponseHandler) this.first;
                Runnable runnable =  (Runnable) this.second;
                cacheResponseHandler.getStorage().verify();
                // The pending list is created lazily, so it stays null until the first runnable is
                // added.
                if (cacheResponseHandler.pending == null) {
                    cacheResponseHandler.pending = new ArrayList<>();
                }
                cacheResponseHandler.pending.add(runnable);
                ((StringTable.CacheResponseHandler) this.first).sync();
                return;

        }

    }

    public TaskRunnable5(StringTable.CacheResponseHandler cacheResponseHandler, Runnable runnable) {
        this.kind = 4;
        this.first = cacheResponseHandler;
        this.second = runnable;
    }

    public TaskRunnable5(RequestQueue requestQueue, HttpRequest httpRequest) {
        this.kind = 0;
        // Here second holds the queue and first the request, the reverse of the parameter order,
        // to match the casts in case 0.
        this.second = requestQueue;
        this.first = httpRequest;
    }
}
