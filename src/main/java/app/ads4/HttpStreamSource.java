/*
 * Streams one HTTP(S) resource through HttpURLConnection; callers call open, then read repeatedly,
 * then close. open follows redirects by hand, sends a request header for a byte window, and from
 * the status and length headers derives how many leading bytes read must drop (skipTarget) and how
 * many remain (contentLength, -1 if unknown). read first drops those bytes, then returns data
 * while advancing position, reporting every consumed byte to the transfer counter. close and
 * closeConnection clear the stream and connection.
 */
package app.ads4;

import android.net.Uri;
import android.text.TextUtils;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

public final class HttpStreamSource implements StreamSource {
    /**
     * open applies this to a response header; groups 1 and 2 are parsed as a span's first and last
     * byte offsets.
     */
    public static final Pattern contentRangePattern;
    public final TransferObserver transferListener;
    public final SourceSslSocketFactory sslSocketFactory;
    public final HeaderStore requestProperties;

    public final String userAgent;
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;

    public final HashSet pendingListeners;
    public HttpURLConnection connection;

    public InputStream inputStream;
    public boolean opened;

    /**
     * Bytes already dropped toward skipTarget; open resets it to 0.
     */
    public long bytesSkipped;
    /**
     * Leading bytes read must drop: the requested start offset when a 200 ignored the requested
     * window, else 0.
     */
    public long skipTarget;
    /**
     * Bytes returned to callers since open, excluding dropped ones; compared with contentLength to
     * find the end.
     */
    public long position;
    public long contentLength;
    public int mode;
    /**
     * One 4096-byte skip buffer shared by all instances; getAndSet(null) ensures two threads never
     * fill the same array.
     */
    public static final AtomicReference skipBufferRef;

    static {
        contentRangePattern = Pattern.compile(StringDecoder.DebugLog.decodeString(""));
        skipBufferRef = new AtomicReference<>();
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null or empty userAgent throws
     * IllegalArgumentException.
     */
    public HttpStreamSource(String userAgent, TransferCounter transferListener, int connectTimeoutMillis, int readTimeoutMillis, int mode) {
        sslSocketFactory = new SourceSslSocketFactory(this);
        pendingListeners = new HashSet();
        if (TextUtils.isEmpty(userAgent))
            throw new IllegalArgumentException();
        this.userAgent = userAgent;
        this.transferListener = transferListener;
        requestProperties = new HeaderStore(0);
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.mode = mode;
    }

    /**
     * Disconnect failures are only logged; the field is nulled either way, so getUri and
     * getResponseHeaders then return null.
     */
    public final void closeConnection() {
        if (connection != null) {
            try {
                connection.disconnect();
            }
            catch (Exception exception)
            {
                AdLog.logErrorWithThrowable(StringDecoder.DebugLog.decodeString(""), exception);
            }

            connection = null;
        }
    }

    @Override
    public final long open(StreamSpec dataSpec) throws TransportException {
        // skipTarget and contentLength are set later, only once a 2xx status arrives.
        position = 0L;
        bytesSkipped = 0L;
        try {
            URL url = new URL(dataSpec.uri.toString());
            long absolutePosition = dataSpec.absolutePosition;
            long length = dataSpec.length;
            int redirectCount = 0;

            // Redirects are followed manually
            while (true) {
                // Post-increment lets counts 0 through 20 pass, so at most 21 connections are made
                // (the first plus 20 redirects); the 22nd pass throws with 22 in its message.
                if (redirectCount++ <= 20) {
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    if (connection instanceof HttpsURLConnection) {
                        ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
                    }

                    connection.setConnectTimeout(connectTimeoutMillis);
                    connection.setReadTimeout(readTimeoutMillis);
                    // Caller headers are set first, so the window, user agent and fixed header
                    // below replace any with the same name.
                    for (Object item : requestProperties.snapshot().entrySet()) {
                        Map.Entry requestProperty = (Map.Entry) item;
                        connection.setRequestProperty((String) requestProperty.getKey(), (String) requestProperty.getValue());
                    }

                    String restrictedRange;
                    long positionBeforeRedirect;
                    // The window header is sent only when the start is not 0 or the length is
                    // known. It carries the start, then the inclusive end start + length - 1 if
                    // known: start 1000, length 500 gives 1499.
                    if (absolutePosition != 0L || length != -1L) {
                        positionBeforeRedirect = absolutePosition;
                        restrictedRange = StringDecoder.DebugLog.decodeString("") + positionBeforeRedirect + StringDecoder.DebugLog.decodeString("");
                        if (length != -1L) {
                            restrictedRange = restrictedRange + (positionBeforeRedirect + length + -1L);
                        }

                        connection.setRequestProperty(StringDecoder.DebugLog.decodeString(""), restrictedRange);
                    }

                    connection.setRequestProperty(StringDecoder.DebugLog.decodeString(""), userAgent);
                    connection.setRequestProperty(StringDecoder.DebugLog.decodeString(""), StringDecoder.DebugLog.decodeString(""));

                    // Redirects are off so each hop gets the same headers, timeouts and socket
                    // factory, and the hop count and protocol are checked here.
                    connection.setInstanceFollowRedirects(false);
                    connection.setDoOutput(false);
                    connection.connect();
                    int status = connection.getResponseCode();
                    // These six statuses are treated as redirects; any other status, errors
                    // included, leaves the loop and is judged below.
                    if (status == 300 || status == 301 || status == 302 || status == 303 || status == 307 || status == 308) {
                        restrictedRange = connection.getHeaderField(StringDecoder.DebugLog.decodeString(""));
                        connection.disconnect();
                        if (restrictedRange == null) {
                            throw new ProtocolException(StringDecoder.DebugLog.decodeString(""));
                        }

                        // The target is resolved against the current URL, so relative targets
                        // work; its protocol must match one of two allowed names.
                        url = new URL(url, restrictedRange);
                        restrictedRange = url.getProtocol();
                        if (!StringDecoder.DebugLog.decodeString("").equals(restrictedRange) && !StringDecoder.DebugLog.decodeString("").equals(restrictedRange)) {
                            throw new ProtocolException(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(restrictedRange)));
                        }
                        continue;
                    }

                    // Only the final non-redirect connection is kept; earlier hops were
                    // disconnected above.
                    this.connection = connection;
                    break;
                }

                throw new NoRouteToHostException(StringDecoder.DebugLog.decodeString("") + redirectCount);
            }
        } catch (IOException exception) {
            // Any I/O failure while connecting, including the two exceptions thrown above, becomes
            // a TransportException naming the original URI.
            throw new TransportException(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(dataSpec.uri.toString())), exception);
        }

