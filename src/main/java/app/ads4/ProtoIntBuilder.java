/*
 * Message builder seeded with ProtoIntMessage's default instance; the int constructor ignores its
 * argument.
 */
package app.ads4;

public final class ProtoIntBuilder extends MessageBuilder implements InterfaceIdentifier {
    public ProtoIntBuilder() {
        super(ProtoIntMessage.getDefaultInstance());
    }

    public ProtoIntBuilder(int i) {
        super(ProtoIntMessage.getDefaultInstance());
    }
}
