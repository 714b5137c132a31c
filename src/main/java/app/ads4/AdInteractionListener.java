/*
 * Records the timing and counts of one ad's lifecycle onto a shared AdSession and onto its host's
 * statistics. Each handler takes the session lock and stamps a time from a clock. After load,
 * click, impression and the first state change, it also asks the host to update with the session.
 * A load time of -1 gates the rest: start, click, impression and state-change stamps are skipped
 * until onAdLoaded records a real time. Where locks nest, they are taken as session lock, then
 * host logLock, then stats logLock. Many of the interface methods do nothing.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzl;

public final class AdInteractionListener implements AdRequestListener, zza, AdImpressionListener, OnStateListener, Finishable, PlaybackController {
    public final Streams.Clock clock;
    public final AdSession session;

    @Override
    public final void setEnabled(boolean enabled) {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void setMuted(boolean muted) {
    }

    @Override
    public final void onAdData(AdRequestParcel data) {
    }

    @Override
    public final void onAdLoaded(AdResponse response) {
        AdSession adSession = this.session;
        // Reads this listener's own clock, while every other handler reads adSession.clock.
        long loadTime = this.clock.elapsedRealtime();
        synchronized (adSession.lock) {
            adSession.loadTime = loadTime;
            // A reading of -1 would leave the session looking unloaded, so the host is told only
            // when a real time was stored.
            if (loadTime != -1) {
                adSession.host.update(adSession);
            }
        }
    }

    @Override
    public final void onEvent(EventPayload payload, String type, String value) {
    }

    @Override
    public final void onAdExpired() {
    }

    @Override
    public final void onAdStarted() {
        AdSession adSession = this.session;
        synchronized (adSession.lock) {
            if (adSession.loadTime != -1) {
                // Each call after load overwrites startTime with the latest reading; before load
                // the call is ignored.
                adSession.startTime = adSession.clock.elapsedRealtime();
            }
        }
    }

    @Override
    public final void addListener(ItemListMessage listener) {
        // Counts one event on the host stats under the host logLock, loaded or not; setListener
        // does the same, and removeListener counts nothing.
        AdSession adSession = this.session;
        synchronized (adSession.lock) {
            SessionHost host = adSession.host;
            synchronized (host.logLock) {
                host.stats.recordEvent();
            }
        }
    }

    @Override
    public final void setListener(ItemListMessage listener) {
        AdSession adSession = this.session;
        synchronized (adSession.lock) {
            SessionHost host = adSession.host;
            synchronized (host.logLock) {
                host.stats.recordEvent();
            }
        }
    }

    @Override
    public final void removeListener(ItemListMessage listener) {
    }

    @Override
    public final void onAdClicked() {
        AdSession adSession = this.session;
        synchronized (adSession.lock) {
            if (adSession.loadTime != -1) {
                // Each click appends a record, so the newest record is the one a later impression
                // attaches to.
                ClickRecord record = new ClickRecord(adSession);
                record.clickTime = adSession.clock.elapsedRealtime();
                adSession.clicks.add(record);
                adSession.clickCount++;
                SessionHost host = adSession.host;
                synchronized (host.logLock) {
                    AdStatsCounter adStats = host.stats;
                    synchronized (adStats.logLock) {
                        // The stats click count has its own lock, held inside the host logLock.
                        adStats.clickCount++;
                    }
                }
                adSession.host.update(adSession);
            }
        }
    }

    @Override
    public final void onAdImpression() {
        AdSession adSession = this.session;
        synchronized (adSession.lock) {
            if (adSession.loadTime != -1) {
                // Impressions attach only to the latest click; with no clicks yet they are
                // dropped. impressionTime -1 means unset, so for click, impression, impression
                // only the first impression is stamped.
                if (!adSession.clicks.isEmpty()) {
                    ClickRecord record = (ClickRecord) adSession.clicks.getLast();
                    if (record.impressionTime == -1) {
                        record.impressionTime = record.session.clock.elapsedRealtime();
                        adSession.host.update(adSession);
                    }
                }
            }
        }
    }

    @Override
    public final void onAdMetadata() {
    }

    @Override
    public final void onAdReady() {
    }

    @Override
    public final void onAdReplaced() {
    }

    public final void onAdRequest(zzl data) {
        AdSession adSession = this.session;
        synchronized (adSession.lock) {
            // The request time is stamped even before load, then passed with the request to the
            // stats.
            adSession.requestTime = adSession.clock.elapsedRealtime();
            SessionHost host = adSession.host;
            synchronized (host.logLock) {
                host.stats.onAdRequest(data, adSession.requestTime);
            }
        }
    }

    @Override
    public final void onStateChanged() {
        AdSession adSession = this.session;
        synchronized (adSession.lock) {
            // Only the first state change after load is stamped, but the counter below increments
            // on every call, including calls before load.
            if (adSession.loadTime != -1 && adSession.stateChangeTime == -1) {
                adSession.stateChangeTime = adSession.clock.elapsedRealtime();
                adSession.host.update(adSession);
            }
            SessionHost host = adSession.host;
            synchronized (host.logLock) {
                AdStatsCounter adStats = host.stats;
                synchronized (adStats.logLock) {
                    adStats.stateChangeCount++;
                }
            }
        }
    }

    public AdInteractionListener(Streams.Clock clock, AdSession session) {
        this.clock = clock;
        this.session = session;
    }
}
