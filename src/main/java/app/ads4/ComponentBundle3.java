/*
 * Immutable triple that groups a listener proxy, a component host and a remote info proxy, exposed
 * as first, second and third.
 */
package app.ads4;

public final class ComponentBundle3 {
    public final AdListenerProxy2 first;
    public final ComponentHost second;
    public final RemoteInfoProxy third;

    public ComponentBundle3(AdListenerProxy2 listenerProxy, ComponentHost host, RemoteInfoProxy remoteInfoProxy) {
        this.first = listenerProxy;
        this.second = host;
        this.third = remoteInfoProxy;
    }
}
