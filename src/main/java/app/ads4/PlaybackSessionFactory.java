/*
 * Gets a playback session ID from the platform MediaMetricsManager and wraps it in a
 * SessionHolder. It can also register the metrics collector as a listener on the player's listener
 * set.
 */
package app.ads4;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

public final class PlaybackSessionFactory {

    public static SessionHolder createSession(Context context, PlayerHost params, boolean registerListener) {
        MediaMetricsManager systemService = (MediaMetricsManager) context.getSystemService(StringTable.StringLookup.decodeString(""));
        PlaybackMetricsCollector session = systemService == null ? null : new PlaybackMetricsCollector(context, systemService.createPlaybackSession());
        // If the metrics service lookup returns null, Logs.logUnavailable is called and the holder
        // gets LOG_SESSION_ID_NONE instead of a real ID.
        if (session == null) {
            StringTable.StringLookup.decodeString("");
            StringTable.StringLookup.decodeString("");
            Logs.logUnavailable();
            return new SessionHolder(LogSessionId.LOG_SESSION_ID_NONE);
        }
        if (registerListener) {
            ListenerSet set2 = params.settings.listenerSet;
            // A released listener set gets no new entry, but the real session ID is still
            // returned.
            if (!set2.released) {
                set2.listeners.add(new ListenerEntry(session));
            }
        }
        return new SessionHolder(session.session.getSessionId());
    }
}
