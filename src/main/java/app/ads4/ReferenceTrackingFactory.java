/*
 * Factory that creates AdHttpStream instances for a MediaPlayerImpl and records each one in the
 * player's trackedSources.
 */
package app.ads4;

import java.lang.ref.WeakReference;

public final class ReferenceTrackingFactory implements DataStreamFactory {
    public final MediaPlayerImpl owner;
    public final String userAgent;
    public final boolean useOwner;

    public ReferenceTrackingFactory(MediaPlayerImpl owner, String str, boolean z) {
        this.owner = owner;
        this.userAgent = str;
        this.useOwner = z;
    }

    // Each new stream is registered with the owner through a weak reference.
    @Override
    public final AdDataStream createStream() {
        MediaPlayerImpl player = this.owner;
        String userAgent = this.userAgent;
        boolean useOwner = this.useOwner;
        MediaPlayerImpl listener;
        // The player is passed as the stream's listener only when useOwner is set; otherwise the
        // stream gets null.
        if (useOwner) {
            listener = player;
        } else {
            listener = null;
        }
        // Config values are read on every call, so a change to player.config affects only streams
        // created after it.
        AdConfig config = player.config;
        int i = config.minRetries;
        int i2 = config.maxHeight;
        int i3 = config.bannerHeight;
        AdHttpStream stream = new AdHttpStream(userAgent, listener, i, i2, i3);
        // Weak references let streams that are no longer used be collected, even though the player
        // keeps track of them.
        player.trackedSources.add(new WeakReference<>(stream));
        return stream;
    }
}
