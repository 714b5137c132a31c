/*
 * Groups three collaborators for passing together: a client holder, an active counter, and a web
 * view bridge, which is typed by its interface.
 */
package app.ads4;

public final class ServiceHolder {
    public final ClientHolder first;
    public final ActiveCounter second;
    public final WebViewBridge third;

    public ServiceHolder(ClientHolder first, ActiveCounter second, WebViewBridgeImpl third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
