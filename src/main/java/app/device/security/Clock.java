/*
 * A time source, so callers can swap in a different clock.
 */
package app.device.security;

public interface Clock {

    long currentTimeMillis();

    long nanoTime();

    long elapsedRealtime();
}
