/*
 * Sends a GET request, either synchronously through execute or asynchronously through enqueue, and
 * maps the response into a CacheResponse. Unless setRawUrl(true) was called, the URL is parsed and
 * rebuilt from its scheme, host and encoded path, and its query parameters are merged with those
 * added through addParam. Both paths then apply prepareBuilder, the ClientConfig held in client
 * and the tag before building the call. The params map is instance state, so parameters merged in
 * by one execute or enqueue call remain for later calls on the same object.
 */
package com.bytedance.sdk.component.download.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.http.client.Call2;
import com.bytedance.sdk.component.http.client.Callback2;
import com.bytedance.sdk.component.http.client.ClientConfig;
import com.bytedance.sdk.component.http.client.Headers;
import com.bytedance.sdk.component.http.client.HttpContext;
import com.bytedance.sdk.component.http.client.Request2;
import com.bytedance.sdk.component.http.client.Response2;
import com.bytedance.sdk.component.http.client.Url;
import com.bytedance.sdk.component.net.CacheResponse;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.net.diagnostics.DebugLog;

import strings.StringDecoder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UrlRequest extends BaseRequest {
    /**
     * The two configs differ only in the shared() builder step; client starts as sharedClient and
     * nothing in this class reassigns it.
     */
    public static final ClientConfig sharedClient = new ClientConfig.Builder().shared().build();
    public static final ClientConfig plainClient = new ClientConfig.Builder().build();
    private ClientConfig client = sharedClient;
    // When true, the URL is sent as given instead of being rebuilt with the query parameters.
    private boolean rawUrl = false;
    /**
     * Query parameters keyed by name; in a HashMap a repeated key keeps its last value, and
     * parameters are sent in hash order, not insertion order.
     */
    private Map<String, String> params = new HashMap<>();

    public UrlRequest(HttpContext tag) {
        super(tag);
    }

    @Override
    public CacheResponse execute() {
        CacheResponse cacheResponse = null;

        try {
            Request2.Builder builder2 = new Request2.Builder();

            // In raw mode url goes to the builder unchanged, so values added through addParam are
            // not sent at all.
            if (rawUrl) {
                builder2.url(url);
            } else {
                Url.Builder builder = new Url.Builder();

                // Uri.parse throws on a null url; the catch below swallows that, so execute then
                // returns null.
                Uri uri = Uri.parse(url);

                builder.scheme(uri.getScheme());
                builder.host(uri.getHost());

                // The encoded path keeps its percent escapes so they are not encoded twice; when
                // it starts with the decoded prefix, the first character is cut off before it is
                // passed to encodedPath.
                String path = uri.getEncodedPath();
                if (!TextUtils.isEmpty(path)) {
                    if (path.startsWith(StringDecoder.decodeString(""))) {
                        path = path.substring(1);
                    }
                    builder.encodedPath(path);
                }

                // Values from the URL overwrite addParam values with the same key, e.g.
                // addParam("a", "1") with "?a=2" sends a=2; getQueryParameter returns only the
                // first value, so "?a=1&a=2" sends a=1.
                Set<String> querys = uri.getQueryParameterNames();
                if (querys != null && querys.size() > 0) {
                    for (String key : querys) {
                        params.put(key, uri.getQueryParameter(key));
                    }
                }
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Entries with an empty key are skipped, and a null value is sent as an empty
                    // string, giving "key=".
                    if (!TextUtils.isEmpty(key)) {
                        if (value == null) {
                            value = "";
                        }
                        builder.addQueryParameter(key, value);
                    }
                }

                builder2.url(builder.build());
            }

            prepareBuilder(builder2);
            builder2.config(client);
            builder2.tag(getTag());

            // execute() blocks the calling thread until the response arrives.
            Response2 response = BaseRequest.newCall(builder2.get().build()).execute();

            if (response != null) {
                Map<String, String> headers = new HashMap<>();
                Headers heads = response.headers();
                if (heads != null) {
                    for (int i = 0; i < heads.size(); i++) {
                        headers.put(heads.name(i), heads.value(i));
                    }
                }

                cacheResponse = new CacheResponse(response.isSuccessful(), response.code(),
                        response.message(), headers, response.body().string(), response.requestTime(),
                        response.responseTime());

            }
        } catch (Throwable e) {
            // Every Throwable is printed and swallowed, so a null return means either a null
            // response or a failure anywhere in building, sending or reading.
            e.printStackTrace();
        }

        return cacheResponse;
    }

    @Override
    public void enqueue(DownloadListener2 listener) {
        try {
            Request2.Builder builder2 = new Request2.Builder();

            if (rawUrl) {
                builder2.url(url);
            } else {
                Url.Builder builder = new Url.Builder();
                Uri uri = Uri.parse(url);
                builder.scheme(uri.getScheme());
                builder.host(uri.getHost());
                String path = uri.getEncodedPath();
                if (!TextUtils.isEmpty(path)) {
                    if (path.startsWith(StringDecoder.decodeString(""))) {
                        path = path.substring(1);
                    }
                    builder.encodedPath(path);
                }
                Set<String> querys = uri.getQueryParameterNames();
                if (querys != null && querys.size() > 0) {
                    for (String key : querys) {
                        params.put(key, uri.getQueryParameter(key));
                    }
                }
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        if (value == null) {
                            value = "";
                        }
                        StringDecoder.decodeString("");
                        builder.addQueryParameter(key, value);
                    }
                }
                builder2.url(builder.build());
            }
            prepareBuilder(builder2);
            builder2.config(client);
            builder2.tag(getTag());

            Request2 request2 = builder2.get().build();
            BaseRequest.newCall(request2).enqueue(new Callback2() {
                @Override
                public void onFailure(Call2 call, IOException e) {
                    if (listener != null) {
                        listener.onFailure(UrlRequest.this, e);
                    }
                }

                @Override
                public void onResponse(Call2 call, Response2 response) throws IOException {
                    if (listener != null) {
                        // Unlike PostRequest, a null response here produces no callback at all,
                        // and an exception from body().string() propagates out of onResponse
                        // instead of reaching listener.onFailure.
                        Map<String, String> headers = new HashMap<>();
                        if (response != null) {
                            Headers heads = response.headers();
                            if (heads != null) {
                                for (int i = 0; i < heads.size(); i++) {
                                    headers.put(heads.name(i), heads.value(i));
                                }
                            }
                            CacheResponse cacheResponse = new CacheResponse(response.isSuccessful(), response.code(),
                                    response.message(), headers, response.body().string(), response.requestTime(),
                                    response.responseTime());
                            listener.onResponse(UrlRequest.this, cacheResponse);
                        }

                    }
                }
            });
        } catch (Throwable e) {
            // Here the stack trace is printed only when DebugLog is enabled, whereas execute
            // always prints it; the listener still receives the message as an IOException.
            if (DebugLog.isEnabled()) {
                e.printStackTrace();
            }

            if (listener != null) {
                listener.onFailure(this, new IOException(e.getMessage()));
            }
        }
    }

    /**
     * A null key is rejected with a debug log and not stored; a null value is accepted and later
     * sent as an empty string.
     */
    public void addParam(String key, String value) {
        if (key == null) {
            DebugLog.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            return;
        }
        params.put(key, value);
    }

    /**
     * Read when execute or enqueue builds the request, so it must be set before those calls to
     * take effect.
     */
    public void setRawUrl(boolean rawUrl) {
        this.rawUrl = rawUrl;
    }
}
