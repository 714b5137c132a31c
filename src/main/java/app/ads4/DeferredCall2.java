/*
 * Holds a stream target, stream id and timestamp until a listener is available, then onResult
 * casts its argument to ConnectionListener and passes those three values to onHeadersReceived.
 */
package app.ads4;

public final class DeferredCall2 implements ResultCallback2 {
    public final ConnectionTarget target;
    public final int streamId;
    public final long timestamp;

    public DeferredCall2(ConnectionTarget target, int streamId, long timestamp, long extraValue) {
        this.target = target;
        this.streamId = streamId;
        this.timestamp = timestamp;
    }

    @Override
    public final void onResult(Object connectionListener) {
        ConnectionTarget sourceByte = this.target;
        int hsid = this.streamId;
        long sequenceNumber = this.timestamp;

        ((ConnectionListener) connectionListener).onHeadersReceived(sourceByte, hsid, sequenceNumber);
    }
}
