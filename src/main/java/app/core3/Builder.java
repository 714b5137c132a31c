/*
 * Builder for SettingsMessage, seeded from its default instance; the int constructor ignores its
 * argument.
 */
package app.core3;

public final class Builder
    extends GeneratedBuilder<SettingsMessage, Builder>
    implements MessageFactory {
  public Builder() {
    super(SettingsMessage.getDefaultInstance());
  }

  public Builder(int unused) {
    super(SettingsMessage.getDefaultInstance());
  }
}
