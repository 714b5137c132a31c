/*
 * Both constructors start from SignalMessage's default instance; the int marker argument is not
 * read.
 */
package app.ads4;

/**
 * Builder for {@link SignalMessage}.
 */
public final class SignalBuilder extends MessageBuilder implements MessageAccessor {
  public SignalBuilder() {
    super(SignalMessage.getDefaultInstance());
  }

  public SignalBuilder(int marker) {
    super(SignalMessage.getDefaultInstance());
  }
}
