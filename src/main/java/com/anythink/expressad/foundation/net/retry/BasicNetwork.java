/*
 * Runs a request through an HttpStack and turns the outcome into a NetworkResponse or a
 * NetworkError with a numeric code. performRequest picks a single attempt or a retry loop based on
 * the request's retry policy. Each attempt marks the request started, executes it, lets the
 * request parse the body while reporting to the DownloadProgressListener, and logs the timing. A
 * status outside 200–399 is raised as an IOException, so it is classified by the same handler as
 * transport failures. The listener hears about cancellations and retries, the retry policy decides
 * whether another attempt is allowed, and checked exceptions leave through sneakyThrow.
 */
package com.anythink.expressad.foundation.net.retry;

import app.sync2.DebugLog;

import android.os.SystemClock;

import com.anythink.expressad.ExpressConfig;
import com.anythink.expressad.foundation.common.net.DownloadProgressListener;
import com.anythink.expressad.foundation.common.net.Network;
import com.anythink.expressad.foundation.common.net.Request2;
import com.anythink.expressad.foundation.common.net.RetryPolicy;
import com.anythink.expressad.foundation.common.net.error.NetworkError;
import com.anythink.expressad.foundation.network.http.HttpStack;
import com.anythink.expressad.foundation.util.DebugLogger;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLProtocolException;

import org.apache.http.conn.ConnectTimeoutException;

public class BasicNetwork implements Network {
    private static final String LOG_TAG = "";
    private static final int SLOW_REQUEST_THRESHOLD_MS = 3000;
    private HttpStack httpStack;
    /**
     * Gets onCancelled and onRetry callbacks, and is passed to parseNetworkResponse so the request
     * can report progress while reading the body.
     */
    private DownloadProgressListener delivery;

    public BasicNetwork(HttpStack httpStack, DownloadProgressListener downloadProgressListener) {
        this.httpStack = httpStack;
        this.delivery = downloadProgressListener;
    }

    @Override
    public final NetworkResponse performRequest(Request2<?> request) {
        try {
            // Taken once before any attempt, so durations logged on later retries are counted from
            // the first attempt, not from the current one.
            long startTime = SystemClock.elapsedRealtime();
            RetryPolicy retryPolicy = request != null ? request.getRetryPolicy() : null;
            // A missing policy or a timeout of zero or less selects the single-attempt path. For
            // example, timeout 0 gives one try, while timeout 2500 enters the loop below.
            if ((retryPolicy != null ? retryPolicy.getTimeoutMs() : 0) <= 0) {
                // Single attempt, a failure without a body is not retried
                if (request.isCanceled()) {
                    request.finish();
                    this.delivery.onCancelled(request);
                    // Code -2 marks cancellation. The request is finished before the listener is
                    // told.
                    throw new NetworkError(-2, null);
                }
                // Declared outside the try so the IOException handler can tell how far the attempt
                // got: a null response means executeRequest failed, and a null body means parsing
                // produced nothing.
                HttpResponse httpResponse = null;
                byte[] body = null;
                try {
                    request.markStart();
                    httpResponse = this.httpStack.executeRequest(request);
                    int statusCode = httpResponse.getStatusCode();
                    body = request.parseNetworkResponse(httpResponse, this.delivery);
                    logResponse(SystemClock.elapsedRealtime() - startTime, request, body, statusCode);
                    // Redirect-range codes such as 302 count as success. A 404 or 503 is thrown
                    // here and then classified by status in the IOException handler.
                    if (statusCode < 200 || statusCode > 399) {
                        throw new IOException();
                    }
                    return new NetworkResponse(statusCode, body, httpResponse.getHeaders());
                } catch (SocketTimeoutException e) {
                    // Subclasses of IOException must be caught before the general IOException
                    // clause, or they would fall into it. Each maps to its own code, here 10 for a
                    // socket timeout.
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    throw new NetworkError(10, null);
                } catch (ConnectTimeoutException e) {
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    throw new NetworkError(3, null);
                } catch (ConnectException e) {
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    throw new NetworkError(12, null);
                } catch (SSLProtocolException e) {
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    throw new NetworkError(11, null);
                } catch (MalformedURLException e) {
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    throw new NetworkError(4, null);
                } catch (UnknownHostException e) {
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    throw new NetworkError(9, null);
                } catch (IOException e) {
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    if (httpResponse == null) {
                        throw new NetworkError(14, null);
                    }
                    int statusCode2 = httpResponse.getStatusCode();
                    // Only a response with a body is classified by status. For 404 the first test
                    // holds, giving 6. For 503 it fails, and 503 lies within 500–599, giving 7.
                    // Any other status, such as 1xx or 600 and above, gives 2.
                    if (body == null) {
                        throw new NetworkError(15, null);
                    }
                    NetworkResponse networkResponse = new NetworkResponse(statusCode2, body, httpResponse.getHeaders());
                    if (statusCode2 >= 400 && statusCode2 <= 499) {
                        throw new NetworkError(6, networkResponse);
                    } else if (statusCode2 < 500 || statusCode2 > 599) {
                        throw new NetworkError(2, networkResponse);
                    } else {
                        throw new NetworkError(7, networkResponse);
                    }
                }
            }
            // Retries a failure without a body while the retry policy allows it
            while (!request.isCanceled()) {
                HttpResponse httpResponse = null;
                byte[] body = null;
                try {
                    request.markStart();
                    // Same attempt sequence as the single-attempt path, repeated on each pass
                    // until it returns, throws, or the request is cancelled.
                    httpResponse = this.httpStack.executeRequest(request);
                    int statusCode3 = httpResponse.getStatusCode();
                    body = request.parseNetworkResponse(httpResponse, this.delivery);
                    logResponse(SystemClock.elapsedRealtime() - startTime, request, body, statusCode3);
                    if (statusCode3 < 200 || statusCode3 > 399) {
                        throw new IOException();
                    }
                    return new NetworkResponse(statusCode3, body, httpResponse.getHeaders());
                } catch (SocketTimeoutException e) {
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    // Only socket and connect timeouts, and a response without a body, may be
                    // retried. Refused connections, SSL errors, malformed URLs, unknown hosts and
                    // a missing response fail at once.
                    retryOrThrow(request, new NetworkError(10, null));
                } catch (ConnectTimeoutException e) {
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    retryOrThrow(request, new NetworkError(3, null));
                } catch (ConnectException e) {
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    throw new NetworkError(12, null);
                } catch (SSLProtocolException e) {
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    throw new NetworkError(11, null);
                } catch (MalformedURLException e) {
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    throw new NetworkError(4, null);
                } catch (UnknownHostException e) {
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    throw new NetworkError(9, null);
                } catch (IOException e) {
                    logFailure(new StringBuilder(DebugLog.decodeString("")).append(e.getMessage()).toString(), SystemClock.elapsedRealtime() - startTime, request);
                    if (httpResponse == null) {
                        throw new NetworkError(14, null);
                    }
                    int statusCode4 = httpResponse.getStatusCode();
                    // A response that has a body is never retried, even for 5xx. It is thrown with
                    // the response attached so the caller can read the body.
                    if (body != null) {
                        NetworkResponse networkResponse2 = new NetworkResponse(statusCode4, body, httpResponse.getHeaders());
                        if (statusCode4 >= 400 && statusCode4 <= 499) {
                            throw new NetworkError(6, networkResponse2);
                        } else if (statusCode4 < 500 || statusCode4 > 599) {
                            throw new NetworkError(2, networkResponse2);
                        } else {
                            throw new NetworkError(7, networkResponse2);
                        }
                    } else {
                        NetworkError networkError = new NetworkError(15, null);
                        // The policy is non-null here, because the loop is reached only when its
                        // timeout was positive. This repeats the check in retryOrThrow for code
                        // 15.
                        if (!request.getRetryPolicy().hasAttemptsRemaining()) {
                            throw networkError;
                        }
                        this.delivery.onRetry(request);
                    }
                }
            }
            // Reached only when isCanceled was true at the loop check, so the outcome matches the
            // single-attempt cancellation.
            request.finish();
            this.delivery.onCancelled(request);
            throw new NetworkError(-2, null);
        } catch (Throwable t) {
            // Catches every Throwable, including the NetworkErrors thrown above, and rethrows the
            // same object unchanged, so callers receive the original exception type even though
            // the method declares none.
            throw sneakyThrow(t);
        }
    }

