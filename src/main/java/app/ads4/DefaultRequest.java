/*
 * Builder that starts from SerializedMessage's default instance; the int constructor's argument is
 * ignored.
 */
package app.ads4;

public final class DefaultRequest extends MessageBuilder implements MessageAccessor {
  public DefaultRequest() {
    super(SerializedMessage.getDefaultInstance());
  }

  public DefaultRequest(int ignored) {
    super(SerializedMessage.getDefaultInstance());
  }
}
