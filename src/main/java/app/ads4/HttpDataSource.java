/*
 * Loads a byte range over HTTP(S) through HttpURLConnection, following redirects by hand and
 * reporting progress to transfer listeners. The call order is open, then read any number of times,
 * then close. Open resolves redirects, sends headers, checks the status, and works out how many
 * bytes to skip and how many remain. Read first discards any bytes to skip, then returns data
 * clamped to the remaining length. Close releases the stream and connection and ends the transfer.
 * Failures surface as BaseLoadException with code 2000 and a subtype: 1 for open, 2 for read, 3
 * for close.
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

public final class HttpDataSource extends BaseDataSource implements HttpSource {
    /**
     * Used in open on the content-range header; group 1 is taken as the range start and group 2 as
     * the range end.
     */
    public static final Pattern contentRangePattern = Pattern.compile(StringTable.StringLookup.decodeString(""));
    /**
     * A skip buffer shared across all instances; getAndSet(null) hands it to one reader at a time,
     * and a reader that finds it taken allocates its own 4096-byte buffer.
     */
    public static final AtomicReference spareBuffer = new AtomicReference();
    /**
     * Cleared on every close; nothing in this class adds to it.
     */
    public final HashSet pendingKeys;
    public final int readTimeoutMillis;
    public int responseCode;
    public final int connectTimeoutMillis;
    public final String userAgent;
    /**
     * Its cached map entries are copied onto every connection in the redirect loop, so they are
     * re-sent on each hop.
     */
    public final ReflectiveLoader requestProperties;
    public int priority;
    /**
     * Installed only on HTTPS connections; plain HTTP connections keep their default sockets.
     */
    public final TlsSocketFactory sslSocketFactory = new TlsSocketFactory(this);
    public HttpURLConnection connection;
    public InputStream inputStream;
    public boolean opened;
    /**
     * Bytes of the body to discard before the first delivered byte; set to the requested position
     * only when the server answers 200, because a 200 body starts at byte 0.
     */
    public long bytesToSkip;
    public long bytesSkipped;
    /**
     * A value of -1 means the length is unknown; read and close both treat -1 specially.
     */
    public long contentLength;
    public long bytesRead;

    /**
     * An empty or null user agent throws IllegalArgumentException; a null listener is allowed and
     * simply not registered.
     */
    public HttpDataSource(String userAgent, MediaPlayerImpl listener, int connectTimeoutMillis, int readTimeoutMillis, int priority) {
        super(true);
        this.pendingKeys = new HashSet();
        if (TextUtils.isEmpty(userAgent)) {
            throw new IllegalArgumentException();
        }
        this.userAgent = userAgent;
        this.requestProperties = new ReflectiveLoader();
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.priority = priority;
        if (listener != null) {
            this.addTransferListener(listener);
        }
    }

    /**
     * Disconnect errors are logged, not thrown, and the field is cleared either way, so repeated
     * calls are harmless.
     */
    public void closeConnection() {
        if (this.connection != null) {
            try {
                this.connection.disconnect();
            } catch (Exception e) {
                AdLog.logErrorWithThrowable(StringTable.StringLookup.decodeString(""), e);
            }

            this.connection = null;
        }

    }

    @Override
    public int read(int offset, int readLength, byte[] buffer) throws BaseLoadException {
        try {
            byte[] buffer1;
            if (this.bytesSkipped != this.bytesToSkip) {
                buffer1 = (byte[]) spareBuffer.getAndSet(null);
                if (buffer1 == null) {
                    buffer1 = new byte[4096];
                }

                while (this.bytesSkipped != this.bytesToSkip) {
                    // For example, with 10000 bytes to skip and a 4096-byte buffer, the requests
                    // are at most 4096, 4096 and 1808 bytes; a short read only adds more
                    // iterations.
                    int numBytesRead = (int) Math.min(this.bytesToSkip - this.bytesSkipped, (long) buffer1.length);
                    int read = this.inputStream.read(buffer1, 0, numBytesRead);
                    // The thread's interrupt flag is checked after each read, so a cancelled load
                    // stops mid-skip instead of draining the whole prefix.
                    if (Thread.interrupted()) {
                        throw new InterruptedIOException();
                    }

                    // The stream ending before the skip is done means the requested position was
                    // past the body's end.
                    if (read == -1) {
                        throw new EOFException();
                    }

                    this.bytesSkipped += (long) read;
                    // Skipped bytes are reported to listeners as transferred even though the
                    // caller never receives them.
                    this.bytesTransferred(read);
                }

                // The buffer is returned to the shared slot only after a skip finishes without an
                // exception.
                spareBuffer.set(buffer1);
            }

            // A zero-length request returns 0 before the end-of-data check, so it does not report
            // -1 even when nothing is left.
            if (readLength == 0) {
                return 0;
            } else if (this.contentLength != -1L && (this.contentLength - this.bytesRead == 0L)) {
                return -1;
            } else {
                if (this.contentLength != -1L) {
                    long bytesRemaining = this.contentLength - this.bytesRead;
                    // For example, with contentLength 1000, bytesRead 900 and readLength 4096, at
                    // most 100 bytes are requested.
                    readLength = (int) Math.min(readLength, bytesRemaining);
                }

                int count = this.inputStream.read(buffer, offset, readLength);
                if (count == -1) {
                    // With a known length, the stream ending early is an error; with an unknown
                    // length, it is a normal end and returns -1.
                    if (this.contentLength != -1L) {
                        throw new EOFException();
                    } else {
                        return -1;
                    }
                } else {
                    this.bytesRead += (long) count;
                    this.bytesTransferred(count);
                    return count;
                }
            }
        } catch (IOException e) {
            throw new BaseLoadException(e, 2000, 2);
        }
    }

    @Override
    public long open(DataSpec2 dataSpec) throws BaseLoadException {
        int responseCode;
        this.bytesRead = 0L;
        this.bytesSkipped = 0L;
        long contentLength;
        HttpURLConnection connection;
        try {
            String uriString = dataSpec.uri.toString();
            URL url = new URL(uriString);
            long position = dataSpec.position;
            long length = dataSpec.length;
            // Bit 1 of the flags decides two things: whether the request header at 307 is skipped,
            // and whether the length is taken from the spec rather than from response headers.
            boolean allowGzip = (dataSpec.flags & 1) == 1;
            int redirectCount = 0;

            while (true) {
                int nextRedirectCount = redirectCount + 1;
                // The check runs before each connection, so connections with redirectCount 0 to 20
                // are made, following up to 20 redirects; the 22nd attempt throws with 22 in the
                // message.
                if (redirectCount > 20) {
                    String message = StringTable.StringLookup.decodeString("") + nextRedirectCount;
                    throw new NoRouteToHostException(message);
                }

                connection = (HttpURLConnection) url.openConnection();
                if (connection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) connection).setSSLSocketFactory(this.sslSocketFactory);
                }

                connection.setConnectTimeout(this.connectTimeoutMillis);
                connection.setReadTimeout(this.readTimeoutMillis);

                for (Object entryObject : this.requestProperties.getCachedMap().entrySet()) {
                    Map.Entry entry = (Map.Entry) entryObject;
                    connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }

                // A range header is sent only when the position is non-zero or the length is
                // known; its end is inclusive, so position 100 with length 50 gives end 149.
                if (position != 0L || length != -1L) {
                    String rangeValue = StringTable.StringLookup.decodeString("") + position + StringTable.StringLookup.decodeString("");
                    if (length != -1L) {
                        rangeValue = rangeValue + (position + length - 1L);
                    }

                    connection.setRequestProperty(StringTable.StringLookup.decodeString(""), rangeValue);
                }

                connection.setRequestProperty(StringTable.StringLookup.decodeString(""), this.userAgent);
                if (!allowGzip) {
                    connection.setRequestProperty(StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""));
                }

                // Automatic redirects are disabled so that each hop gets the same headers and
                // timeouts and its new protocol is checked below.
                connection.setInstanceFollowRedirects(false);
                connection.setDoOutput(false);
                connection.connect();
                responseCode = connection.getResponseCode();
                // Any status other than these six redirect codes ends the loop and keeps the
                // connection, including error statuses, which are handled after the loop.
                if (responseCode != 300 && responseCode != 301 && responseCode != 302 && responseCode != 303 && responseCode != 307 && responseCode != 308) {
                    this.connection = connection;
                    break;
                }

                String locationField = connection.getHeaderField(StringTable.StringLookup.decodeString(""));
                // The redirect connection is dropped before the next one opens, whether or not a
                // location is present.
                connection.disconnect();
                if (locationField == null) {
                    String message = StringTable.StringLookup.decodeString("");
                    throw new ProtocolException(message);
                }

                // The location is resolved against the current URL, so relative redirects work.
                url = new URL(url, locationField);
                String protocol = url.getProtocol();
                // Only two protocols are accepted for a redirect target; any other protocol throws
                // a ProtocolException.
                if (!StringTable.StringLookup.decodeString("").equals(protocol) && !StringTable.StringLookup.decodeString("").equals(protocol)) {
                    String message = StringTable.StringLookup.decodeString("").concat(String.valueOf(protocol));
                    throw new ProtocolException(message);
                }

                redirectCount = nextRedirectCount;
            }
        } catch (IOException e) {
            String message = StringTable.StringLookup.decodeString("").concat(String.valueOf(dataSpec.uri.toString()));
            // Any IOException from the redirect loop, including the limit and protocol errors
            // thrown above, becomes a BaseLoadException of subtype 1 that carries the original
            // URI.
            throw new BaseLoadException(message, e, 2000, 1);
        }

        try {
            responseCode = connection.getResponseCode();
            this.responseCode = responseCode;
        } catch (IOException e) {
            this.closeConnection();
            String message = StringTable.StringLookup.decodeString("").concat(String.valueOf(dataSpec.uri.toString()));
            throw new BaseLoadException(message, e, 2000, 1);
        }

        // Headers are captured before closing, because closeConnection clears the connection; a
        // 416 response also gets a ReadPositionException with code 2008 as its cause.
        if (responseCode < 200 || responseCode > 299) {
            Map<String, List<String>> headerFields = this.connection.getHeaderFields();
            this.closeConnection();
            int sdkInt = Util.sdkInt;
            LoadErrorException exception = new LoadErrorException(this.responseCode, null, headerFields);
            if (this.responseCode == 416) {
                exception.initCause(new ReadPositionException(2008));
            }
            throw exception;
        }

        // This local first carries the skip amount: 0 for partial responses and the requested
        // position for a 200 response.
        contentLength = 0L;
        if (responseCode == 200) {
            contentLength = dataSpec.position;
        }

        this.bytesToSkip = contentLength;
        if ((dataSpec.flags & 1) != 1) {
            // A known requested length is trusted as-is and no response header is read.
            if (dataSpec.length != -1L) {
                this.contentLength = dataSpec.length;
            } else {
                contentLength = -1L;
                String lengthHeader = this.connection.getHeaderField(StringTable.StringLookup.decodeString(""));
                if (!TextUtils.isEmpty(lengthHeader)) {
                    try {
                        // A malformed length header is logged and leaves the length at -1, so the
                        // range header below can still supply it.
                        contentLength = Long.parseLong(lengthHeader);
                    } catch (NumberFormatException e) {
                        AdLog.logError(StringTable.StringLookup.decodeString("") + lengthHeader + StringTable.StringLookup.decodeString(""));
                    }
                }

                String contentRangeString = this.connection.getHeaderField(StringTable.StringLookup.decodeString(""));
                if (!TextUtils.isEmpty(contentRangeString)) {
                    Matcher matcher = contentRangePattern.matcher(contentRangeString);
                    if (matcher.find()) {
                        try {
                            long rangeEnd = Long.parseLong(matcher.group(2));
                            long rangeStart = Long.parseLong(matcher.group(1));
                            // The range end is inclusive, so a range of 100 to 199 gives 100
                            // bytes; when both headers give a length and they disagree, a warning
                            // is logged and the larger value is kept.
                            long contentLengthFromRange = rangeEnd - rangeStart + 1L;
                            if (contentLength < 0L) {
                                contentLength = contentLengthFromRange;
                            } else if (contentLength != contentLengthFromRange) {
                                AdLog.logWarning(StringTable.StringLookup.decodeString("") + lengthHeader + StringTable.StringLookup.decodeString("") + contentRangeString + StringTable.StringLookup.decodeString(""));
                                contentLength = Math.max(contentLength, contentLengthFromRange);
                            }
                        } catch (NumberFormatException e) {
                            AdLog.logError(StringTable.StringLookup.decodeString("") + contentRangeString + StringTable.StringLookup.decodeString(""));
                        }
                    }
                }

                if (contentLength != -1L) {
                    // The skipped prefix is not delivered, so it is removed; for example, a 200
                    // response with position 500 and length 2000 leaves 1500 bytes.
                    contentLength -= this.bytesToSkip;
                }

                this.contentLength = contentLength;
            }
        } else {
            // When flag bit 1 is set, the spec length is used unchanged, which may be -1, and no
            // header is consulted.
            this.contentLength = dataSpec.length;
        }

        try {
            this.inputStream = this.connection.getInputStream();
        } catch (IOException e) {
            // Opening the stream can still fail after a good status, so the connection is released
            // before the error is thrown.
            this.closeConnection();
            throw new BaseLoadException(e, 2000, 1);
        }

        // The opened flag is set only after everything has succeeded, so close fires transferEnded
        // only for transfers that started.
        this.opened = true;
        this.transferStarted(dataSpec);
        return this.contentLength;
    }

    @Override
    public void close() throws BaseLoadException {
        try {
            if (this.inputStream != null) {
                URLConnection activeConnection = this.connection;
                // Holds -1 when the length is unknown; otherwise the bytes left unread.
                long bytesRemaining = this.contentLength == -1L ? this.contentLength : this.contentLength - this.bytesRead;
                // On API 19 and 20, reflectively invokes a method of certain stream classes while data is left unread.
                if (Util.sdkInt == 19 || Util.sdkInt == 20) {
                    try {
                        InputStream connectionStream = activeConnection.getInputStream();
                        // With an unknown length, one byte is read to test for leftover data; with
                        // a known length, the step runs only when more than 2048 bytes remain.
                        if (bytesRemaining == -1L ? connectionStream.read() != -1 : bytesRemaining > 2048L) {
                            String className = connectionStream.getClass().getName();
                            if (className.equals(StringTable.StringLookup.decodeString("")) || className.equals(StringTable.StringLookup.decodeString(""))) {
                                Method reflectedMethod = connectionStream.getClass().getSuperclass().getDeclaredMethod(StringTable.StringLookup.decodeString(""));
                                reflectedMethod.setAccessible(true);
                                reflectedMethod.invoke(connectionStream);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                try {
                    this.inputStream.close();
                } catch (IOException e) {
                    // A failure closing the stream is subtype 3; the finally block below still
                    // runs before the exception leaves.
                    throw new BaseLoadException(e, 2000, 3);
                }
            }
        } finally {
            this.inputStream = null;
            this.closeConnection();
            if (this.opened) {
                this.opened = false;
                this.transferEnded();
            }
            this.pendingKeys.clear();
        }
    }

    @Override
    public Uri getUri() {
        // Null before open and after close; after redirects it gives the final URL, since only the
        // last connection is kept.
        return this.connection == null ? null : Uri.parse(this.connection.getURL().toString());
    }

    @Override
    public Map getResponseHeaders() {
        // Null before open and after close; otherwise the headers of the final response.
        return this.connection == null ? null : this.connection.getHeaderFields();
    }
}
