/*
 * Pairs a RequestPayload with the millisecond time read through zzt.zzB() at construction.
 */
package app.ads4;

import com.google.android.gms.ads.internal.zzt;

public final class TimestampedRequest {
    public final RequestPayload payload;
    public final long timestamp;

    public TimestampedRequest(RequestPayload requestPayload) {
        this.timestamp = zzt.zzB().currentTimeMillis();
        this.payload = requestPayload;
    }
}
