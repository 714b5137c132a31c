/*
 * Builder seeded with the default SettingsSnapshot, adding nothing to GeneratedBuilder.
 */
package app.core3;

public final class DefaultConfig2 extends GeneratedBuilder implements MessageFactory2 {
  public DefaultConfig2() {
    super(SettingsSnapshot.getDefaultInstance());
  }
}
