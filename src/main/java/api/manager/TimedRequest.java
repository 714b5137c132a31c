/*
 * Immutable description of a telemetry operation with its type, delay in milliseconds and retry
 * count, all fixed at construction.
 */
package api.manager;

import app.gms.TelemetryItem;

public final class TimedRequest {
    public final TelemetryItem operation;
    public final int retryCount;
    public final long delayMillis;
    public final int type;

    public TimedRequest(TelemetryItem operation, int type, long delayMillis, int retryCount) {
        this.operation = operation;
        this.type = type;
        this.delayMillis = delayMillis;
        this.retryCount = retryCount;
    }
}
