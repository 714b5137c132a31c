/*
 * Thin MessageBuilder subclass whose two constructors differ only in the object passed to super.
 */
package app.ads4;

public final class DefaultTrackOutput extends MessageBuilder implements MessageAccessor {
   public DefaultTrackOutput() {
      super(Clock.create());
   }

   /**
    * The variant argument is not read.
    */
   public DefaultTrackOutput(int variant) {
      super(DefaultMessages.create());
   }
}
