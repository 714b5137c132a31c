/*
 * A message builder that starts from ProtoConfig3's default instance, whichever constructor is
 * used.
 */
package app.ads4;

public final class EmptyMessageBuilder extends MessageBuilder implements MessageAccessor {
    public EmptyMessageBuilder() {
        super(ProtoConfig3.getDefaultInstance());
    }

    // The argument is ignored.
    public EmptyMessageBuilder(int ignored) {
        super(ProtoConfig3.getDefaultInstance());
    }
}
