/*
 * Builder for SettingsMessage2 messages, seeded with that message type's default instance.
 */
package app.ads4;

/** A builder for {@link SettingsMessage2}s. */
public final class DefaultTaskHolder2
    extends app.ads4.MessageBuilder<app.ads4.SettingsMessage2, app.ads4.DefaultTaskHolder2> {
  public DefaultTaskHolder2() {
    super(SettingsMessage2.getDefaultInstance());
  }
}
