/*
 * Makes a Supplier2 from an AdOverlayFactory by sending each create() straight to it. The
 * constructor only accepts that factory type, so the cast back always succeeds.
 */
package app.ads4;

public final class DelegatingSupplier implements Supplier2 {
    public final Supplier3 delegate;

    public DelegatingSupplier(AdOverlayFactory adOverlayFactory) {
        this.delegate = adOverlayFactory;
    }

    @Override
    public final Object create() {
        return ((AdOverlayFactory) this.delegate).create();
    }
}
