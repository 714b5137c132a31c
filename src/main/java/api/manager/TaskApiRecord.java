/*
 * Immutable record pairing a TaskApiCall2, held as an ApiCall, with a request id and an ApiWrapper
 * listener.
 */
package api.manager;

import app.signin.api.ApiWrapper;

public final class TaskApiRecord {
    public final ApiCall apiCall;
    public final int requestId;
    public final ApiWrapper<?> listener;

    public TaskApiRecord(TaskApiCall2 apiCall, int requestId, ApiWrapper listener) {
        this.apiCall = apiCall;
        this.requestId = requestId;
        this.listener = listener;
    }
}
