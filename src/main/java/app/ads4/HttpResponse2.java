/*
 * Immutable holder for one HTTP response: status code, header list, content length and the body
 * stream. The body is stored as a plain InputStream, so ConnectionStream must be an InputStream
 * type.
 */
package app.ads4;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class HttpResponse2 {
    public final int contentLength;
    public final InputStream body;
    public final List headers;
    public final int statusCode;

    public HttpResponse2(int statusCode, ArrayList headers, int contentLength, ConnectionStream body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.body = body;
    }
}
