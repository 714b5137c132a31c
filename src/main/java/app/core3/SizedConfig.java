/*
 * Builder seeded with ConfigMessage2's default instance, adding nothing to GeneratedBuilder.
 */
package app.core3;

public final class SizedConfig extends GeneratedBuilder implements MessageFactory2 {
  public SizedConfig(int size) {
    super(ConfigMessage2.getDefaultInstance());
  }
}
