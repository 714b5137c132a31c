/*
 * Routes each open to one DataSource chosen from the URI's scheme, or from its path when the
 * scheme is empty or matches one decoded constant. Each delegate is built on first use, kept for
 * reuse, and given every listener registered so far, while later listeners reach existing
 * delegates through addListener. read, getUri and getResponseHeaders forward to the source chosen
 * by the last open, and close clears it, so open and close must alternate. Schemes without a
 * dedicated source fall back to the HTTP upstream.
 */
package app.ads4;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

// Picks the data source to open from the scheme (or path) of the requested URI
public final class DataSourceRouter implements DataSource {
    public ContentDataSource contentSource;
    public AssetDataSource assetSource;
    public final Context appContext;
    /**
     * Delegate picked by the most recent open; null before the first open and after close.
     */
    public DataSource currentSource;
    public SocketDataSource rawResourceSource;
    public ResourceDataSource rawSource;
    public DataSource rtmpSource;
    public DataUriDataSource schemeSource;
    public final DataSource upstream;
    /**
     * Every listener added so far, in order; addListenersTo replays them onto delegates built
     * later.
     */
    public final ArrayList transferListeners;
    public FileDataSource udpSource;

    /**
     * Delegates not yet built are skipped here; they receive the listener through addListenersTo
     * when created.
     */
    public static final void addListenerIfPresent(DataSource dataSource, SourceManager listener) {
        if (dataSource != null) {
            dataSource.addListener(listener);
        }
    }

    public DataSourceRouter(Context context, HttpDataSource httpSource) {
        this.appContext = context.getApplicationContext();
        this.upstream = httpSource;
        this.transferListeners = new ArrayList();
    }

    @Override
    public final int read(int offset, int length, byte[] buffer) throws IOException {
        return currentSource.read(offset, length, buffer);
    }

    @Override
    public final void addListener(SourceManager listener) {
        Objects.requireNonNull(listener);
        // The upstream exists from construction, so it gets the listener directly rather than
        // through the null-checked helper.
        this.upstream.addListener(listener);
        this.transferListeners.add(listener);
        addListenerIfPresent(this.udpSource, listener);
        addListenerIfPresent(this.assetSource, listener);
        addListenerIfPresent(this.contentSource, listener);
        addListenerIfPresent(this.rtmpSource, listener);
        addListenerIfPresent(this.rawResourceSource, listener);
        addListenerIfPresent(this.schemeSource, listener);
        addListenerIfPresent(this.rawSource, listener);
    }

