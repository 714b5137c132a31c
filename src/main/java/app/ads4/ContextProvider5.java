/*
 * ServiceFactory that creates a new ContextService for the stored context on each createService
 * call.
 */
package app.ads4;

import android.content.Context;

public final class ContextProvider5 implements ServiceFactory {
    public final Context context;

    public ContextProvider5(Context ctx) {
        this.context = ctx;
    }

    @Override
    public final Object createService() {
        Context ctx = this.context;
        Object lock = ServiceRegistry.LOCK;
        ContextService svc = new ContextService(ctx);
        return svc;
    }
}
