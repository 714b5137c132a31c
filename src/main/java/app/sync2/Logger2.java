/*
 * Sends messages at an Android log level to logcat and, for warnings and worse, posts them as
 * EventLogTask jobs on the app's task executor. Each LevelLogger field binds this logger to a
 * fixed level and two flags. Message text comes from buildMessage, which joins the format with up
 * to three arguments rendered by stringify, and stringify can redact numbers, throwables and other
 * objects.
 */
package app.sync2;

import android.text.TextUtils;
import android.util.Log;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

import app.common.Checks;

/*
 * Writes messages to logcat and hands warnings and errors to a background task.
 */
public final class Logger2 extends ComponentBase {

    /**
     * Filled lazily by getLogTag and never reset, so later changes to the version name do not
     * affect it.
     */
    public String logTag;

    public char arrayCapacity = '\0';

    public long lastSeen = -1L;

    public final LevelLogger errorLog;
    public final LevelLogger errorLogOnce;
    public final LevelLogger errorLogDebug;

    public final LevelLogger warnLog;

    public final LevelLogger remoteLog;

    public final LevelLogger warnLogDebug;

    public final LevelLogger infoLog;

    public final LevelLogger debugLog;

    public final LevelLogger verboseLog;

    public Logger2(AppCore app) {
        super(app);
        this.errorLog = new LevelLogger(this, Log.ERROR, false, false);
        this.errorLogOnce = new LevelLogger(this, Log.ERROR, true, false);
        this.errorLogDebug = new LevelLogger(this, Log.ERROR, false, true);
        this.warnLog = new LevelLogger(this, Log.WARN, false, false);
        this.remoteLog = new LevelLogger(this, Log.WARN, true, false);
        this.warnLogDebug = new LevelLogger(this, Log.WARN, false, true);
        this.infoLog = new LevelLogger(this, Log.INFO, false, false);
        this.debugLog = new LevelLogger(this, Log.DEBUG, false, false);
        this.verboseLog = new LevelLogger(this, Log.VERBOSE, false, false);
    }

    public final LevelLogger getVerboseLog() {
        return verboseLog;
    }

    public final LevelLogger getInfoLog() {
        return infoLog;
    }

    public final LevelLogger getWarnLog() {
        return warnLog;
    }

    public final LevelLogger getDebugLog() {
        return debugLog;
    }

    public final LevelLogger getWarnLogDebug() {
        return warnLogDebug;
    }

    public final LevelLogger getRemoteLog() {
        return remoteLog;
    }

    public final LevelLogger getErrorLog() {
        return errorLog;
    }

    /**
     * Synchronized so that concurrent first calls compute the tag once; when the app has no
     * version name, a decoded default is used instead.
     */
    @EnsuresNonNull("logTagDoNotUseDirectly")
    public final String getLogTag() {
        synchronized (this) {
            if (this.logTag == null) {
                if (this.app.versionName != null) {
                    String versionName = this.app.versionName;
                    this.logTag = versionName;

                } else {
                    this.logTag = DebugLog.decodeString("");
                }
            }
            Checks.checkNotNull(this.logTag);
            return this.logTag;
        }
    }

    public final void log(final int logLevel,
                     final boolean suppressLogcat,
                     final boolean suppressRemote,
                     final String format,
                     final Object argValue1,
                     final Object argValue2,
                     final Object argValue3) {
        // The logcat output is independent of the remote path: suppressing one does not suppress
        // the other, and logcat only receives the message when the platform allows this level for
        // the tag.
        if (!suppressLogcat && Log.isLoggable(this.getLogTag(), logLevel)) {
            // Built with redact set to false, so numbers, throwables and other arguments appear in
            // full.
            String messageBounded = Logger2.buildMessage(false, format, argValue1, argValue2, argValue3);
            Log.println(logLevel, this.getLogTag(), messageBounded);
        }

        // Log.WARN is 5, so WARN, ERROR and ASSERT reach this path, while INFO and lower levels
        // never do.
        if (!suppressRemote && logLevel >= Log.WARN) {
            Checks.checkNotNull(format);
            ThreadExecutor executor = this.app.taskExecutor;
            // Without an executor, or before it has started, the message is not queued; only an
            // error line goes to logcat.
            if (executor == null) {
                Log.println(Log.ERROR, this.getLogTag(), DebugLog.decodeString(""));
            } else if (!executor.started) {
                Log.println(Log.ERROR, this.getLogTag(), DebugLog.decodeString(""));
            } else {
                // Levels of 9 and above are passed on as 8.
                int parityLevel = logLevel >= 9 ? 8 : logLevel;
                executor.post(new EventLogTask(this, parityLevel, format, argValue1, argValue2, argValue3));
            }
        }
    }