    @Override
    public final long open(DataSpec2 dataSpec) throws IOException {
        // Fails while a delegate is still open; close must run first.
        Assertions.checkState(currentSource == null);
        String scheme = dataSpec.uri.getScheme();
        Uri uri = dataSpec.uri;
        int i = Util.SDK_INT;
        String scheme2 = uri.getScheme();
        // An empty or matching scheme marks a local path, and the path prefix below then chooses
        // the asset source over the FileDataSource held in udpSource.
        if (TextUtils.isEmpty(scheme2) || StringDecoder.DebugLog.decodeString("").equals(scheme2)) {
            String path = dataSpec.uri.getPath();
            if (path != null && path.startsWith(StringDecoder.DebugLog.decodeString(""))) {
                if (this.assetSource == null) {
                    AssetDataSource assetDataSource = new AssetDataSource(this.appContext);
                    this.assetSource = assetDataSource;
                    addListenersTo(assetDataSource);
                }
                this.currentSource = this.assetSource;
            } else {
                if (this.udpSource == null) {
                    FileDataSource fileDataSource = new FileDataSource();
                    this.udpSource = fileDataSource;
                    addListenersTo(fileDataSource);
                }
                this.currentSource = this.udpSource;
            }
        } else if (StringDecoder.DebugLog.decodeString("").equals(scheme)) {
            if (this.assetSource == null) {
                AssetDataSource assetDataSource = new AssetDataSource(this.appContext);
                this.assetSource = assetDataSource;
                addListenersTo(assetDataSource);
            }
            this.currentSource = this.assetSource;
        } else if (StringDecoder.DebugLog.decodeString("").equals(scheme)) {
            if (this.contentSource == null) {
                ContentDataSource contentDataSource = new ContentDataSource(this.appContext);
                this.contentSource = contentDataSource;
                addListenersTo(contentDataSource);
            }
            this.currentSource = this.contentSource;
        } else if (StringDecoder.DebugLog.decodeString("").equals(scheme)) {
            if (this.rtmpSource == null) {
                // This source is built by reflection with its no-arg constructor; a missing class
                // only logs a warning, while any other failure is rethrown as RuntimeException.
                try {
                    DataSource dataSource = (DataSource) Class.forName(StringDecoder.DebugLog.decodeString("")).getConstructor().newInstance();
                    this.rtmpSource = dataSource;
                    addListenersTo(dataSource);
                } catch (ClassNotFoundException e) {
                    Logging.Logger.warn("", "");
                } catch (Exception e2) {
                    throw new RuntimeException(StringDecoder.DebugLog.decodeString(""), e2);
                }
                // After a missing class the upstream is stored here, so later opens with this
                // scheme reuse it without repeating the class lookup.
                if (this.rtmpSource == null) {
                    this.rtmpSource = this.upstream;
                }
            }
            this.currentSource = this.rtmpSource;
        } else if (StringDecoder.DebugLog.decodeString("").equals(scheme)) {
            if (this.rawResourceSource == null) {
                SocketDataSource socketDataSource = new SocketDataSource();
                this.rawResourceSource = socketDataSource;
                addListenersTo(socketDataSource);
            }
            this.currentSource = this.rawResourceSource;
        } else if (StringDecoder.DebugLog.decodeString("").equals(scheme)) {
            if (this.schemeSource == null) {
                DataUriDataSource dataUriDataSource = new DataUriDataSource();
                this.schemeSource = dataUriDataSource;
                addListenersTo(dataUriDataSource);
            }
            this.currentSource = this.schemeSource;
        } else {
            DataSource dataSource2;
            // Two scheme constants share the ResourceDataSource; a scheme matching none of the
            // checks is opened by the upstream.
            if (!StringDecoder.DebugLog.decodeString("").equals(scheme)
                    && !StringDecoder.DebugLog.decodeString("").equals(scheme)) {
                dataSource2 = this.upstream;
            } else {
                if (this.rawSource == null) {
                    ResourceDataSource resourceDataSource = new ResourceDataSource(this.appContext);
                    this.rawSource = resourceDataSource;
                    addListenersTo(resourceDataSource);
                }
                dataSource2 = this.rawSource;
            }
            this.currentSource = dataSource2;
        }
        // currentSource is set before the delegate's open runs, so if that open throws, close is
        // still needed before the next open passes the state check.
        return this.currentSource.open(dataSpec);
    }

    public final void addListenersTo(DataSource dataSource) {
        for (int i = 0; i < this.transferListeners.size(); i++) {
            dataSource.addListener((SourceManager) this.transferListeners.get(i));
        }
    }

    @Override
    public final void close() throws IOException {
        DataSource dataSource = this.currentSource;
        if (dataSource != null) {
            // The finally block clears currentSource even when the delegate's close throws, so the
            // router can be opened again.
            try {
                dataSource.close();
            } finally {
                this.currentSource = null;
            }
        }
    }

    @Override
    public final Uri getUri() {
        DataSource dataSource = this.currentSource;
        // With nothing open, getUri returns null and getResponseHeaders an empty map.
        if (dataSource == null) {
            return null;
        }
        return dataSource.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        DataSource dataSource = this.currentSource;
        if (dataSource == null) {
            return Collections.emptyMap();
        }
        return dataSource.getResponseHeaders();
    }
}