        int responseCode;
        try {
            responseCode = connection.getResponseCode();
        } catch (IOException exception) {
            closeConnection();
            throw new TransportException(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(dataSpec.uri.toString())), exception);
        }

        if (responseCode >= 200 && responseCode <= 299) {
            boolean isFullResponse = responseCode == 200;
            // A 200 to a request starting past 0 sends the whole body, so read must drop the first
            // absolutePosition bytes: start 1000 with a 200 gives skipTarget 1000, with a 206 it
            // stays 0.
            skipTarget = dataSpec.absolutePosition != 0L && isFullResponse ? dataSpec.absolutePosition : 0L;
            // A length from the spec wins over any response header.
            if (dataSpec.length != -1L) {
                contentLength = dataSpec.length;
            } else {
                String contentLengthHeader = connection.getHeaderField(StringDecoder.DebugLog.decodeString(""));
                long parsedLength = -1L;
                // An unparseable length header is logged and treated as unknown (-1).
                if (!TextUtils.isEmpty(contentLengthHeader)) {
                    try {
                        parsedLength = Long.parseLong(contentLengthHeader);
                    } catch (NumberFormatException exception) {
                        AdLog.logError(StringDecoder.DebugLog.decodeString("") + contentLengthHeader + StringDecoder.DebugLog.decodeString(""));
                        parsedLength = -1L;
                    }
                }

                String group = connection.getHeaderField(StringDecoder.DebugLog.decodeString(""));
                if (!TextUtils.isEmpty(group)) {
                    Matcher matcher = contentRangePattern.matcher(group);
                    if (matcher.find()) {
                        try {
                            // The span is inclusive, hence +1: groups 100 and 199 give 100 bytes.
                            // If both headers give lengths that disagree, the larger is kept after
                            // a warning.
                            long rangeLength = Long.parseLong(matcher.group(2)) - Long.parseLong(matcher.group(1)) + 1L;
                            if (parsedLength < 0L) {
                                parsedLength = rangeLength;
                            } else if (parsedLength != rangeLength) {
                                AdLog.logWarning(StringDecoder.DebugLog.decodeString("") + contentLengthHeader + StringDecoder.DebugLog.decodeString("") + group + StringDecoder.DebugLog.decodeString(""));
                                parsedLength = Math.max(parsedLength, rangeLength);
                            }
                        } catch (NumberFormatException exception) {
                            AdLog.logError(StringDecoder.DebugLog.decodeString("") + group + StringDecoder.DebugLog.decodeString(""));
                        }
                    }
                }

                if (parsedLength != -1L) {
                    // Header lengths count from the body start, so bytes read will drop are
                    // subtracted: 5000 with skipTarget 1000 leaves 4000.
                    contentLength = parsedLength - skipTarget;
                } else {
                    contentLength = -1L;
                }
            }

            try {
                // If the body stream cannot be obtained the connection is closed before throwing.
                inputStream = connection.getInputStream();
            } catch (IOException exception) {
                closeConnection();
                throw new TransportException(exception);
            }

            opened = true;
            TransferObserver listener = transferListener;
            if (listener != null) {
                ((TransferCounter) listener).onOpened(this);
            }

            return contentLength;
        } else {
            // Headers are captured before closeConnection nulls the connection so the
            // BadStatusException carries them; a 416 also gets a RangeUnsatisfiableException
            // cause.
            Map map = connection.getHeaderFields();
            closeConnection();
            BadStatusException exception = new BadStatusException(responseCode, map);
            if (responseCode == 416) {
                exception.initCause(new RangeUnsatisfiableException());
            }

            throw exception;
        }
    }

    @Override
    public final void close() throws TransportException {
        try {
            if (inputStream != null) {
                URLConnection conn = connection;
                // Bytes still unread: contentLength minus position, or -1 if the length is
                // unknown.
                long bytesRemaining = contentLength;
                if (bytesRemaining != -1L) {
                    bytesRemaining -= position;
                }

                // On API 19 and 20, certain stream classes get a superclass method invoked reflectively when unread data remains
                int sdkInt = MediaUtil.sdkInt;
                if (sdkInt == 19 || sdkInt == 20) {
                    try {
                        InputStream stream = conn.getInputStream();
                        // Data counts as left when an unknown-length stream still yields a byte or
                        // more than 2048 known bytes are unread; only then, for two class names,
                        // is the method invoked, and any failure is ignored.
                        if (bytesRemaining == -1L ? stream.read() != -1 : bytesRemaining > 2048L) {
                            String className = stream.getClass().getName();
                            if (className.equals(StringDecoder.DebugLog.decodeString(""))
                                    || className.equals(StringDecoder.DebugLog.decodeString(""))) {
                                Method method = stream.getClass().getSuperclass().getDeclaredMethod(StringDecoder.DebugLog.decodeString(""));
                                method.setAccessible(true);
                                method.invoke(stream);
                            }
                        }
                    } catch (Exception ignored) {}
                }

                try {
                    // A failing close is rethrown as TransportException, but the finally block
                    // still clears the stream and connection.
                    inputStream.close();
                } catch (IOException exception) {
                    throw new TransportException(exception);
                }
            }
        } finally {
            inputStream = null;
            closeConnection();
            if (opened) {
                opened = false;
            }

            pendingListeners.clear();
        }
    }

    @Override
    public final Uri getUri() {
        // The kept connection's URL, which after redirects is the final hop; null before open and
        // after close.
        URLConnection conn = connection;
        if (conn == null) {
            return null;
        } else {
            return Uri.parse(conn.getURL().toString());
        }
    }

    @Override
    public final Map getResponseHeaders() {
        URLConnection urlConnection = connection;
        if (urlConnection == null) {
            return null;
        } else {
            return urlConnection.getHeaderFields();
        }
    }

    @Override
    public final int read(int offset, int length, byte[] buffer) throws TransportException {
        try {
            long skipped = bytesSkipped;
            long skipTarget = this.skipTarget;
            int read = 0;
            // Dropped bytes count toward the transfer counter but never toward position.
            if (skipped != skipTarget) {
                byte[] skipBuffer = (byte[]) skipBufferRef.getAndSet(null);
                if (skipBuffer == null) {
                    skipBuffer = new byte[4096];
                }

                while (true) {
                    skipped = bytesSkipped;
                    skipTarget = this.skipTarget;
                    if (skipped == skipTarget) {
                        break;
                    }

                    // Each pass reads at most the buffer size or what is left: 10000 to drop takes
                    // passes of 4096, 4096 and 1808 if the stream fills each.
                    int toSkip = (int) Math.min(skipTarget - skipped, skipBuffer.length);
                    read = inputStream.read(skipBuffer, 0, toSkip);
                    // Checked after each blocking read so an interrupted thread stops with
                    // InterruptedIOException.
                    if (Thread.interrupted()) {
                        throw new InterruptedIOException();
                    }

                    // Running out of data before the skip target means the requested start was
                    // never reached.
                    if (read == -1) {
                        throw new EOFException();
                    }

                    bytesSkipped += read;
                    TransferObserver listener = transferListener;
                    if (listener != null) {
                        ((TransferCounter) listener).bytesTransferred += read;
                    }
                }

                skipBufferRef.set(skipBuffer);
            }

            // A zero-length request returns 0 without reading, though only after any pending skip.
            if (length == 0) {
                return 0;
            } else {
                // skipTarget is reused for bytes left; none left returns -1, else the request is
                // clamped: 100 left and a request of 4096 reads at most 100.
                skipTarget = contentLength;
                if (skipTarget != -1L) {
                    skipTarget -= position;
                    if (skipTarget == 0L) {
                        return -1;
                    }

                    length = (int) Math.min(length, skipTarget);
                }

                read = inputStream.read(buffer, offset, length);
                // With a known length an early end is an EOFException; with an unknown length -1
                // is the normal end.
                if (read == -1) {
                    if (contentLength != -1L) {
                        throw new EOFException();
                    } else {
                        return -1;
                    }
                } else {
                    position += read;
                    TransferObserver listener = transferListener;
                    if (listener != null) {
                        ((TransferCounter) listener).bytesTransferred += read;
                    }

                    return read;
                }
            }
        } catch (IOException exception) {
            throw new TransportException(exception);
        }
    }
}
