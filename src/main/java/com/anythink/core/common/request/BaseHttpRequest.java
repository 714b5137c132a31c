/*
 * Base for HTTP requests run on a TaskExecutor: subclasses supply the URL, headers, body, signing
 * key and parsing through abstract hooks. load queues a RequestTask that reports back through the
 * notify methods. Two fields are shared with the task: load resets cancelled and stores listener
 * before queueing, the task reads cancelled at fixed points, and each notify method reads listener
 * when it fires. buildSignedBody turns the body and header JSON into a signed JSON string for
 * gzipCompress, and getResponseStream undoes gzip on replies.
 */
package com.anythink.core.common.request;

import Rq.lTqGMF_2;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.common.stats.EncodeUtil;
import com.anythink.core.common.stats.HashUtil;
import com.anythink.core.common.task.TaskExecutor;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public abstract class BaseHttpRequest {
    private static final String RESERVED_VALUE = lTqGMF_2.MYTYb1x("");
    public LoadListener listener;
    public boolean cancelled;

    public BaseHttpRequest() {
    }

    /**
     * Queues like load but leaves cancelled and listener as they were, so an earlier cancel or
     * listener still applies.
     */
    private void startRequest(int i) {
        RequestTask requestTask = new RequestTask(this, i);
        if (isPriority()) {
            TaskExecutor.getInstance().execute(requestTask, 1);
        } else {
            TaskExecutor.getInstance().execute(requestTask, 2);
        }
    }

    /**
     * Null or empty input gives null. If writing fails, the trace is printed and whatever bytes
     * reached the buffer are returned, which may be an empty array.
     */
    public static byte[] gzipCompress(String str) {
        if (str == null || str.length() == 0) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            OutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(str.getBytes(lTqGMF_2.MYTYb1x("")));
            gZIPOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * The flag and listener are set before queueing because the task reads both on a worker
     * thread. Priority requests go to queue 1 and the rest to queue 2.
     */
    public void load(int i, LoadListener loadListener) {
        this.cancelled = false;
        this.listener = loadListener;
        RequestTask requestTask = new RequestTask(this, i);
        if (isPriority()) {
            TaskExecutor.getInstance().execute(requestTask, 1);
        } else {
            TaskExecutor.getInstance().execute(requestTask, 2);
        }
    }

    // Builds the JSON request body, signed over the sorted parameters
    public String buildSignedBody() {
        HashMap hashMap = new HashMap();
        String encode = EncodeUtil.encode(getBodyJson().toString());
        String encode2 = EncodeUtil.encode(getHeaderJson().toString());
        hashMap.put(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
        hashMap.put(lTqGMF_2.MYTYb1x(""), encode);
        hashMap.put(lTqGMF_2.MYTYb1x(""), encode2);
        // Keys are sorted so the signed string does not depend on HashMap iteration order. For
        // keys a < b < c it reads a, key-value separator, value of a, pair separator, b, and so
        // on.
        ArrayList arrayList = new ArrayList(hashMap.size());
        arrayList.addAll(hashMap.keySet());
        Collections.sort(arrayList);
        StringBuilder sb = new StringBuilder();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (sb.length() > 0) {
                sb.append(lTqGMF_2.MYTYb1x(""));
            }
            sb.append(str);
            sb.append(lTqGMF_2.MYTYb1x(""));
            sb.append(hashMap.get(str));
        }
        lTqGMF_2.MYTYb1x("");
        // The hash covers getAppKey() followed by the joined string. It is stored under its own
        // key after the join, so it is not part of what it signs.
        hashMap.put(lTqGMF_2.MYTYb1x(""), HashUtil.hash(getAppKey() + sb.toString()));
        // Extra params are merged after signing, so they are not covered by the hash and can
        // overwrite a signed entry with the same key.
        if (getExtraParams() != null) {
            hashMap.putAll(getExtraParams());
        }
        Set keySet = hashMap.keySet();
        JSONObject jSONObject = new JSONObject();
        try {
            Iterator it2 = keySet.iterator();
            while (it2.hasNext()) {
                String str2 = (String) it2.next();
                // Values go through String.valueOf, so a null extra value becomes the text null.
                jSONObject.put(str2, String.valueOf(hashMap.get(str2)));
            }
            return jSONObject.toString();
        } catch (Exception unused) {
            return null;
        } catch (OutOfMemoryError unused2) {
            System.gc();
            return null;
        }
    }

    /**
     * Builds an AdError from the timeout message and tells the listener if one is set. It then
     * always calls the subclass onError hook.
     */
    public final void notifyConnectTimeout(int i, ConnectTimeoutException connectTimeoutException) {
        String message = connectTimeoutException.getMessage();
        AdError errorCode = ErrorCode.getErrorCode(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""), message);
        LoadListener loadListener = this.listener;
        if (loadListener != null) {
            loadListener.onLoadError(i, lTqGMF_2.MYTYb1x(""), errorCode);
        }
        onError(errorCode);
    }

    public final void notifyLoadError(int i, String str, AdError adError) {
        LoadListener loadListener = this.listener;
        if (loadListener != null) {
            loadListener.onLoadError(i, str, adError);
        }
        onError(adError);
    }

    /**
     * Unlike the error paths, cancellation does not call onError.
     */
    public final void notifyLoadCanceled(int i) {
        LoadListener loadListener = this.listener;
        if (loadListener != null) {
            loadListener.onLoadCanceled(i);
        }
    }

    public void notifyLoadFinish(int i, Object obj) {
        LoadListener loadListener = this.listener;
        if (loadListener != null) {
            loadListener.onLoadFinish(i, obj);
        }
    }

    /**
     * Returns null for a null connection. If getInputStream throws, the stream is null, the gzip
     * check below fails inside its try, and that null is returned. A header value that does not
     * match the expected one returns the raw stream unchecked.
     */
    public static InputStream getResponseStream(HttpURLConnection httpURLConnection) {
        if (httpURLConnection == null) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = httpURLConnection.getInputStream();
        } catch (Exception unused) {
        }
        String headerField = httpURLConnection.getHeaderField(lTqGMF_2.MYTYb1x(""));
        if (!lTqGMF_2.MYTYb1x("").equalsIgnoreCase(headerField)) {
            return inputStream;
        }
        try {
            byte[] bArr = new byte[2];
            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            // mark and reset keep the two peeked bytes in the stream, so the decoder or the caller
            // still reads from the start.
            bufferedInputStream.mark(2);
            int read = bufferedInputStream.read(bArr);
            bufferedInputStream.reset();
            // Only unzip when the stream starts with the gzip magic number
            int i = (bArr[0] & 255) | ((bArr[1] & 255) << 8);
            // Bytes are combined little-endian: 0x1F then 0x8B gives 0x1F | 0x8B << 8 = 35615. An
            // empty stream (read -1) is returned unwrapped, and so is a one-byte stream, whose
            // second byte stays 0.
            return (read == -1 || i != 35615) ? bufferedInputStream : new GZIPInputStream(bufferedInputStream);
        } catch (Exception unused2) {
            return inputStream;
        }
    }

    private void cancel() {
        this.cancelled = true;
    }

    public abstract Context getContext();

    public abstract String getUrl();

    public abstract void onError(AdError adError);

    public abstract Object parseResponse(String str);

    public abstract byte[] getPostBody();

    /**
     * The default body comes from RequestDataBuilder with the retry count, which is 0 unless
     * overridden.
     */
    public JSONObject getBodyJson() {
        return RequestDataBuilder.buildDeviceInfo(getRetryCount());
    }

    public JSONObject getHeaderJson() {
        return RequestDataBuilder.buildRequestInfo();
    }

    public abstract String getAppId();

    public abstract String getAppKey();

    public abstract Map<String, Object> getExtraParams();

    public abstract Map<String, String> getHeaders();

    public abstract int getRequestType();

    public abstract String getRequestName();

    public abstract void onRequestError(AdError adError);

    public int getRetryCount() {
        return 0;
    }

    /**
     * False hands parseResponse the raw body; true makes RequestTask unwrap a JSON envelope first.
     */
    public boolean isJsonResponse() {
        return false;
    }

    public abstract boolean isCacheable();

    public boolean isPriority() {
        return false;
    }
}
