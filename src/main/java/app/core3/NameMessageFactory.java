/*
 * Builder for NamedValueMessage, seeded from its default instance.
 */
package app.core3;

public final class NameMessageFactory
    extends GeneratedBuilder<NamedValueMessage, NameMessageFactory>
    implements MessageFactory {
  public NameMessageFactory() {
    super(NamedValueMessage.getDefaultInstance());
  }
}
