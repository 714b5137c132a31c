/*
 * Performs an HTTP request over HttpURLConnection and returns the full body with status, headers
 * and elapsed time. Each pass of the loop in execute sends the request with validation headers
 * from the request's CacheEntry, reads the body through buffers from byteArrayPool, and either
 * returns or maps the failure to a RetryWrapper. A 304 reply is answered from the cached data with
 * merged headers. Failures that are not retried are thrown straight from the catch blocks; the
 * rest reach the retry step at the end of the loop, which rethrows once the retry count passes
 * one.
 */
package app.ads4;

import android.os.SystemClock;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;

public class HttpStackImpl implements HttpStack
{
    /**
     * Supplies the 1024-byte copy buffer and backs the output stream used to collect each body;
     * the buffer is returned in the finally block after reading.
     */
    public final ByteArrayPool byteArrayPool;

    @Override
    public HttpResponse execute(HttpRequest request) throws NetException
    {
        // Taken once before the loop, so reported latency includes earlier failed attempts.
        long requestStart = SystemClock.elapsedRealtime();

        while (true)
        {
            Collections.emptyList();
            RawResponse responseData = null;
            byte[] body = null;
            // Set by each catch path that does not throw, so it always holds the failure when the
            // retry step is reached.
            RetryWrapper exceptionWrapper;

            try
            {
                // Gather headers.
                Map<String, String> additionalHeaders;
                CacheEntry entry = request.getCacheEntry();
                if (entry == null)
                {
                    additionalHeaders = Collections.emptyMap();
                }
                else
                {
                    // If we have any cache info, insert its cache headers for server side validation.
                    additionalHeaders = new HashMap<String, String>();
                    String etag = entry.etag;
                    if (etag != null)
                    {
                        additionalHeaders.put(StringTable.StringLookup.decodeString(""), etag);
                    }

                    // A serverDate of zero or less means no date is known, so no date header is
                    // sent.
                    if (entry.serverDate > 0)
                    {
                        String SERVER_DATE_FORMAT = StringTable.StringLookup.decodeString("");
                        // Locale.US keeps day and month names fixed regardless of the device
                        // locale.
                        SimpleDateFormat dateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
                        dateFormat.setTimeZone(TimeZone.getTimeZone(StringTable.StringLookup.decodeString("")));
                        additionalHeaders.put(StringTable.StringLookup.decodeString(""), dateFormat.format(new Date(entry.serverDate)));
                    }
                }

                String PROTOCOL_CONTENT_TYPE = StringTable.StringLookup.decodeString("");
                String url = request.getUrl();

                // Combine cache headers with custom headers.
                HashMap<String, String> map = new HashMap<String, String>();
                map.putAll(additionalHeaders);
                // Request headers go in second, so they replace a cache header with the same key.
                map.putAll(request.getHeaders());

                URL parsedUrl = new URL(url);
                HttpURLConnection con = (HttpURLConnection) parsedUrl.openConnection();
                // Follows the process-wide redirect setting of HttpURLConnection.
                con.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
                int timeoutMs = request.getTimeoutMs();
                con.setConnectTimeout(timeoutMs);
                // The same request timeout bounds both connecting and each read.
                con.setReadTimeout(timeoutMs);

                // The connection's own cache is off; validation is done only through the headers
                // built above.
                con.setUseCaches(false);
                con.setDoInput(true); // Set to true to read from the server.

                StringTable.StringLookup.decodeString("").equals(parsedUrl.getProtocol());

                // Stays false unless a body stream is handed off, so the finally block disconnects
                // in every other case, including on exceptions.
                boolean keepConnectionOpen = false;
                try
                {
                    for (Map.Entry<String, String> e : map.entrySet())
                    {
                        con.setRequestProperty(e.getKey(), (String)e.getValue());
                    }

                    int requestMethod = request.getMethod();
                    // Method code 0 takes one request method; every other code shares the second,
                    // which may carry a body.
                    if (requestMethod != 0)
                    {
                        con.setRequestMethod(StringTable.StringLookup.decodeString(""));
                        byte[] postBody = request.getBody();
                        if (postBody != null)
                        {
                            con.setDoOutput(true);
                            // The content type is only set when the caller's headers lack it, so a
                            // caller-supplied value is kept.
                            if (!con.getRequestProperties().containsKey(StringTable.StringLookup.decodeString("")))
                            {
                                con.setRequestProperty(StringTable.StringLookup.decodeString(""), PROTOCOL_CONTENT_TYPE);
                            }
                            DataOutputStream out = new DataOutputStream(con.getOutputStream());
                            out.write(postBody);
                            // The body is written in full before the status is read.
                            out.close();
                        }
                    }
                    else
                    {
                        con.setRequestMethod(StringTable.StringLookup.decodeString(""));
                    }

                    int statusCode = con.getResponseCode();
                    // HttpURLConnection reports -1 when no valid status line was received; the
                    // IOException thrown then leaves responseData null, so the catch below
                    // rethrows without retry.
                    if (statusCode != -1)
                    {
                        request.getMethod();
                        // Informational, 204 and 304 responses carry no body.
                        if ((statusCode >= 100 && statusCode < 200) || statusCode == 204 || statusCode == 304)
                        {
                            List<Header> headers = HeaderUtil.parseHeaders(con.getHeaderFields());
                            responseData = new RawResponse(statusCode, headers, -1, null);
                        }
                        else
                        {
                            // The connection stays open while the body stream is read.
                            keepConnectionOpen = true;
                            List<Header> headers = HeaderUtil.parseHeaders(con.getHeaderFields());
                            // getContentLength gives -1 when the length is unknown; the value is
                            // passed on to the output stream created below.
                            int contentLength = con.getContentLength();
                            ConnectionStream stream = new ConnectionStream(con);
                            responseData = new RawResponse(statusCode, headers, contentLength, stream);
                        }
                    }
                    else
                    {
                        throw new IOException(StringTable.StringLookup.decodeString(""));
                    }
                }
                finally
                {
                    if (!keepConnectionOpen)
                    {
                        con.disconnect();
                    }
                }

                // responseData is set on every path that reaches here, since a -1 status throws
                // above.
                int responseCode = responseData.statusCode;
                List<Header> headers = Collections.unmodifiableList(responseData.headers);
                if (responseCode == 304)
                {
                    long requestLatency = SystemClock.elapsedRealtime() - requestStart;
                    CacheEntry cached = request.getCacheEntry();
                    if (cached == null)
                    {
                        // With no cached entry a 304 yields no body.
                        return new HttpResponse(304, null, true, requestLatency, headers);
                    }
                    else
                    {
                        // Combine cached and response headers so the response will be complete.
                        TreeSet<String> responseHeaderNames = new TreeSet(String.CASE_INSENSITIVE_ORDER);
                        // Names are compared case-insensitively, so a cached header is dropped
                        // when the reply has the same name in any case; e.g. reply header "X" with
                        // cached "x" and "Y" gives X plus Y.
                        if (!headers.isEmpty())
                        {
                            for (Header header : headers)
                            {
                                responseHeaderNames.add(header.name);
                            }
                        }

                        List<Header> combinedHeaders = new ArrayList(headers);
                        List<Header> cachedHeaders = cached.responseHeaders;
                        // The cached header list is preferred; the map is read only when the list
                        // is null, not when it is empty.
                        if (cachedHeaders != null)
                        {
                            if (!cachedHeaders.isEmpty())
                            {
                                for (Header header : cached.responseHeaders)
                                {
                                    if (!responseHeaderNames.contains(header.name))
                                    {
                                        combinedHeaders.add(header);
                                    }
                                }
                            }
                        }
                        else if (!cached.responseHeaderMap.isEmpty())
                        {
                            for (java.util.Map.Entry<String, String> entry2 : cached.responseHeaderMap.entrySet())
                            {
                                if (!responseHeaderNames.contains(entry2.getKey()))
                                {
                                    String key = (String)entry2.getKey();
                                    String value = (String)entry2.getValue();
                                    combinedHeaders.add(new Header(key, value));
                                }
                            }
                        }

                        return new HttpResponse(304, cached.data, true, requestLatency, combinedHeaders);
                    }
                }

                InputStream bodyStream = responseData.body != null ? responseData.body : null;
                // A null stream means a 1xx or 204 reply, which becomes an empty body.
                if (bodyStream != null)
                {
                    int responseContentLength = responseData.contentLength;
                    PooledByteArrayOutputStream bytes = new PooledByteArrayOutputStream(byteArrayPool, responseContentLength);
                    byte[] buffer = null;
                    try
                    {
                        buffer = byteArrayPool.getBuf(1024);

                        int len;
                        // Copies up to the buffer's length per read until end of stream, so an
                        // unknown content length does not cut the body short.
                        while ((len = bodyStream.read(buffer)) != -1)
                        {
                            bytes.write(buffer, 0, len);
                        }
                        body = bytes.toByteArray();
                    }
                    finally
                    {
                        try
                        {
                            // Always close the body stream.
                            bodyStream.close();
                        }
                        catch (IOException e)
                        {
                            // A close failure is only logged, so a fully read body is still
                            // returned.
                            NetLogger.logError(StringTable.StringLookup.decodeString(""));
                        }
                        byteArrayPool.returnBuf(buffer);
                        bytes.close();
                    }
                }
                else
                {
                    body = new byte[0];
                }

                long requestLatency = SystemClock.elapsedRealtime() - requestStart;
                // Requests slower than 3000 ms are logged even when logging is off.
                if (NetLogger.enabled || requestLatency > 3000)
                {
                    NetLogger.log(StringTable.StringLookup.decodeString(""), request, requestLatency,
                            (body != null ? Integer.valueOf(body.length) : StringTable.StringLookup.decodeString("")), responseCode,
                            request.getRetryPolicy().currentRetryCount);
                }

                // Non-2xx codes, including 1xx and any 3xx other than 304, are thrown as
                // IOException with body already set, so the catch below maps them by status.
                if (responseCode < 200 || responseCode > 299)
                {
                    throw new IOException();
                }

                long totalTime = SystemClock.elapsedRealtime() - requestStart;
                return new HttpResponse(responseCode, body, false, totalTime, headers);
            }
            catch (SocketTimeoutException e)
            {
                exceptionWrapper = new RetryWrapper(StringTable.StringLookup.decodeString(""), new TimeoutRetryPolicy());
            }
            catch (MalformedURLException e)
            {
                // Also an IOException subtype; a bad URL is not retried but thrown unchecked with
                // the URL appended to the message.
                throw new RuntimeException(StringTable.StringLookup.decodeString("") + request.getUrl(), e);
            }
            catch (IOException e)
            {
                // No response means the failure came before any status, such as a connect error or
                // a -1 status, and it is thrown without retry.
                if (responseData == null)
                {
                    throw new IoExceptionWrapper(e);
                }

                int statusCode = responseData.statusCode;
                NetLogger.log(StringTable.StringLookup.decodeString(""), new Object[]
                        { statusCode, request.getUrl() });

                // A set body means a complete non-2xx reply; a null body means the body read
                // itself failed, which is retried as a lost connection.
                if (body != null)
                {
                    List<Header> receivedHeaders = Collections.unmodifiableList(responseData.headers);
                    long requestLatency = SystemClock.elapsedRealtime() - requestStart;
                    if (receivedHeaders != null)
                    {
                        if (receivedHeaders.isEmpty())
                        {
                            Collections.emptyMap();
                        }
                        else
                        {
                            TreeMap<String, String> allRawHeaders = new TreeMap(String.CASE_INSENSITIVE_ORDER);
                            for (Header header : receivedHeaders)
                            {
                                allRawHeaders.put(header.name, header.value);
                            }
                        }
                    }

                    if (receivedHeaders != null)
                    {
                        receivedHeaders = Collections.unmodifiableList(receivedHeaders);
                    }

                    // 401 and 403 are retried as auth failures; other 4xx codes throw ClientError
                    // and all remaining codes throw DefaultBase, both leaving execute at once.
                    if (statusCode == 401 || statusCode == 403)
                    {
                        exceptionWrapper = new RetryWrapper(StringTable.StringLookup.decodeString(""), new AuthFailureError());
                    }
                    else if (statusCode >= 400 && statusCode <= 499)
                    {
                        throw new ClientError();
                    }
                    else
                    {
                        throw new DefaultBase();
                    }
                }
                else
                {
                    exceptionWrapper = new RetryWrapper(StringTable.StringLookup.decodeString(""), new NoConnectionError());
                }
            }
            RetryPolicy retryPolicy = request.getRetryPolicy();
            // Captured before the policy's timeout is raised below; this is the value the markers
            // report.
            int oldTimeout = request.getTimeoutMs();
            try
            {
                NetException error = (NetException)exceptionWrapper.error;

                // With a count starting at 0, the first failure is retried and the second is
                // thrown, so at most two attempts run.
                int currentRetryCount = ++retryPolicy.currentRetryCount;

                int currentTimeoutMs = retryPolicy.currentTimeoutMs;
                // Adding currentTimeoutMs times 1 doubles the timeout, e.g. 2500 becomes 5000 for
                // the next attempt.
                int newTimeout = currentTimeoutMs + (int)(currentTimeoutMs * 1f);

                retryPolicy.currentTimeoutMs = newTimeout;

                if (currentRetryCount > 1)
                {
                    throw error;
                }
            }
            catch (NetException e)
            {
                // The marker is added whether the error is rethrown here or the loop goes on to
                // retry.
                request.addMarker(String.format(StringTable.StringLookup.decodeString(""), exceptionWrapper.message, oldTimeout));
                throw e;
            }
            request.addMarker(String.format(StringTable.StringLookup.decodeString(""), exceptionWrapper.message, oldTimeout));
        }
    }

    public HttpStackImpl(StackConfig config)
    {
        this.byteArrayPool = new ByteArrayPool();
    }

}
