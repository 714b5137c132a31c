/*
 * Wraps a response object m and copies its headers into the inherited list once, at construction,
 * so HeaderHolder.findHeader can search them. The status code, a status text and the body stream
 * are read from the wrapped response each time they are asked for. Headers added to the response
 * after construction are not seen.
 */
package net.sydalor;

import app.sync2.DebugLog;

import com.bytedance.sdk.component.b.a.e;
import com.bytedance.sdk.component.b.a.m;

import java.io.InputStream;
import java.util.ArrayList;

import ralvoBex.ConfigParser;

public final class HttpResponseWrapper extends HeaderHolder {
    public m response;

    public HttpResponseWrapper(m response, ResponseMeta meta) {
        this.response = response;
        headers = new ArrayList();
        // A null g() leaves the header list empty; otherwise g.a() is the count and each index i
        // yields one entry built from g.a(i) and g.b(i).
        e g = this.response.g();
        if (g != null) {
            for (int i = 0; i < g.a(); i++) {
                headers.add(new ConfigParser.ConfigEntry(g.a(i), g.b(i)));
            }
        }
        this.meta = meta;
    }

    public final String getHeader(String str) {
        // Calls findHeader twice, so a hit scans the list twice. It returns null when no header
        // has that name.
        return (findHeader(str) != null) ? findHeader(str).value : null;
    }

    // Text for the status code; empty for codes not listed
    public final String getStatusText() {
        // Only the listed codes in the 200, 300, 400 and 500 ranges have text. For example, 207 or
        // 416 fall to the default and return an empty string.
        switch (response.c()) {
            case 200: return DebugLog.decodeString("");
            case 201: return DebugLog.decodeString("");
            case 202: return DebugLog.decodeString("");
            case 203: return DebugLog.decodeString("");
            case 204: return DebugLog.decodeString("");
            case 205: return DebugLog.decodeString("");
            case 206: return DebugLog.decodeString("");
            case 300: return DebugLog.decodeString("");
            case 301: return DebugLog.decodeString("");
            case 302: return DebugLog.decodeString("");
            case 303: return DebugLog.decodeString("");
            case 304: return DebugLog.decodeString("");
            case 305: return DebugLog.decodeString("");
            case 400: return DebugLog.decodeString("");
            case 401: return DebugLog.decodeString("");
            case 402: return DebugLog.decodeString("");
            case 403: return DebugLog.decodeString("");
            case 404: return DebugLog.decodeString("");
            case 405: return DebugLog.decodeString("");
            case 406: return DebugLog.decodeString("");
            case 407: return DebugLog.decodeString("");
            case 408: return DebugLog.decodeString("");
            case 409: return DebugLog.decodeString("");
            case 410: return DebugLog.decodeString("");
            case 411: return DebugLog.decodeString("");
            case 412: return DebugLog.decodeString("");
            case 413: return DebugLog.decodeString("");
            case 414: return DebugLog.decodeString("");
            case 415: return DebugLog.decodeString("");
            case 500: return DebugLog.decodeString("");
            case 501: return DebugLog.decodeString("");
            case 502: return DebugLog.decodeString("");
            case 503: return DebugLog.decodeString("");
            case 504: return DebugLog.decodeString("");
            case 505: return DebugLog.decodeString("");
            default: return "";
        }
    }

    public final InputStream getBodyStream() {
        // Fetches the body through f() on every call rather than keeping a stream of its own.
        return response.f().c();
    }

    public final int getStatusCode() {
        // This is the same value that getStatusText switches on.
        return response.c();
    }
}
