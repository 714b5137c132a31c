/*
 * Receives a loaded bitmap; FrameExtractTask may pass null.
 */
package app.util2;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapLoaded(final Bitmap bitmap);

}
