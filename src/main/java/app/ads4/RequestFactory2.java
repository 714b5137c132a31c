/*
 * Contract for objects that expose a key and build an ExecutableFuture from a request config and
 * parameters.
 */
package app.ads4;

public interface RequestFactory2 {

    Object getKey();

    ExecutableFuture create(RequestConfig2 config, RequestParams2 params);
}
