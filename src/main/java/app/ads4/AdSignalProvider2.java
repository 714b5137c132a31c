/*
 * Supplies a future, tagged with type id 4, that fills a request bundle from the stored request
 * config and the clock's current time.
 */
package app.ads4;

public final class AdSignalProvider2 implements FutureSupplier
{
    public final Streams.Clock settings;
    public final AdRequestConfig3 executor;

    @Override
    public final int getTypeId() {
        return 4;
    }

    @Override
    public final ExecutableFuture get() {
        // The time is read each time get runs, not when the provider is built.
        return EventDispatcher4.submit(new AdRequestBundleFiller(this.executor, this.settings.currentTimeMillis()));
    }

    public AdSignalProvider2(final Streams.Clock settings, final AdRequestConfig3 executor) {
        this.settings = settings;
        this.executor = executor;
    }
}
