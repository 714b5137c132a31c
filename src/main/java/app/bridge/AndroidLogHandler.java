package app.bridge;

import app.logging.LogHandler;

import app.sync2.DebugLog;

import android.util.Log;

import com.ironsource.sdk.utils.c;

import java.security.MessageDigest;
import java.util.logging.Level;

/**
 * Log handler which writes messages to the Android platform logging system.
 */
public final class AndroidLogHandler implements LogHandler {
    public String tag; // logging tag

    /**
     * Creates an instance of AndroidLogHandler.
     *
     * @param tag The tag used for logging.
     */
    public AndroidLogHandler(String tag) {
        this.tag = tag;
    }

    /**
     * Log a record.
     *
     * @param level level of the log.
     * @param message message to be logged.
     */
    @Override
    public final void log(Level level, String message) {
        if (level == Level.OFF) {
            return;
        }

        Log.println(toAndroidPriority(level), tag, message);
    }

    /**
     * Log a record with a Throwable.
     *
     * @param level level of the log
     * @param message message to be logged
     * @param thrown Throwable associated with log message.
     */
    @Override
    public final void logWithThrowable(Level level, String message, Throwable thrown) {
        if (level == Level.OFF) {
            return;
        }

        Log.println(toAndroidPriority(level), tag, message + "\n" + Log.getStackTraceString(thrown));
    }

    /**
     * Converts a Level to an Android log priority.
     *
     * @param level the Level to convert
     * @return the Android priority
     */
    public static int toAndroidPriority(Level level) {
        int priority = Log.DEBUG;
        int levelValue = level.intValue();
        if (levelValue < 800) { // FINE/CONFIG
            priority = (levelValue < 500) ? Log.VERBOSE : Log.DEBUG; // FINER/FINEST
        } else if (levelValue < 900) { // INFO
            priority = Log.INFO;
        } else if (levelValue < 1000) { // WARNING
            priority = Log.WARN;
        } else { // SEVERE
            priority = Log.ERROR;
        }

        return priority;
    }

    public static String hashString(String input) {
        String sha1 = "";
        try {
            sha1 = c.a(input);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                MessageDigest crypt = MessageDigest.getInstance(DebugLog.decodeString("rreg"));
                crypt.update(input.getBytes());
                byte[] digest = crypt.digest();
                String hexString = "";

                for (byte b : digest) {
                    String h = Integer.toHexString(0xFF & b);
                    if (h.length() < 2) h = DebugLog.decodeString("kQ==") + h;
                    hexString += h;
                }
                sha1 = hexString;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return sha1;
    }

}
