/*
 * Message builder seeded with the default ProtoConfig instance; the int constructor ignores its
 * argument and delegates.
 */
package app.ads4;

public final class DefaultFieldSource extends MessageBuilder implements MessageAccessor {
   public DefaultFieldSource() {
      super(ProtoConfig.getDefaultInstance());
   }

   public DefaultFieldSource(int unused) {
      this();
   }
}
