/*
 * Sends a POST whose body was set beforehand, either asynchronously through a DownloadListener2 or
 * synchronously, and returns the result as a CacheResponse. Callers must call one of the setBody
 * overloads before enqueue or execute, or both methods reject the request. Both paths check url
 * and then body, apply prepareBuilder and the tag, post the body, and copy the status, message,
 * headers, body text and timings into a CacheResponse. In enqueue, failures reach the listener as
 * an IOException; execute returns them as a CacheResponse whose success flag is false.
 */
package com.bytedance.sdk.component.download.cache;

import android.text.TextUtils;

import com.bytedance.sdk.component.http.client.Call2;
import com.bytedance.sdk.component.http.client.Callback2;
import com.bytedance.sdk.component.http.client.ContentType;
import com.bytedance.sdk.component.http.client.Headers;
import com.bytedance.sdk.component.http.client.HttpContext;
import com.bytedance.sdk.component.http.client.Request2;
import com.bytedance.sdk.component.http.client.RequestBody;
import com.bytedance.sdk.component.http.client.Response2;
import com.bytedance.sdk.component.net.CacheResponse;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.net.diagnostics.DebugLog;

import strings.StringDecoder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PostRequest extends BaseRequest {
    /**
     * Stays null until a setBody overload runs; enqueue and execute both treat null as an error
     * and send nothing.
     */
    public RequestBody body = null;

    public PostRequest(HttpContext tag) {
        super(tag);
    }

    /**
     * A null JSONObject falls back to a decoded default string, otherwise its toString() form
     * becomes the content; each call builds a new body and replaces any earlier one.
     */
    public void setBody(JSONObject body) {
        String content = StringDecoder.decodeString("");
        if (body != null) {
            content = body.toString();
        }
        this.body = RequestBody
                .create(ContentType.parse(StringDecoder.decodeString("")),
                        content);
    }

    /**
     * Null or empty text is swapped for the decoded default first, so the body is never built from
     * a null string.
     */
    public void setBody(String body) {
        if (TextUtils.isEmpty(body)) {
            body = StringDecoder.decodeString("");
        }
        this.body = RequestBody.create(ContentType.parse(StringDecoder.decodeString("")),
                body);
    }

    @Override
    public void enqueue(DownloadListener2 listener) {
        try {
            Request2.Builder builder = new Request2.Builder();

            // Validation happens before any network work: url first, then body, and each failure
            // is reported once before returning.
            if (TextUtils.isEmpty(url)) {
                if (listener != null) {
                    listener.onFailure(this, new IOException(StringDecoder.decodeString("")));
                }
                return;
            }

            builder.url(url);

            if (body == null) {
                if (listener != null) {
                    listener.onFailure(this, new IOException(StringDecoder.decodeString("")));
                }
                return;
            }

            // The setup from prepareBuilder and the tag go onto the same builder that post() then
            // builds, so they must come before build().
            prepareBuilder(builder);
            builder.tag(getTag());
            Request2 request2 = builder.post(body).build();
            BaseRequest.newCall(request2).enqueue(new Callback2() {
                @Override
                public void onFailure(Call2 call, IOException e) {
                    if (listener != null) {
                        listener.onFailure(PostRequest.this, e);
                    }
                }

                @Override
                public void onResponse(Call2 call, Response2 response) throws IOException {
                    if (listener != null) {
                        // A null response is turned into a failure rather than silently dropped.
                        if (response == null) {
                            listener.onFailure(PostRequest.this, new IOException(StringDecoder.decodeString("")));
                            return;
                        }

                        CacheResponse cacheResponse = null;
                        IOException error = null;
                        try {
                            // Headers are copied by index into a HashMap, so a header name that
                            // appears more than once keeps only its last value.
                            Map<String, String> headers = new HashMap<>();
                            Headers heads = response.headers();
                            if (heads != null) {
                                for (int i = 0; i < heads.size(); i++) {
                                    headers.put(heads.name(i), heads.value(i));
                                }
                            }

                            // body().string() can throw; the catch below wraps any Throwable in an
                            // IOException so the listener gets onFailure instead of the error
                            // escaping the callback.
                            cacheResponse = new CacheResponse(response.isSuccessful(), response.code(),
                                    response.message(), headers, response.body().string(), response.requestTime(),
                                    response.responseTime());

                        } catch (Throwable e) {
                            error = new IOException(e);
                        }

                        if (cacheResponse != null) {
                            listener.onResponse(PostRequest.this, cacheResponse);
                        } else {
                            // If construction failed without a recorded error, a fresh IOException
                            // is used so onFailure never receives null.
                            listener.onFailure(PostRequest.this, error == null ? new IOException(StringDecoder.decodeString("")) : error);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            // Exceptions from building or enqueuing reach the listener as a new IOException
            // carrying only the message; the original exception is not attached as its cause.
            e.printStackTrace();
            if (listener != null) {
                listener.onFailure(this, new IOException(e.getMessage()));
            }
        }
    }

    @Override
    public CacheResponse execute() {
        try {
            Request2.Builder builder = new Request2.Builder();

            // Unlike enqueue, a missing url or body here produces no exception and no callback:
            // execute returns a failed CacheResponse with code 5000 and both timings set to 1.
            if (TextUtils.isEmpty(url)) {
                DebugLog.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                return new CacheResponse(false, 5000, StringDecoder.decodeString(""), null, StringDecoder.decodeString(""), 1, 1);
            }

            builder.url(url);

            if (body == null) {
                DebugLog.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                return new CacheResponse(false, 5000, StringDecoder.decodeString(""), null, StringDecoder.decodeString(""), 1, 1);
            }

            prepareBuilder(builder);
            builder.tag(getTag());

            // execute() blocks the calling thread until the response arrives or the call throws.
            Response2 response = BaseRequest.newCall(builder.post(body).build()).execute();

            if (response != null) {
                Map<String, String> headers = new HashMap<>();
                Headers heads = response.headers();
                if (heads != null) {
                    for (int i = 0; i < heads.size(); i++) {
                        headers.put(heads.name(i), heads.value(i));
                    }
                }
                return new CacheResponse(response.isSuccessful(), response.code(),
                        response.message(), headers, response.body().string(), response.requestTime(),
                        response.responseTime());
            }
        } catch (Throwable e) {
            // Any Throwable, including one from reading the body, becomes a failed CacheResponse
            // with code 5001 and the exception message.
            return new CacheResponse(false, 5001, e.getMessage(), null, StringDecoder.decodeString(""), 1, 1);
        }
        // Reached only when the call returned a null response, so callers of execute must handle
        // null as well as failed responses.
        return null;
    }
}
