/*
 * Sends connections to one host and port without a proxy, and hands every other URI and every
 * failure report to the selector that was the default when the instance was built.
 */
package ralvoBex;

import app.sync2.DebugLog;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public final class ProxyBypassSelector extends ProxySelector {

    public static final List<Proxy> noProxyList = Collections.singletonList(Proxy.NO_PROXY);

    /**
     * Captured at construction, so installing this instance as the default later still delegates
     * to the previous selector rather than to itself.
     */
    public final ProxySelector defaultSelector = ProxySelector.getDefault();
    public final String host;
    public final int port;

    public ProxyBypassSelector(String host, int port) {
        this.host = host;
        this.port = port;
    }

    @Override
    public final List<Proxy> select(URI uri) {
        if (uri == null) {
            // A null URI is rejected before any host comparison.
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        } else {
            // Connections to the given host and port go direct, everything else uses the default selector
            return host.equalsIgnoreCase(uri.getHost()) && port == uri.getPort() ? noProxyList : defaultSelector.select(uri);
        }
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress address, IOException e) {
        defaultSelector.connectFailed(uri, address, e);
    }
}
