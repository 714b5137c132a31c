/*
 * Each constructor passes a different default message instance to MessageBuilder, picked by
 * overload; the arguments themselves are ignored.
 */
package app.ads4;

public final class RequestHolder extends MessageBuilder implements MessageAccessor {
    public RequestHolder() {
        super(Policy.getDefaultInstance());
    }

    public RequestHolder(int variant) {
        super(KeysetProto.getDefaultInstance());
    }

    public RequestHolder(com.anythink.expressad.playercommon.FNpy_2 playerTag) {
        super(SignalMessage2.getDefaultInstance());
    }

    public RequestHolder(Object tag) {
        super(TimedMessage.getDefaultInstance());
    }
}
