/*
 * Creates a RequestHandler from a numeric code and a headers JSON string.
 */
package app.ads4;

public interface ResponseFactory {
    RequestHandler createResponse(int code, String headersJson);
}
