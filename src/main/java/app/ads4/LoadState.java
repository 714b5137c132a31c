/*
 * Mutable load status: success and failure flags, timestamp, error and URL.
 */
package app.ads4;

public final class LoadState {
    public boolean loaded = false;
    public boolean failed = false;
    public long timestamp = 0;
    public ViewabilityState error = null;
    public String url;
}
