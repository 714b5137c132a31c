/*
 * Adapts the ResultCallback interface by passing every result, unchanged, to the owning
 * CacheResponseHandler's handleResponse.
 */
package app.sync2;

import java.util.Map;

public final class LogForwarder implements ResultCallback {

    public final CacheResponseHandler owner;

    public LogForwarder(CacheResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(String endpoint, int statusCode, Throwable failure, byte[] response, Map headers) {
        owner.handleResponse(endpoint, statusCode, failure, response, headers);
    }
}
