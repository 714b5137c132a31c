package app.ads4;

/**
 * Receives coded messages and failures to report.
 */
public interface ErrorLogger2 {
    void log(int code, String message);

    void logException(int code, long durationMs, Exception exception);
}
