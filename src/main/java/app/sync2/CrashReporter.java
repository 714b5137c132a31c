/*
 * Sends uncaught exceptions from a thread to the owner's error log, tagged with the string given
 * at construction.
 */
package app.sync2;

/**
 * Logs uncaught exceptions together with a tag.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final ThreadExecutor owner;
    public final String tag;

    public CrashReporter(ThreadExecutor owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final synchronized void uncaughtException(Thread thread, Throwable e) {
        this.owner.appCore.getAuthClient().errorLog.logValue(e, this.tag);
    }

}
