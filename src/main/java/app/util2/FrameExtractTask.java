/*
 * Background task that takes the frame nearest a time from a media path using
 * MediaMetadataRetriever. It hands the bitmap, or null after any failure, to the callback on the
 * main thread.
 */
package app.util2;

import app.sync2.DebugLog;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import java.util.HashMap;

public final class FrameExtractTask extends AsyncTask<String, Void, Bitmap> {

    public BitmapCallback callback;

    public long timeMs;

    public FrameExtractTask(final BitmapCallback callback, final long timeMs) {
        this.callback = callback;
        this.timeMs = timeMs;
    }

    @Override
    public final Bitmap doInBackground(final String... params) {
        Bitmap bitmap = null;
        try {
            final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            final String path = params[0];
            // Paths with the decoded prefix use the overload that takes request headers, given
            // here as an empty map.
            if (path.startsWith(DebugLog.decodeString(""))) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            // timeMs is scaled to microseconds, the unit getFrameAtTime expects. OPTION_CLOSEST
            // picks the nearest frame, not only sync frames.
            bitmap = retriever.getFrameAtTime(timeMs * 1000L,
                MediaMetadataRetriever.OPTION_CLOSEST);
            retriever.release();
        } catch (Throwable t) {
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        }
        return bitmap;
    }

    @Override
    public final void onPostExecute(final Bitmap result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onBitmapLoaded(result);
        }
    }
}
