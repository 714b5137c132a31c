/*
 * Downloads a URL's full body into memory over HttpURLConnection and wraps the result in a
 * NetResponse. Headers are collected only when the request asks for them. On success the code is
 * 200 with the body set. A malformed URL or I/O failure leaves code 0, a null body and the
 * exception's message.
 */
package com.bytedance.sdk.component.d.network;

import strings.StringDecoder2;

import com.bytedance.sdk.component.loader.Downloader;
import com.bytedance.sdk.component.loader.Request2;
import com.bytedance.sdk.component.loader.Response2;
import com.bytedance.sdk.component.hash.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpDownloader implements Downloader {

    @Override
    public Response2 download(Request2 request) {
        return fetch(request);
    }

    /**
     * Callers tell success from failure by the code, which stays 0 and leaves body null whenever
     * the catch blocks run.
     */
    public NetResponse<byte[]> fetch(Request2 request) {
        byte[] body = null;
        int code = 0;
        String message = StringDecoder2.decodeString("");
        Map<String, String> headers = null;
        InputStream inputStream = null;
        ByteArrayOutputStream output = null;
        try {
            // Only MalformedURLException and IOException are caught; other exceptions propagate
            // after the finally block closes the streams.
            HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            conn.setRequestMethod(StringDecoder2.decodeString(""));
            // Each timeout is 5000 ms, and the read timeout applies to each blocking read, not to
            // the whole download.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.connect();
            inputStream = conn.getInputStream();
            byte[] buf = new byte[1024];
            output = new ByteArrayOutputStream();
            int len;
            // The whole body accumulates in memory through 1024-byte reads until read returns -1.
            while ((len = inputStream.read(buf)) != -1) {
                output.write(buf, 0, len);
            }
            // The code is set only after the full body has been read, not taken from the response.
            // HttpURLConnection throws IOException from getInputStream for error statuses, so
            // those end with code 0.
            code = 200;
            body = output.toByteArray();
            // Headers are read only after the body succeeded and only when the request needs them.
            if (request.isHeaderRequired()) {
                headers = extractHeaders(conn);
            }
        } catch (MalformedURLException e) {
            StringDecoder2.decodeString("");
            StringDecoder2.decodeString("");
            e.getMessage();
            message = e.getMessage();
        } catch (IOException e) {
            StringDecoder2.decodeString("");
            StringDecoder2.decodeString("");
            e.getMessage();
            message = e.getMessage();
        } finally {
            StreamUtils.close(inputStream);
            StreamUtils.close(output);
        }
        return new NetResponse<>(code, body, message, headers);
    }

    /**
     * Only the first value of each header is kept, and names with null or empty value lists are
     * skipped.
     */
    private Map<String, String> extractHeaders(HttpURLConnection conn) {
        Map<String, String> headers = new HashMap<>();
        final Map<String, List<String>> headerFields = conn.getHeaderFields();
        for (String key : headerFields.keySet()) {
            final List<String> fieldValue = headerFields.get(key);
            if(fieldValue != null && fieldValue.size()>0){
                headers.put(key,fieldValue.get(0));
            }
        }
        return headers;
    }
}
