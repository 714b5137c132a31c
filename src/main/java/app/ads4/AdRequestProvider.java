/*
 * Keeps an owning player, an id string and a flag, and builds a new DataSource from them on each
 * createRequest call through a fresh DataSourceBuilder.
 */
package app.ads4;

public final class AdRequestProvider implements RequestFactory {
    public final MediaPlayerImpl owner;
    public final String adUnitId;
    public final boolean testMode;

    @Override
    public final DataSource createRequest() {
        MediaPlayerImpl mediaPlayerImpl = this.owner;
        String str = this.adUnitId;
        boolean z = this.testMode;
        DataSourceBuilder t = new DataSourceBuilder();
        t.url = str;
        // The owner is attached as the builder data only when the flag is set; otherwise data
        // stays null.
        t.data = z ? mediaPlayerImpl : null;
        t.httpMethod = mediaPlayerImpl.config.minRetries;
        t.httpBody = mediaPlayerImpl.config.maxHeight;
        t.httpHeaders = true;
        return t.build();
    }

    public AdRequestProvider(MediaPlayerImpl mediaPlayerImpl, String str, boolean z) {
        this.owner = mediaPlayerImpl;
        this.adUnitId = str;
        this.testMode = z;
    }
}
