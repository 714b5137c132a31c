/*
 * Starts a MessageBuilder from ProtoConfig2's default instance; both constructors behave
 * identically.
 */
package app.ads4;

public final class DefaultSettings extends MessageBuilder {
  public DefaultSettings() {
    super(ProtoConfig2.getDefaultInstance());
  }

  public DefaultSettings(int ignored) {
    super(ProtoConfig2.getDefaultInstance());
  }
}
