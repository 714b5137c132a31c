/*
 * Callback for event payloads and for rate-limiter notifications.
 */
package app.ads4;

public interface Listener {
    void onEvent(EventPayload payload);
    void onRateLimit(RateLimiter limiter);
}
