/*
 * Sends a Request over HttpURLConnection and turns the reply into an HttpResponse. performRequest
 * opens the connection, going through an HTTP proxy when the shared proxy state has both a host
 * and a port. It then applies the timeout and the optional SSLSocketFactory, copies the headers,
 * and picks the verb from the request's integer method code, writing a body for codes 1, 2 and 7.
 * When hasResponseBody says a body may follow, the connection stays open behind a
 * DisconnectingInputStream that the caller must close; otherwise the connection is dropped before
 * returning. Both fields are set once in the constructor and read on every request.
 */
package com.anythink.expressad.foundation.network.http;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.expressad.foundation.common.net.Request;
import com.anythink.expressad.foundation.common.net.model.HttpHeader;
import com.anythink.expressad.foundation.common.net.model.NetworkProxyState;
import com.anythink.expressad.foundation.request.impl.MultipartRequest;
import com.anythink.expressad.foundation.net.retry.HttpResponse;

import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * An {@link HttpStack} based on {@link HttpURLConnection}.
 */
public final class HttpUrlConnectionStack implements HttpStack {

    /**
     * Lowest informational status code: hasResponseBody treats every code from this value up to,
     * but not including, 200 as having no body.
     */
    private static final int HTTP_CONTINUE =
            100;

    /**
     * Optional proxy settings. If this is null, or its host or port is empty, connections are
     * opened directly.
     */
    private NetworkProxyState proxyConfig;

    /**
     * May be null. It is installed only when this is non-null and the URL protocol equals the
     * decoded string in the protocol check.
     */
    private SSLSocketFactory sslSocketFactory;

    /**
     * Create an {@link HttpUrlConnectionStack} with the given {@link SSLSocketFactory} and proxy.
     */
    public HttpUrlConnectionStack(SSLSocketFactory sslSocketFactory, NetworkProxyState proxyState) {

        this.sslSocketFactory = sslSocketFactory;
        this.proxyConfig = proxyState;
    }

    /**
     * Returns an input stream containing the response body.
     *
     * <p>From the {@code HttpURLConnection} documentation:
     *    If the response code is 200, obtain the response body with
     *    {@link HttpURLConnection#getInputStream()}.
     *
     * <p>If the response has an error code (one ≥ 400), then {@code getInputStream()} will throw
     * an {@link IOException} and you must read the error stream instead. If no error stream
     * is available, {@code getErrorStream()} will return {@code null}.
     *
     * <p>This method handles these two cases.
     *
     * @return an {@link InputStream} with the response body, or {@code null} if no response
     *                               body was returned.
     */
    public static InputStream getResponseStream(HttpURLConnection connection) {
        return getStreamOrError(connection);
    }

