/*
 * Both constructors start from ConfigMessage's default instance; the int argument is not read.
 */
package app.ads4;

/**
 * Builder for {@link ConfigMessage}.
 */
public final class ConfigBuilder2 extends MessageBuilder implements MessageAccessor {
  public ConfigBuilder2() {
    super(ConfigMessage.getDefaultInstance());
  }

  public ConfigBuilder2(int marker) {
    super(ConfigMessage.getDefaultInstance());
  }
}
