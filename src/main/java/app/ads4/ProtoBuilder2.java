/*
 * Message builder that starts from ProtoRecord's default instance; the int constructor ignores its
 * argument.
 */
package app.ads4;

public final class ProtoBuilder2 extends MessageBuilder implements MessageAccessor {
    public ProtoBuilder2(int i) {
        super(ProtoRecord.getDefaultInstance());
    }

    public ProtoBuilder2() {
        super(ProtoRecord.getDefaultInstance());
    }
}