    /**
     * getInputStream（）抛出IOException时改用getErrorStream（），没有可用的错误流时返回null
     */
    private static InputStream getStreamOrError(HttpURLConnection connection) {
        // getInputStream throws for error statuses such as 404, so the catch lets callers still
        // read the server's error body; it yields null when the server sent none.
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            return connection.getErrorStream();
        }
    }

    /**
     * Blocks on the network. When the result carries a content stream, the caller must close it,
     * because that close is what disconnects the connection.
     */
    @Override
    public HttpResponse performRequest(Request<?> request) throws IOException {

        String urlString = request.getUrl();

        // 代理逻辑
        URL url = new URL(urlString);
        HttpURLConnection connection;
        // The port is parsed with Integer.valueOf, so a non-numeric port throws
        // NumberFormatException before any connection exists.
        if (proxyConfig != null && !TextUtils.isEmpty(proxyConfig.host) && !TextUtils.isEmpty(proxyConfig.port))
        {
            connection = (HttpURLConnection) url.openConnection(new Proxy(Proxy
                    .Type.HTTP,  new InetSocketAddress(proxyConfig.host, Integer.valueOf(proxyConfig.port))));
        }
        else {
            connection = (HttpURLConnection) url.openConnection();
        }

        // Becomes true once the returned stream owns the connection, so the catch block does not
        // disconnect a connection the caller is still reading.
        boolean responseClosed = false;
        // Redirects are not followed, so a 3xx status reaches the caller as it is.
        connection.setInstanceFollowRedirects(false);
        // One value bounds both the connect and each single read, so a slow transfer can take
        // longer than timeoutMs in total.
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        // Caching is off and input is on, so each call goes to the network and the response can be
        // read.
        connection.setUseCaches(false);
        connection.setDoInput(true);

        // use caller-provided custom SslSocketFactory, if any
        if (DebugLog.decodeString("").equals(url.getProtocol()) && sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }

        // Assigned only on the bodiless path; the body path returns from inside the try.
        HttpResponse response;
        try {
            // 设置请求头
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                // Headers must be set before the method switch, because writeBody connects and
                // HttpURLConnection rejects header changes after that.
                connection.setRequestProperty(header.getKey(), header.getValue());
            }


            // Method codes 0 to 7 map to verbs, and only 1, 2 and 7 send a body. Any other code
            // throws IllegalStateException, which the catch turns into a disconnect and a rethrow.
            switch (request.getMethod()) {
                case 0:
                    connection.setRequestMethod(DebugLog.decodeString(""));
                    break;
                case 1:
                    connection.setRequestMethod(DebugLog.decodeString(""));
                    writeBody(connection, request);
                    break;
                case 2:
                    connection.setRequestMethod(DebugLog.decodeString(""));
                    writeBody(connection, request);
                    break;
                case 3:
                    connection.setRequestMethod(DebugLog.decodeString(""));
                    break;
                case 4:
                    connection.setRequestMethod(DebugLog.decodeString(""));
                    break;
                case 5:
                    connection.setRequestMethod(DebugLog.decodeString(""));
                    break;
                case 6:
                    connection.setRequestMethod(DebugLog.decodeString(""));
                    break;
                case 7:
                    connection.setRequestMethod(DebugLog.decodeString(""));
                    writeBody(connection, request);
                    break;
                default:
                    throw new IllegalStateException(DebugLog.decodeString(""));
            }


            // This sends the request if writeBody has not already done so, then waits for the
            // status line until the read timeout fires.
            int responseCode = connection.getResponseCode();
            // Raised as an IOException so that the catch below disconnects and callers see the
            // same failure type as a network error.
            if (responseCode == -1)
            {
                // -1 is returned by getResponseCode() if the response code could not be retrieved.
                throw new IOException(DebugLog.decodeString(""));
            }

            // Need to keep the connection open until the stream is consumed by the caller. Wrap the
            // stream such that close() will disconnect the connection.
            if (hasResponseBody(request.getMethod(), responseCode)) {
                // From here on, the DisconnectingInputStream owns the connection and disconnects
                // it when closed.
                responseClosed = true;
                // Opening the stream here falls back to the error stream, so a 500 reply still
                // exposes its body.
                InputStream responseStream = new DisconnectingInputStream(connection);
                List<HttpHeader> headerEntities = parseHeaders(connection.getHeaderFields());
                return new HttpResponse(responseCode, headerEntities, responseStream);
            } else {
                List<HttpHeader> headerEntities = parseHeaders(connection.getHeaderFields());
                // For method code 4, or for status 1xx, 204 or 304, there is nothing to read, so
                // only the status and headers are kept.
                response = new HttpResponse(responseCode, headerEntities);
            }
        } catch (Throwable t) {
            // Any failure disconnects unless the stream already owns the connection, and the
            // original Throwable is then rethrown unchanged.
            if (!responseClosed) {
                connection.disconnect();
            }
            throw t;
        }
        // Reached only on the bodiless path, so the connection can be released before returning.
        connection.disconnect();
        return response;
    }

    /**
     * Opens an {@link HttpURLConnection} with parameters.
     *
     * @return an open connection
     */
    private HttpURLConnection openConnection(URL url) throws IOException {

        // Uses the same proxy rule as performRequest, but sets no timeouts, caching, input flag or
        // SSL factory.
        HttpURLConnection connection;
        if (proxyConfig != null && !TextUtils.isEmpty(proxyConfig.host) && !TextUtils.isEmpty(proxyConfig.port))
        {
            connection = (HttpURLConnection) url.openConnection(new Proxy(Proxy
                    .Type.HTTP,  new InetSocketAddress(proxyConfig.host, Integer.valueOf(proxyConfig.port))));
        }

        else
        {
            connection = (HttpURLConnection) url.openConnection();
        }

        connection.setInstanceFollowRedirects(false);

        return connection;
    }

    /**
     * Uses the same method-code table as performRequest. Call it only after the headers are set,
     * since writing a body connects the request.
     */
    @SuppressWarnings("deprecation")
    private static void setRequestMethod(HttpURLConnection connection, Request<?> request)
            throws IOException {
        switch (request.getMethod()) {
            case 0:
                connection.setRequestMethod(DebugLog.decodeString(""));
                break;
            case 1:
                connection.setRequestMethod(DebugLog.decodeString(""));
                writeBody(connection, request);
                break;
            case 2:
                connection.setRequestMethod(DebugLog.decodeString(""));
                writeBody(connection, request);
                break;
            case 3:
                connection.setRequestMethod(DebugLog.decodeString(""));
                break;
            case 4:
                connection.setRequestMethod(DebugLog.decodeString(""));
                break;
            case 5:
                connection.setRequestMethod(DebugLog.decodeString(""));
                break;
            case 6:
                connection.setRequestMethod(DebugLog.decodeString(""));
                break;
            case 7:
                connection.setRequestMethod(DebugLog.decodeString(""));
                writeBody(connection, request);
                break;
            default:
                throw new IllegalStateException(DebugLog.decodeString(""));
        }
    }

    /**
     * Gets a {@link HttpURLConnection} with http parameters.
     *
     * @return {@link HttpURLConnection}
     */
    private HttpURLConnection openConnectionForRequest(URL url, Request<?> request)
            throws IOException {

        // Repeats the setup performRequest does inline: proxy choice, no redirects, a shared
        // timeout, no caching, input enabled and the optional SSL factory.
        HttpURLConnection connection;
        if (proxyConfig != null && !TextUtils.isEmpty(proxyConfig.host) && !TextUtils.isEmpty(proxyConfig.port))
        {
            connection = (HttpURLConnection) url.openConnection(new Proxy(Proxy
                    .Type.HTTP,  new InetSocketAddress(proxyConfig.host, Integer.valueOf(proxyConfig.port))));
        }

        else
        {
            connection = (HttpURLConnection) url.openConnection();
        }

        connection.setInstanceFollowRedirects(false);
        /**
         * 请求超时，这里设置了统一的时长
         */
        int timeoutMs = request.getTimeoutMs();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);

        // use caller-provided custom SslSocketFactory, if any
        if (DebugLog.decodeString("").equals(url.getProtocol()) && sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }

        return connection;
    }

    /**
     * A null body does nothing, leaving output disabled, so no request body is sent. For multipart
     * requests, the parameter bytes from getBody are followed by the parts that writeTo streams,
     * so the total length is not known in advance.
     */
    @SuppressWarnings("deprecation")
    private static void writeBody(HttpURLConnection connection, Request<?> request) throws IOException {
        byte[] bodys = request.getBody();
        if (bodys != null) {
            // 对继承自MultipartRequest的的形式，做相应特殊处理
            boolean ismprequest = request instanceof MultipartRequest;
            if (ismprequest) {
                // Must come before getOutputStream, which connects; setting chunked mode after
                // that throws IllegalStateException.
                connection.setChunkedStreamingMode(2048);//chunked: 分块传输
            }
            connection.setDoOutput(true);
            DataOutputStream dout = new DataOutputStream(connection.getOutputStream());
            dout.write(bodys);
            // MultipartRequest 需要继续写入各个部分
            if (ismprequest) {
                request.writeTo(dout);
            }
            // Closing finishes the body. For multipart requests, writeTo has already closed this
            // same stream.
            dout.close();
        }
    }

    /**
     * Returns true if the response body should be read.
     **/
    private static boolean hasResponseBody(int requestMethod, int responseCode) {
        // Example: method code 2 with status 200 gives true. Status 204, 304 or anything from 100
        // to 199 gives false, and so does method code 4 with any status.
        return requestMethod != 4
                && !(HTTP_CONTINUE <= responseCode && responseCode < HttpURLConnection.HTTP_OK)
                && responseCode != HttpURLConnection.HTTP_NO_CONTENT
                && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED;
    }

    /**
     * Builds the list of {@link HttpHeader} from the Header Field's data of an
     * {@link HttpURLConnection}.
     *
     * @param headerFieldsMap Map of the Header Field.
     */
    private static List<HttpHeader> parseHeaders(Map<String, List<String>> headerFieldsMap) {
        // Initial capacity is the number of keys, but a key with several values adds one
        // HttpHeader per value. The null key, which holds the status line in HttpURLConnection's
        // map, is skipped.
        List<HttpHeader> headerFields = new ArrayList<HttpHeader>(headerFieldsMap.size());
        for (Map.Entry<String, List<String>> entry : headerFieldsMap.entrySet()) {
            if (entry.getKey() != null) {
                List<String> values = entry.getValue();
                for (String value : values) {
                    headerFields.add(new HttpHeader(entry.getKey(), value));
                }
            }
        }
        return headerFields;
    }

    /**
     * An {@link InputStream} that disconnects the wrapped {@link HttpURLConnection} after the
     * stream is closed.
     */
    public static final class DisconnectingInputStream extends FilterInputStream {
        /**
         * The connection to release once the caller has finished reading.
         */
        private final HttpURLConnection connection;

        public DisconnectingInputStream(HttpURLConnection connection) {
            // Opens the body stream, falling back to the error stream for error statuses.
            super(getResponseStream(connection));
            this.connection = connection;
        }

        @Override
        public final void close() throws IOException {
            // The stream is closed first and the connection disconnected after, so the stream's
            // own cleanup runs before the socket is released.
            super.close();
            connection.disconnect();
        }
    }
}
