/*
 * Reports timing and counter events for one ad through an event builder owned by each instance.
 * Static helpers create a fresh builder on each call to report load, fetch and AdStats figures.
 * trackTimings must run before the duration methods, because it stamps the display time.
 * trackDuration and markFirstClick measure from that stamp and record nothing while it is zero.
 * The lock guards the display, first-click and first-play stamps so that each "first" event is
 * recorded once.
 */
package com.applovin.impl.sdk.counter;

import app.sync2.DebugLog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.applovin.impl.sdk.utils.RuntimeUtils;

public class AdTimingTracker
{
    private final AppLovinSdkImpl          sdk;
    private final CounterManager timingStats;
    private final EventManager.EventBuilder eventBuilder;
    private final Object                   lock   = new Object();
    /**
     * Stays zero until trackTimings runs for an ad with a positive creation time, and while it is
     * zero every duration event is skipped.
     */
    private long                           displayStartMillis;
    private long                           firstClickMillis;
    private long                           firstPlayMillis;
    private final long                     createdAtMillis;


    public AdTimingTracker(AppLovinAdImpl ad, AppLovinSdkImpl sdk)
    {
        // Both arguments are required because the constructor at once reads the counter manager,
        // the event manager, the ad's source and its creation time.
        if ( ad == null )
        {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
        else if ( sdk == null )
        {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        this.sdk = sdk;
        this.timingStats = sdk.getCounterManager();
        this.eventBuilder = sdk.getEventManager().createBuilder(ad);
        // The source is reported as its enum ordinal as soon as the tracker exists, so reordering
        // that enum changes the reported numbers.
        eventBuilder.add(EventType.SOURCE, ad.getSource().ordinal()).track();
        createdAtMillis = ad.getCreatedAtMillis();
    }

    public static void trackLoadLatency(long loadRequestSpentMillis, AppLovinAdBase ad, AppLovinSdkImpl sdk)
    {
        if ( ad != null && sdk != null )
        {
            sdk.getEventManager().createBuilder(ad)
                    .add(EventType.FETCH_TIMESTAMP, (loadRequestSpentMillis))
                    .track();
        }
    }

    public static void trackFetchLatency(final AppLovinAdBase ad, final AppLovinSdkImpl sdk)
    {
        if ( ad != null && sdk != null )
        {
            sdk.getEventManager().createBuilder(ad)
                    .add(EventType.FETCH_LATENCY, (ad.getFetchLatencyMillis()))
                    .add(EventType.FETCH_RESPONSE_SIZE, (ad.getFetchResponseSize()))
                    .track();
        }
    }

    /**
     * Records the time elapsed since display. A display stamp of 10,000 ms and a current time of
     * 12,500 ms record 2,500 under the given event type.
     */
    private void trackDuration(final EventType eventType)
    {
        synchronized ( lock )
        {
            if ( displayStartMillis > 0 )
            {
                final long durationMillis = System.currentTimeMillis() - displayStartMillis;
                eventBuilder.add(eventType, durationMillis).track();
            }
        }
    }

    /**
     * A null argument skips reporting entirely, and the cached flag is sent as 1 or 0.
     */
    public static void trackEventStats(AdStats stats, AppLovinAdBase ad, AppLovinSdkImpl sdk) {
        if ( (ad != null) && (sdk != null) && (stats != null) )
        {
            sdk.getEventManager().createBuilder(ad)
                    .add(EventType.BYTES_TRANSFERRED, (stats.getBytesTransferred()))
                    .add(EventType.BYTES_PENDING, (stats.getBytesPending()))
                    .add(EventType.COUNT_ATTEMPTS, (stats.getAttempts()))
                    .add(EventType.COUNT_RETRIES, (stats.getRetries()))
                    .add(EventType.WAS_CACHED, ((stats.isCached()) ? 1 : 0))
                    .track();
        }
    }

    @TargetApi(Build.VERSION_CODES.N)
    public void trackTimings()
    {
        boolean isMWSupported = false;
        final Activity currentActivity;
        // Both values come from the counter manager's increment for the two cache keys. They are
        // added to the shared builder here but sent only by the track call at the end of the
        // method.
        final long cacheStartMillis = timingStats.increment(CounterKey.CACHE_START);
        final long cacheReadyMillis = timingStats.increment(CounterKey.CACHE_READY);
        eventBuilder.add(EventType.CACHE_START, (cacheStartMillis)).add(EventType.CACHE_TIMESTAMP, (cacheReadyMillis));
        synchronized ( lock )
        {
            if ( createdAtMillis > 0 )
            {
                displayStartMillis = System.currentTimeMillis();
                final long timeSinceLoadMillis = (displayStartMillis - sdk.getLoadTimeMillis());
                // An ad created at 4,000 ms and displayed at 9,000 ms gives a time to show of
                // 5,000.
                final long timeToShowMillis = (displayStartMillis - createdAtMillis);
                currentActivity = sdk.getActivityProvider().getCurrentActivity();
                // Multi-window is reported as 1 only when the runtime supports it, an activity is
                // current and that activity is in multi-window mode; otherwise it is 0.
                if ( RuntimeUtils.isMultiWindowSupported() && currentActivity != null
                        && currentActivity.isInMultiWindowMode() ) {
                    isMWSupported = true;
                }
                final long multiWindowEnabled = isMWSupported ? 1 : 0;
                eventBuilder.add(EventType.TIME_SINCE_LOAD, (timeSinceLoadMillis))
                        .add(EventType.TIME_TO_SHOW, (timeToShowMillis))
                        .add(EventType.MULTI_WINDOW, multiWindowEnabled);
            }
        }
        // Runs outside the lock and also when the creation time is not positive, so the cache
        // values are sent in that case too.
        eventBuilder.track();

    }

    public void trackPause(final long pauseStampMs)
    {
        eventBuilder.add(EventType.PAUSE_TIME, pauseStampMs).track();
    }

    public void trackVideoProgress(final long percent)
    {
        eventBuilder.add(EventType.VIDEO_PROGRESS, (percent)).track();
    }

    public void markFirstClick() {
        synchronized (lock) {
            // Only the first call stamps the click. The delay is sent only if display was already
            // stamped, so a display at 1,000 and a click at 1,800 give 800.
            if (firstClickMillis < 1L) {
                this.firstClickMillis = System.currentTimeMillis();
                if (this.displayStartMillis > 0L) {
                    this.eventBuilder.add(EventType.FIRST_VIEW_DELAY, (this.firstClickMillis - this.displayStartMillis)).track();
                }
            }
        }
    }

    public void trackFirstClick()
    {
        trackDuration(EventType.FIRST_CLICK);
    }

    public void trackResume(long resumeStamp)
    {
        eventBuilder.add(EventType.RESUME_TIME, (resumeStamp)).track();
    }

    public void trackFirstVideoPlay()
    {
        trackDuration(EventType.FIRST_VIDEO_PLAY);
    }

    public void trackFirstPlay(long firstPlayStampMs)
    {
        synchronized ( lock )
        {
            // Only the first stamp of 1 or more is kept. A zero or negative stamp leaves the field
            // below 1, so a later call can still record.
            if ( firstPlayMillis < 1 )
            {
                this.firstPlayMillis = firstPlayStampMs;
                eventBuilder.add(EventType.FIRST_PLAY_TIME, (firstPlayStampMs)).track();
            }
        }
    }

    public void trackFirstTap()
    {
        trackDuration(EventType.FIRST_TAP);
    }

    public void trackFirstDisplay()
    {
        trackDuration(EventType.FIRST_DISPLAY);
    }
    public void trackClosed()
    {
        eventBuilder.add(EventType.CLOSED).track();
    }
}
