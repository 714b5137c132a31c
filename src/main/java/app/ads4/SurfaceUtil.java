/*
 * Applies a frame rate to a surface, logging instead of throwing when the platform call raises
 * IllegalStateException.
 */
package app.ads4;

import android.view.Surface;

public final class SurfaceUtil {
  public static void setFrameRateSafely(Surface surface, float frameRate) {
    // A zero rate gets default compatibility; others are flagged fixed-source.
    int compatibility =
        (frameRate == 0) ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE;
    try {
      surface.setFrameRate(frameRate, compatibility);
    } catch (IllegalStateException e) {
      StringDecoder.DebugLog.decodeString("");
      Logs.logWarningWithThrowable(StringDecoder.DebugLog.decodeString(""), e);
    }
  }

}
