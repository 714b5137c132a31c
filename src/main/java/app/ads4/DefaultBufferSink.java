/*
 * Wraps ProtoMessage2's default instance; the second constructor ignores its int.
 */
package app.ads4;

public final class DefaultBufferSink extends default_ImplementationMsg {
    public DefaultBufferSink() {
        super(ProtoMessage2.getDefaultInstance());
    }

    public DefaultBufferSink(int i) {
        super(ProtoMessage2.getDefaultInstance());
    }
}
