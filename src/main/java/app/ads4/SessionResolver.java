/*
 * Resolves the session for an ad request and starts its load. resolveConfig stores the given
 * session, or one looked up from the factory by the request's config when none is given, then
 * returns the loadWithTimeout future for that session's load task. get returns the last stored
 * session, or null before the first call.
 */
package app.ads4;

import javax.annotation.concurrent.GuardedBy;

public final class SessionResolver implements RequestFactory2 {
    @GuardedBy("this")
    public Session config;

    @Override
    public final Object get() {
        Session session;
        // Reading under the lock shows the session stored by the latest resolveConfig.
        synchronized (this) {
            session = this.config;
        }
        return session;
    }

    public final synchronized ExecutableFuture resolveConfig(RequestConfig2 requestConfig2, RequestFactory factory, Session session) {
        if (session != null) {
            this.config = session;
        } else {
            this.config = (Session) factory.lookup(requestConfig2.config).resolve();
        }
        AdLoadTask2 task = this.config.getLoadTask();
        return task.loadWithTimeout(task.loadAd());
    }

    @Override
    public final ExecutableFuture create(RequestConfig2 requestConfig2, RequestFactory factory) {
        return resolveConfig(requestConfig2, factory, null);
    }
}
