/*
 * Manages child sources keyed by an Integer uid. Each child gets a bundle holding the source, a
 * per-uid caller and a per-uid event listener. registerChild creates the bundle, hooks the
 * listener to the handler, and prepares the child with the inherited session. onStart and onStop
 * enable and disable every stored child. onDestroy releases and unhooks each child, then empties
 * the map. handler and session must be set before registerChild runs.
 */
package app.ads4;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;

public abstract class KeyedComponentManager extends BaseManager {
    /**
     * Maps child uid to ComponentBundle(primary = source, secondary = caller, tertiary =
     * listener).
     */
    public final HashMap childHolders;
    public SourceManager mediaSourceManager;
    public Handler handler;

    public abstract MediaPeriod createPeriod(Object childUid, MediaPeriod newPeriod);

    public abstract void onChildSourceInfoRefreshed(Object childUid, ChildSource mediaSource, ChildOptions childOptions);

    public KeyedComponentManager() {
        super();
        this.childHolders = new HashMap();
    }

    @Override
    public final void onStart() {
        for (ComponentBundle componentBundle : (Collection<ComponentBundle>) this.childHolders.values()) {
            componentBundle.primary.enable(componentBundle.secondary);
        }
    }

    @Override
    public void onDestroy() {
        // Releases each child and removes both listener registrations before clearing the map, so
        // no callbacks stay attached to children this manager has dropped.
        for (ComponentBundle componentBundle : (Collection<ComponentBundle>) this.childHolders.values()) {
            componentBundle.primary.releaseSource(componentBundle.secondary);
            componentBundle.primary.removeEventListener(componentBundle.tertiary);
            componentBundle.primary.removeDrmEventListener(componentBundle.tertiary);
        }
        this.childHolders.clear();
    }

    @Override
    public final void onStop() {
        for (ComponentBundle componentBundle : (Collection<ComponentBundle>) this.childHolders.values()) {
            componentBundle.primary.disable(componentBundle.secondary);
        }
    }

    public final void registerChild(Integer childUid, ChildSource child) {
        // Registering the same uid twice fails this argument check.
        Preconditions2.checkArgument(!this.childHolders.containsKey(childUid));
        ForwardingListener mediaSourceCaller = new ForwardingListener(this, childUid);
        ChildDelegate mediaSourceEventListener = new ChildDelegate(this, childUid);
        this.childHolders.put(childUid, new ComponentBundle(child, mediaSourceCaller, mediaSourceEventListener));
        Handler eventHandler = this.handler;
        // getClass() on the handler acts as a null check, so an unset handler fails here before
        // any listener is added.
        eventHandler.getClass();
        child.addEventListener(eventHandler, mediaSourceEventListener);
        eventHandler = this.handler;
        eventHandler.getClass();
        child.addDrmEventListener(eventHandler, mediaSourceEventListener);
        SourceManager transferListener = this.mediaSourceManager;
        SessionHolder playerId = this.session;
        // The inherited session must be non-null before the child can be prepared.
        Preconditions2.checkNotNull(playerId);
        child.prepare(mediaSourceCaller, transferListener, playerId);
        // If no callers are active yet, the new child is disabled right after preparing, to match
        // a manager that has not started.
        if (this.activeCallers.isEmpty()) {
            child.disable(mediaSourceCaller);
        }
    }
}
