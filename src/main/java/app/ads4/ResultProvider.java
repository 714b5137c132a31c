/*
 * Yields a default result, derives a result from another, and gives a millisecond timeout.
 */
package app.ads4;

public interface ResultProvider {
    ResultValue createWith(ResultValue builder);

    ResultValue getDefault();

    long getTimeoutMillis();
}
