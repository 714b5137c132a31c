/*
 * Message builder seeded with the default ProtoRequest instance; the int constructor ignores its
 * argument.
 */
package app.ads4;

public final class AltFieldSource extends MessageBuilder implements MessageAccessor {
   public AltFieldSource() {
      super(ProtoRequest.getDefaultInstance());
   }

   public AltFieldSource(int unused) {
      this();
   }
}
