/*
 * Builds primary or default tasks from a stored load counter, name and flag. The counter's
 * AdConfig supplies the retry and height limits, and default tasks also get the session start and
 * end times.
 */
package app.ads4;

public final class DeferredFactory2 implements TaskFactory, DefaultTaskFactory {
    public final LoadCounter owner;
    public final String name;
    public final boolean useOwner;

    @Override
    public final PrimaryTask buildPrimary() {
        // buildPrimary needs owner to be a PrimaryLoadCounter and buildDefault needs a
        // DefaultLoadCounter, or the cast throws ClassCastException.
        PrimaryLoadCounter counter = (PrimaryLoadCounter) this.owner;
        String str = this.name;
        boolean z = this.useOwner;
        // getClass throws NullPointerException on a null owner before config is read.
        counter.getClass();
        // When useOwner is false the task gets null instead of the counter, but the config still
        // comes from the counter.
        PrimaryLoadCounter selected = z ? counter : null;
        AdConfig config = counter.config;
        return new PrimaryTaskImpl(str, selected, config.minRetries, config.maxHeight);
    }

    @Override
    public final DefaultTask buildDefault() {
        DefaultLoadCounter counter = (DefaultLoadCounter) this.owner;
        String str = this.name;
        boolean z = this.useOwner;
        counter.getClass();
        DefaultLoadCounter selected = z ? counter : null;
        AdConfig config = counter.config;
        return new DefaultTaskImpl(str, selected, config.minRetries, config.maxHeight, config.sessionStartMs, config.sessionEndMs);
    }

    public DeferredFactory2(LoadCounter loadCounter, String str, boolean z) {
        this.owner = loadCounter;
        this.name = str;
        this.useOwner = z;
    }
}
