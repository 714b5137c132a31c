package app.ads4;

/**
 * Reports throwables with a message, either every time or at a given sampling rate.
 */
public interface ErrorLogger {
    void report(String str, Throwable th);
    
    void reportSampled(Throwable th, String str, float samplingRate);
}
