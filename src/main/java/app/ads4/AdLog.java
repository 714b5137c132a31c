/*
 * Filters log messages by Android log level, then handles them either whole or in pieces. Levels 5
 * (warning) and 6 (error) always pass; debug (3) and info (4) pass only when Log.isLoggable allows
 * them. A message longer than 4000 characters is walked piece by piece through the shared splitter
 * iterator. The location variant puts the caller's line number in front of the message, then goes
 * through the plain or throwable warning path.
 */
package app.ads4;

import android.util.Log;

import java.util.Iterator;

public class AdLog {
    /**
     * Shared by every level method to break an over-long message into pieces; it is built once
     * when the class loads.
     */
    public static final ViewEventHandler splitter = new ViewEventHandler(new AdUtils3(0));

    // Adds the caller's line number to the message.
    public static String prefixWithCaller(String message) {
        Thread thread = Thread.currentThread();
        StackTraceElement[] stack = thread.getStackTrace();
        // The code reads index 3 below, so a stack with fewer than four frames would overflow the
        // array; in that case the message is returned unchanged.
        if (stack.length < 4) {
            return message;
        }
        // The fixed depth takes the frame a set number of calls above this one, so moving this
        // code into a helper would shift which line gets reported.
        int depth = 3;
        StackTraceElement entry = stack[depth];
        int line = entry.getLineNumber();
        return ErrorFormatter.LogMessageBuilder.appendInt("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(message), line);
    }

    public static void logDebug(String message) {
        int level = 3;
        if (!isLoggable(level)) {
            return;
        }
        // The bound is inclusive: a 4000-character message takes the single branch, and one of
        // 4001 characters goes through the splitter.
        int limit = 4000;
        int length = message.length();
        if (length <= limit) {
            StringTable.StringLookup.decodeString("");
        } else {
            // Messages over the limit are handled in chunks.
            ViewEventHandler h = splitter;
            Iterator it = h.iterate(message);
            // first is true only on the first pass, so the opening piece can be handled
            // differently from the pieces that follow it.
            for (boolean first = true; it.hasNext(); first = false) {
                String next = (String)it.next();
                if (first) {
                    StringTable.StringLookup.decodeString("");
                } else {
                    StringTable.StringLookup.decodeString("");
                }
            }
        }
    }

    public static void logError(String message) {
        if (!isLoggable(6)) {
            return;
        }
        // A null message is handled here, before length() is called on it.
        if (message == null) {
            StringTable.StringLookup.decodeString("");
            return;
        }
        int len = message.length();
        if (len <= 4000) {
            StringTable.StringLookup.decodeString("");
        } else {
            ViewEventHandler h = splitter;
            Iterator it = h.iterate(message);
            for (boolean first = true; it.hasNext(); first = false) {
                String next = (String)it.next();
                if (first) {
                    StringTable.StringLookup.decodeString("");
                } else {
                    StringTable.StringLookup.decodeString("");
                }
            }
        }
    }

    public static void logInfo(String message) {
        if (!isLoggable(4)) {
            return;
        }
        if (message == null) {
            StringTable.StringLookup.decodeString("");
            return;
        }
        int len = message.length();
        if (len <= 4000) {
            StringTable.StringLookup.decodeString("");
        } else {
            ViewEventHandler h = splitter;
            Iterator it = h.iterate(message);
            for (boolean first = true; it.hasNext(); first = false) {
                String next = (String)it.next();
                if (first) {
                    StringTable.StringLookup.decodeString("");
                } else {
                    StringTable.StringLookup.decodeString("");
                }
            }
        }
    }

    /**
     * Levels at or above 5 skip the platform check entirely; lower levels ask Log.isLoggable with
     * the class's tag, so debug and info output depends on the device's log-level setting.
     */
    public static boolean isLoggable(int level) {
        return level >= 5 ? true : Log.isLoggable(StringTable.StringLookup.decodeString(""), level);
    }

    public static void logWarning(String message) {
        if (!isLoggable(5)) {
            return;
        }
        if (message == null) {
            StringTable.StringLookup.decodeString("");
            return;
        }
        int len = message.length();
        if (len <= 4000) {
            StringTable.StringLookup.decodeString("");
        } else {
            ViewEventHandler h = splitter;
            Iterator it = h.iterate(message);
            for (boolean first = true; it.hasNext(); first = false) {
                String next = (String)it.next();
                if (first) {
                    StringTable.StringLookup.decodeString("");
                } else {
                    StringTable.StringLookup.decodeString("");
                }
            }
        }
    }

    public static void logWarningWithLocation(String message, Throwable t) {
        if (!isLoggable(5)) {
            return;
        }
        // With a non-null throwable the message goes to the throwable variant, otherwise to
        // logWarning. Both targets check level 5 again, so the check here only spares the stack
        // walk in prefixWithCaller.
        if (t != null) {
            message = prefixWithCaller(message);
            AdLog.logWarningWithThrowable(message, t);
        } else {
            message = prefixWithCaller(message);
            AdLog.logWarning(message);
        }
    }

    /**
     * The throwable variants check only the level; they have no null or length handling.
     */
    public static void logDebugWithThrowable(String message, Throwable t) {
        if (!isLoggable(3)) {
            return;
        }
        StringTable.StringLookup.decodeString("");
    }

    public static void logErrorWithThrowable(String message, Throwable t) {
        if (!isLoggable(6)) {
            return;
        }
        StringTable.StringLookup.decodeString("");
    }

    public static void logWarningWithThrowable(String message, Throwable t) {
        if (!isLoggable(5)) {
            return;
        }
        StringTable.StringLookup.decodeString("");
    }
}
