/*
 * Shared instances that either report a flag from ProviderHolder when asked for a value or, as a
 * callback, tell a video lifecycle listener that playback started.
 */
package app.sync2;

import com.google.android.gms.ads.VideoController;

import java.util.List;

import app.core3.ProviderHolder;

import app.ads4.Callback2;

public final class VideoStartNotifier implements ServiceSupplier, Callback2 {
   public static final VideoStartNotifier SECOND_INSTANCE = new VideoStartNotifier();
   public static final VideoStartNotifier INSTANCE = new VideoStartNotifier();

   @Override
   public final Object provideValue() {
      // reading the registry makes sure its class is initialised first
      List registered = CacheSettings.registry;
      return ProviderHolder.INSTANCE.get().isFlagElevenEnabled();
   }

   /**
    * The argument must be a VideoController.VideoLifecycleCallbacks; anything else fails the cast
    * with a ClassCastException.
    */
   @Override
   public final void invoke(Object provider) {
      ((VideoController.VideoLifecycleCallbacks) provider).onVideoStart();
   }
}
