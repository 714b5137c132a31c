/*
 * Declares a timing contract: an interval, a last time, readiness and acquisition.
 */
package app.ads4;

public interface RateLimiter {

    void setInterval(long interval);

    long getInterval();

    long getLastTime();

    boolean isReady();

    boolean tryAcquire(long time);
}
