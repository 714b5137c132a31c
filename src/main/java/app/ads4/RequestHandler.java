/*
 * Handler contract: accepts tests a request and config pair, and handle returns a future for it.
 */
package app.ads4;

public interface RequestHandler {

    ExecutableFuture handle(ResultPair config, AdConfig3 request);

    boolean accepts(ResultPair request, AdConfig3 config);
}