    /**
     * The message and each of the three rendered arguments are appended only if non-empty, with a
     * decoded separator placed before every part after the first; a null message counts as empty.
     * Example: a null message with arguments null, 5 and true gives 5, then the separator, then
     * true.
     */
    public static String buildMessage(
        final boolean redact,
        final String message,
        final Object argValue1,
        final Object argValue2,
        final Object argValue3) {

        String argsString1 = stringify(argValue1, redact);
        String argsString2 = stringify(argValue2, redact);
        String argsString3 = stringify(argValue3, redact);

        String resolvedMessageString = message != null ? message : "";
        StringBuilder formattedMessageStringBuilder = new StringBuilder();
        String append = "";
        if (!TextUtils.isEmpty(resolvedMessageString)) {
            formattedMessageStringBuilder.append(resolvedMessageString);
            append = DebugLog.decodeString("");
        }
        if (!TextUtils.isEmpty(argsString1)) {
            formattedMessageStringBuilder.append(append);
            formattedMessageStringBuilder.append(argsString1);
            append = DebugLog.decodeString("");
        }
        if (!TextUtils.isEmpty(argsString2)) {
            formattedMessageStringBuilder.append(append);
            formattedMessageStringBuilder.append(argsString2);
            append = DebugLog.decodeString("");
        }
        if (!TextUtils.isEmpty(argsString3)) {
            formattedMessageStringBuilder.append(append);
            formattedMessageStringBuilder.append(argsString3);
        }
        return formattedMessageStringBuilder.toString();
    }

    public static String stringify(Object arg, boolean redact) {
        if (arg == null) {
            return "";
        }
        // Integers are widened to Long so that both types share the long formatting below.
        if (arg instanceof Integer) {
            arg = (long) ((Integer) arg);
        }
        if (arg instanceof Long) {
            if (redact) {
                final Long longArg = (Long) arg;
                // Small values are shown as they are; larger ones only by their order of magnitude.
                if (Math.abs(longArg) < 100) {
                    return arg.toString();
                }
                // The sign is read from the decimal text, and the decoded prefix is repeated
                // before both bounds.
                final boolean isNegative = arg.toString().charAt(0) == '-';
                final String negative = isNegative ? DebugLog.decodeString("") : "";

                final long absLong = Math.abs(longArg);
                final String abs = String.valueOf(absLong);
                // The bounds span every number with the same digit count: 12345 has 5 digits,
                // giving 10000 and 99999, while -250 gives the sign prefix with 100 and 999.
                final long lowerBound = Math.round(Math.pow(10, abs.length() - 1));
                final long upperBound = Math.round(Math.pow(10, abs.length()) - 1);

                return negative + lowerBound +
                DebugLog.decodeString("") +
                negative + upperBound;
            }
            return arg.toString();
        }
        if (arg instanceof Boolean) {
            return arg.toString();
        }
        if (arg instanceof Throwable) {
            Throwable thrown = (Throwable) arg;
            // Redacting keeps only the class name, dropping the exception message that toString
            // would include.
            StringBuilder argBuilder = new StringBuilder(redact ? thrown.getClass().getName() : thrown.toString());
            // appRoot becomes the package of AppCore, which is its canonical name cut at the last
            // dot.
            String appRoot = AppCore.class.getCanonicalName();
            if (TextUtils.isEmpty(appRoot)) {
                appRoot = "";
            } else {
                int lastDotOfOuterClass = appRoot.lastIndexOf('.');
                if (lastDotOfOuterClass != -1) {
                    appRoot = appRoot.substring(0, lastDotOfOuterClass);
                }
            }
            StackTraceElement[] stackTraceElements = thrown.getStackTrace();
            // Walks the frames from the top and appends only the first one whose class sits
            // directly in that package, then stops; native frames and frames without a class name
            // are skipped.
            for (StackTraceElement element : stackTraceElements) {
                if (element.isNativeMethod()) {
                    continue;
                }
                String currentClassName = element.getClassName();
                if (currentClassName == null) {
                    continue;
                }
                if (TextUtils.isEmpty(currentClassName)) {
                    currentClassName = "";
                } else {
                    int lastDotOfClassName = currentClassName.lastIndexOf('.');
                    if (lastDotOfClassName != -1) {
                        currentClassName = currentClassName.substring(0, lastDotOfClassName);
                    }
                }
                // The match is exact: a nested class such as app.sync2.Foo$Bar trims to app.sync2
                // and matches, but a class in a subpackage does not.
                if (currentClassName.equals(appRoot)) {
                    argBuilder.append(DebugLog.decodeString(""))
                      .append(element);
                    break;
                }
            }
            return argBuilder.toString();
        }
        // A StringWrapper's text is returned even when redacting; any other object becomes a
        // decoded placeholder when redacting and its toString otherwise.
        if (arg instanceof StringWrapper) {
            return ((StringWrapper) arg).value;
        } else if (redact) {
            return DebugLog.decodeString("");
        } else {
            return arg.toString();
        }
    }


    /**
     * A null string stays null, which stringify renders as an empty string that buildMessage then
     * omits.
     */
    public static StringWrapper wrapString(String string) {
        return string == null ? null : new StringWrapper(string);
    }

    @Override
    public final boolean checkPreconditions() {
      return false;
    }

}
