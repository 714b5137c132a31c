/*
 * Binds a Logger2 to a fixed level and two flags, so callers pass only a message and up to three
 * arguments; every method forwards to Logger2.log and fills the unused argument slots with null.
 */
package app.sync2;

public final class TaggedLogger
{
    public final boolean fromCache;
    public final int level;
    public final Logger2 logger;
    public final boolean tagEnabled;

    public TaggedLogger(final Logger2 logger, final int level, final boolean tagEnabled, final boolean fromCache) {
        this.logger = logger;
        this.level = level;
        this.tagEnabled = tagEnabled;
        this.fromCache = fromCache;
    }

    /**
     * Callers pass the argument before the message, but Logger2.log receives the message first and
     * then arg1.
     */
    public final void logDebug(final Object arg1, final String message) {
        this.logger.log(this.level, this.tagEnabled, this.fromCache, message, arg1, null, null);
    }

    /**
     * All three arguments follow the message in the order arg1, arg2, arg3.
     */
    public final void logFormatted(final Object arg1, final String message, final Object arg2, final Object arg3) {
        this.logger.log(this.level, this.tagEnabled, this.fromCache, message, arg1, arg2, arg3);
    }

    public final void logInfo(final String message) {
        this.logger.log(this.level, this.tagEnabled, this.fromCache, message, null, null, null);
    }

    public final void logWarning(final Object arg1, final String message, final Object arg2) {
        this.logger.log(this.level, this.tagEnabled, this.fromCache, message, arg1, arg2, null);
    }
}
