/*
 * Proto builder seeded with the DefaultAltInstances default instance; the int constructor ignores
 * its argument.
 */
package app.ads4;

public final class DefaultHolderAlt extends ProtoBuilderBase implements Marker {
   public DefaultHolderAlt() {
      super(DefaultAltInstances.defaultInstance());
   }

   public DefaultHolderAlt(int unused) {
      super(DefaultAltInstances.defaultInstance());
   }
}
