/*
 * Builds AdSettingsMessage2 starting from its default instance; both constructors are identical
 * because the int argument is ignored.
 */
package app.ads4;

/** A builder for {@link AdSettingsMessage2}s. */
public final class AdSettingsBuilder
    extends app.ads4.MessageBuilder<
        app.ads4.AdSettingsMessage2, app.ads4.AdSettingsBuilder> {
  public AdSettingsBuilder() {
    super(AdSettingsMessage2.getDefaultInstance());
  }

  public AdSettingsBuilder(int unused) {
    super(AdSettingsMessage2.getDefaultInstance());
  }
}
