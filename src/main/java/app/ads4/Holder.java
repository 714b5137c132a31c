/*
 * Wraps an AspectRatioProvider as an AdViewInterface payload, which stays public and replaceable
 * after construction.
 */
package app.ads4;

public final class Holder {

    public AdViewInterface payload;

    public Holder(final AspectRatioProvider provider) {
        this.payload = provider;
    }
}
