/*
 * Copies the log session id from the holder's session onto the AudioTrack, skipping the call when
 * the id equals LOG_SESSION_ID_NONE.
 */
package app.ads4;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

public final class AudioSessionUtil {
    public static void applyLogSessionId(AudioTrack audioTrack, SessionHolder handler) {
        Session session = handler.session;
        LogSessionId logSessionId = session.logSessionId;
        if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            audioTrack.setLogSessionId(logSessionId);
        }
    }
}
