/*
 * Reports an uncaught exception first and logs an error if reporting throws. It then passes the
 * original throwable to the previous handler when one exists. If logging also throws, the previous
 * handler still runs before that error is rethrown.
 */
package app.ads4;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final CrashReporter2 reporter;

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        try {
            this.reporter.reportOwnCrash(th);
            if (this.defaultHandler == null) {
                return;
            }
        } catch (Throwable th2) {
            try {
                AdLog.logError(StringTable.StringLookup.decode(""));
                if (this.defaultHandler == null) {
                    return;
                }
            } catch (Throwable th3) {
                if (this.defaultHandler != null) {
                    this.defaultHandler.uncaughtException(thread, th);
                }
                throw th3;
            }
        }
        // Reached after a successful report, or after a failed report that was logged.
        this.defaultHandler.uncaughtException(thread, th);
    }

    public CrashReporter(CrashReporter2 crashReporter, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.reporter = crashReporter;
        this.defaultHandler = uncaughtExceptionHandler;
    }
}
