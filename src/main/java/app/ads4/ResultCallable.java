/*
 * Callable that snapshots a ViewHierarchyCollector: each call builds a new ViewHierarchySnapshot
 * from the collector's application info, its request settings and a newly collected parent chain.
 */
package app.ads4;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final ViewHierarchyCollector source;

    public ResultCallable(ViewHierarchyCollector source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        ViewHierarchyCollector collector = source;
        return new ViewHierarchySnapshot(collector.applicationInfo, collector.adRequest.settings,
                collector.collectParentChain());
    }
}
