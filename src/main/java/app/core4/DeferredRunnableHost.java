/*
 * Tracker callback that runs the live data's invalidation runnable on the main thread each time
 * runOrPost is called, directly when already on it, otherwise by posting.
 */
package app.core4;

import java.util.Set;

import Locs.MainThreads;

public final class DeferredRunnableHost extends TableTracker.BindTargetContinuation {
    public final TrackingLiveData host;

    // Runs the invalidation callback directly on the main thread, otherwise posts it there.
    @Override
    public final void runOrPost(Set<String> set)
    {
        MainThreads threads = MainThreads.getInstance();
        Runnable runnable = host.invalidationRunnable;

        boolean isMain = threads.isMainThread();


        if (isMain) {
            runnable.run();
        } else
        {
            threads.postToMain(runnable);

        }
    }

    public DeferredRunnableHost(TrackingLiveData liveData, String[] strArr)
    {
        // The string array goes to the parent; the set given to runOrPost is not read.
        super(strArr);
        this.host = liveData;
    }
}
