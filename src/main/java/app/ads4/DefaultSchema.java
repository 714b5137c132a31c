/*
 * Builder seeded from SchemaMessage's default instance; both constructors do the same.
 */
package app.ads4;

public final class DefaultSchema extends MessageBuilder {

  public DefaultSchema() {
    super(SchemaMessage.getDefaultInstance());
  }

  // The argument is not used.
  public DefaultSchema(int ignored) {
    super(SchemaMessage.getDefaultInstance());
  }
}
