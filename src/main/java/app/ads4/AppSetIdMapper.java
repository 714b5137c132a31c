/*
 * Wraps an app set ID result in an already-completed future of AppSetIdValue, so the conversion
 * can serve as one step in an asynchronous chain.
 */
package app.ads4;

import com.google.android.gms.appset.AppSetIdInfo;

public final class AppSetIdMapper implements AsyncStep {
    public static final AppSetIdMapper INSTANCE = new AppSetIdMapper();

    @Override
    public final ExecutableFuture map(Object object) {
        AppSetIdInfo info = (AppSetIdInfo)object;
        // A null result still completes normally, with a null ID and scope -1, rather than failing
        // the chain.
        if (info == null) {
            return EventDispatcher4.immediateFuture(new AppSetIdValue(null, -1));
        }
        return EventDispatcher4.immediateFuture(new AppSetIdValue(info.getId(), info.getScope()));
    }
}