    /**
     * Logs only when debug is enabled. Both branches format the URL, id, duration, body length or
     * a placeholder when the body is null, the status, and the current retry count.
     */
    private static void logResponse(long durationMs, Request2<?> request, byte[] body, int statusCode) {
        if (ExpressConfig.debugEnabled) {
            // Durations above 3000 ms take this branch and return early. For example, 3500 ms goes
            // here, while 3000 ms falls through to the call below.
            if (durationMs > 3000L) {
                try {
                    // Any Exception thrown while formatting or reading the request is swallowed,
                    // so logging does not turn a finished attempt into a failure.
                    DebugLogger.d(LOG_TAG, String.format(DebugLog.decodeString(""), request.getUrl(), Integer.valueOf(request.getId()), Long.valueOf(durationMs), body != null ? Integer.valueOf(body.length) : DebugLog.decodeString(""), Integer.valueOf(statusCode), Integer.valueOf(request.getRetryPolicy().getCurrentRetryCount())));
                } catch (Exception e) {
                }
                return;
            }
            try {
                DebugLogger.d(LOG_TAG, String.format(DebugLog.decodeString(""), request.getUrl(), Integer.valueOf(request.getId()), Long.valueOf(durationMs), body != null ? Integer.valueOf(body.length) : DebugLog.decodeString(""), Integer.valueOf(statusCode), Integer.valueOf(request.getRetryPolicy().getCurrentRetryCount())));
            } catch (Exception e) {
            }
        }
    }

    private static void logFailure(String message, long durationMs, Request2<?> request) {
        if (ExpressConfig.debugEnabled) {
            try {
                // The message argument is the decoded prefix plus the exception message.
                // Formatting errors are swallowed as in logResponse.
                DebugLogger.d(LOG_TAG, String.format(DebugLog.decodeString(""), request.getUrl(), Long.valueOf(durationMs), message == null ? DebugLog.decodeString("") : message, Integer.valueOf(request.getRetryPolicy().getCurrentRetryCount())));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns normally after notifying the listener when attempts remain, which lets the caller's
     * loop run another pass. Otherwise it throws the supplied error.
     */
    private void retryOrThrow(Request2<?> request, NetworkError networkError) throws NetworkError {
        if (!request.getRetryPolicy().hasAttemptsRemaining()) {
            throw networkError;
        }
        this.delivery.onRetry(request);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs and the original
        // Throwable propagates. The RuntimeException return type lets callers write "throw
        // sneakyThrow(t)" so the compiler sees the method end there.
        throw (T) thrown;
    }
}
