/*
 * Builds a multipart body in two phases that writeBody calls in order. getBody renders each params
 * entry as a boundary line, a decoded header containing the key, and the value. writeTo then
 * streams each FormPart with its own header and either its input stream or its byte array, and
 * ends with a closing boundary. The boundary text is prefix, which is also sent in the header that
 * prepareHeaders adds. Responses are decoded as a string using the charset taken from the response
 * headers.
 */
package com.anythink.expressad.foundation.request.impl;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.common.net.Request;
import com.anythink.expressad.foundation.common.net.Response;
import com.anythink.expressad.foundation.common.net.ResponseListener;
import com.anythink.expressad.foundation.common.net.error.NetworkError;
import com.anythink.expressad.foundation.common.net.model.FormPart;
import com.anythink.expressad.foundation.net.retry.NetworkResponse;
import com.anythink.expressad.foundation.network.CharsetUtils;
import com.anythink.expressad.foundation.util.DebugLogger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 以分段形式上传参数和各个部分的请求
 */
public class MultipartRequest extends Request<String> {
    private static final String TAG = "";
    /**
     * Boundary token shared by the header from prepareHeaders, every separator in getBody and
     * writeTo, and the final terminator; all of them must use this one value.
     */
    private String prefix = DebugLog.decodeString("");
    private Map<String, String> params;
    private FormPart[] parts;

    private MultipartRequest(int method, String url, Map<String, String> params,
                             FormPart[] formPartS, ResponseListener<String> responseListener) {
        super(method, url, responseListener);
        this.params = params;
        this.parts = formPartS;
    }

    @Override
    public final void writeTo(OutputStream outputStream) {
        // The caller must pass a DataOutputStream, as writeBody does; any other stream type throws
        // ClassCastException.
        DataOutputStream ds = (DataOutputStream) outputStream;
        try {
            // A null or empty parts array writes only the final boundary.
            if (parts != null && parts.length > 0) {
                for (FormPart p : parts) {
                    // 每一部分的表头
                    String head = DebugLog.decodeString("") + prefix + "\r\n" +
                            new StringBuilder(DebugLog.decodeString(""))
                                    .append(p.getName()).append(DebugLog.decodeString(""))
                                    .append(p.getFileName()).append(DebugLog.decodeString("")).toString() +
                            new StringBuilder(DebugLog.decodeString(""))
                                    .append(p.getContentType()).append("\r\n\r\n").toString();
                    // getBytes uses the platform default charset, so non-ASCII part names or file
                    // names depend on the device's encoding.
                    ds.write(head.getBytes());
                    if (p.getInputStream() != null) {
                        byte[] buffer = new byte[1024];
                        InputStream input = p.getInputStream();
                        int len = 0;
                        // The running total is kept per part and reported after each read of up to
                        // 1024 bytes. For example, a 2500-byte part reports 1024, 2048 and then
                        // 2500.
                        int numCount = 0;
                        while ((len = input.read(buffer)) != -1) {
                            ds.write(buffer, 0, len);
                            numCount += len;
                            if (listener != null) {
                                listener.onProgress(p.getKey(), numCount);
                            }
                        }
                        // Each stream part is closed here once it has been fully copied.
                        p.getInputStream().close();
                    } else {
                        // Without a stream, the byte array is written whole, so getData must be
                        // non-null in that case.
                        ds.write(p.getData(), 0, p.getData().length);
                    }
                    // CRLF ends each part's data before the next boundary.
                    ds.write("\r\n".getBytes());
                }
            }

            String str = new StringBuilder(DebugLog.decodeString("")).
                    append(prefix).append(DebugLog.decodeString("")).toString();
            // writeBytes writes only the low eight bits of each char.
            ds.writeBytes(str);
            ds.flush();
        } catch (IOException e) {
            // A write failure is logged and reported as error code 2 with no response. It is not
            // rethrown, so performRequest goes on to read a status.
            DebugLogger.logError(TAG, e.getMessage());
            listener.onError(new NetworkError(2, null));
        } finally {
            try {
                // Closing here ends the output; writeBody closes the same stream again afterwards.
                ds.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final byte[] getBody() {
        // params must be non-null. Each entry adds a boundary line, a header with the key, the
        // value and CRLF. getBytes uses the platform default charset.
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            sb.append(DebugLog.decodeString("")).append(prefix).append("\r\n");
            sb.append(new StringBuilder(DebugLog.decodeString(""))
                    .append(entry.getKey()).append(DebugLog.decodeString("")).toString());
            sb.append(entry.getValue());
            sb.append("\r\n");
        }
        return sb.toString().getBytes();
    }

    @Override
    public final void prepareHeaders() {
        // super runs first so the shared headers exist; a header whose value ends with prefix is
        // then added through addHeaders.
        super.prepareHeaders();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(DebugLog.decodeString(""), new StringBuilder(DebugLog.decodeString("")).append(prefix).toString());
        addHeaders(headers);
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Decodes with the charset that CharsetUtils picks from the headers; an unsupported
            // charset name gives error code 8.
            parsed = new String(response.data, CharsetUtils.parseCharset(response.headers));
            return Response.success(parsed, response);
        } catch (UnsupportedEncodingException e) {
            DebugLogger.logError(TAG, e.getMessage());
            return Response.error(new NetworkError(8, response));
        }
    }
}
