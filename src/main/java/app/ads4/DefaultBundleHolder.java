/*
 * Proto builder seeded with the DefaultBundles default instance; the int constructor ignores its
 * argument.
 */
package app.ads4;

public final class DefaultBundleHolder extends ProtoBuilderBase implements Marker {
   public DefaultBundleHolder() {
      super(DefaultBundles.defaultInstance());
   }

   public DefaultBundleHolder(int unused) {
      super(DefaultBundles.defaultInstance());
   }
}
