/*
 * Wraps another SSLSocketFactory so each socket it makes has its enabled protocols replaced by a
 * fixed one-entry list. Each createSocket overload forwards to the delegate and passes the result
 * through applyProtocols. Cipher suite queries go straight to the delegate.
 */
package app.device.probe;

import app.sync2.DebugLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

class TlsSocketFactory extends SSLSocketFactory {

    /**
     * A single-element array shared by all instances and set on every SSLSocket created.
     */
    private static final String[] enabledProtocols = {DebugLog.decodeString("")};

    public final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    private Socket applyProtocols(Socket socket) {
        // Non-SSL sockets are returned unchanged. setEnabledProtocols throws
        // IllegalArgumentException if the socket does not support the listed protocol.
        if (socket instanceof SSLSocket) {
            ((SSLSocket)socket).setEnabledProtocols(enabledProtocols);
        }
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return this.applyProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localhost, int localPort) throws IOException, UnknownHostException {
        return this.applyProtocols(this.delegate.createSocket(host, port, localhost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port) throws IOException {
        return this.applyProtocols(this.delegate.createSocket(inetAddress, port));
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int port, InetAddress localhost, int localPort) throws IOException {
        return this.applyProtocols(this.delegate.createSocket(inetAddress, port, localhost, localPort));
    }

    /**
     * Layers TLS over an existing socket. autoClose decides whether closing the SSL socket also
     * closes the underlying one.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return this.applyProtocols(this.delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }


}
