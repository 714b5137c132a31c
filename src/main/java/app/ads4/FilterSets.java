/*
 * Gathers fourteen HashSet references and a Linkable from one ListenerRegistry under new names,
 * plus two settable fields. The constructor copies references, not contents, so each set here is
 * the same object as its registry counterpart and changes made through either side are seen by
 * both.
 */
package app.ads4;

import java.util.HashSet;

public final class FilterSets {
    public final Linkable linkable;
    /**
     * adConfig and policy are not set by the constructor, so both stay null until assigned.
     */
    public AdConfig adConfig;
    public final HashSet cookieSet;
    public final HashSet deviceSet;
    public final HashSet groupSet;
    public final HashSet headerSet;
    public final HashSet hostSet;
    public final HashSet nameSet;
    public final HashSet pathSet;
    public NetworkQueue policy;
    public final HashSet regionSet;
    public final HashSet roleSet;
    public final HashSet scopeSet;
    public final HashSet tagSet;
    public final HashSet tokenSet;
    public final HashSet urlSet;
    public final HashSet userSet;

    /**
     * Field names do not follow the registry names, for example hostSet takes cancelListeners and
     * urlSet takes failureListeners; keep that pairing intact when adding a set.
     */
    public FilterSets(ListenerRegistry registry) {
        this.hostSet = registry.cancelListeners;
        this.urlSet = registry.failureListeners;
        this.pathSet = registry.completed;
        this.headerSet = registry.tasks;
        this.cookieSet = registry.pending;
        this.tokenSet = registry.results;
        this.scopeSet = registry.callbacks;
        this.roleSet = registry.completionListeners;
        this.groupSet = registry.entries;
        this.userSet = registry.errors;
        this.deviceSet = registry.cancelCallbacks;
        this.regionSet = registry.listeners;
        this.linkable = registry.executorRef;
        this.tagSet = registry.observers;
        this.nameSet = registry.progressListeners;
    }
}
