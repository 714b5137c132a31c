/*
 * Wraps a DelayedSignalListener with the inline executor in a one-element set; both methods build
 * identical sets. The class is not final, so subclasses may override them.
 */
package app.ads4;

import java.util.Collections;
import java.util.Set;

public class ListenerSetProvider {
    public final AdOverlayHolder listenerFactory;
    public final AdComponentProvider provider;

    public ListenerSetProvider(AdComponentProvider componentProvider, WebViewHost webViewHost) {
        this.provider = componentProvider;
        this.listenerFactory = webViewHost;
    }

    public Set createAdListenerSet(DelayedSignalListener delayedSignalListener) {
        Executor2 executor2 = ThreadPools2.inlineExecutor;
        // Collections.singleton gives an immutable set, so callers cannot add further entries to
        // it.
        return Collections.singleton(new ExecutorEntry(delayedSignalListener, executor2));
    }

    public Set createListenerSet(DelayedSignalListener delayedSignalListener) {
        Executor2 executor2 = ThreadPools2.inlineExecutor;
        return Collections.singleton(new ExecutorEntry(delayedSignalListener, executor2));
    }
}
