/*
 * Runnable that does one of four jobs picked by kind, and each job casts payload to a different
 * type. Kind 0 disconnects a ClientHolder's client and flushes pending Binder commands. Kind 1
 * refreshes an AdContainerView's overlay bitmap from its player view and times the copy. Kind 2
 * and any other value report error code 6 to an error listener.
 */
package app.ads4;

import android.os.Binder;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;

public final class TaskRunner6 implements Runnable {
  public final int kind;
  public final Object payload;

  public TaskRunner6(Object payload, int kind) {
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final void run() {
    // A payload whose type does not match kind throws ClassCastException.
    switch (kind) {
      case 0:
        {
          ClientHolder handler = (ClientHolder) payload;
          // With a null client this task does nothing.
          if (handler.client != null) {
            handler.client.disconnect();
            Binder.flushPendingCommands();
          }
          return;
        }

      case 1:
        {
          AdContainerView adContainer = (AdContainerView) payload;
          // The preview image is removed only while the container is visible and the image is
          // still attached to a parent.
          if (adContainer.isVisibleToUser && (adContainer.previewImage.getParent() != null)) {
            adContainer.container.removeView(adContainer.previewImage);
          }
          if ((adContainer.playerView != null) && (adContainer.overlayBitmap != null)) {
            // The timing covers only the getBitmap copy; a non-null result marks the bitmap dirty.
            long startTime = zzt.zzB().elapsedRealtime();
            if (adContainer.playerView.getBitmap(adContainer.overlayBitmap) != null) {
              adContainer.bitmapDirty = true;
            }
            long elapsed = zzt.zzB().elapsedRealtime() - startTime;
            if (zze.zzc()) {
              zze.zza(
                  DebugLog.decoder.decodeString(
                          "")
                      + elapsed
                      + DebugLog.decoder.decodeString(
                          ""));
            }
            // If the copy took longer than reportIntervalMillis, for example 30 ms against a limit
            // of 20, the overlay bitmap is dropped, so later runs skip this block. In that case
            // the listener, if set, gets the elapsed time as a string.
            if (elapsed > adContainer.reportIntervalMillis) {
              AdLog.logWarning(
                  DebugLog.decoder.decodeString(
                      ""));
              adContainer.bitmapEnabled = false;
              adContainer.overlayBitmap = null;
              AdRequestConfig listener = adContainer.listener;
              if (listener != null) {
                listener.onEvent(
                    DebugLog.decoder.decodeString(
                        ""),
                    Long.toString(elapsed));
              }
            }
          }
          return;
        }

      case 2:
        ((AdapterCallbacks) payload).session.errorListener.onError(
            ErrorResponses.create(6, null, null));
        return;

      default:
        ((LoadErrorRelay) payload).errorListener.onError(ErrorResponses.create(6, null, null));
        return;
    }
  }
}
