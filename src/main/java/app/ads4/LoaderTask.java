/*
 * Signal task of type 10. With LOADER_FLAG on, produce returns an immediate null future without
 * calling source.load(). Otherwise it transforms the load future with NonEmptyListMapper on the
 * given executor.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.Executor;

public final class LoaderTask implements SignalTask {
    public final Executor executor;
    public final AdsManager source;
    public LoaderTask(Executor2 executor, AdsManager source) {
        this.executor = executor;
        this.source = source;
    }

    public final ExecutableFuture produce() {
        return ((Boolean) zzba.zzc().getFlag(AdFlags.LOADER_FLAG)).booleanValue() ? EventDispatcher4.immediateFuture(null) : EventDispatcher4.transform(this.source.load(), NonEmptyListMapper.INSTANCE, this.executor);
    }

    public final int getType() {
        return 10;
    }
}
