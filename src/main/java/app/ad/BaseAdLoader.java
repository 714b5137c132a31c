package app.ad;

import app.model2.UserProfile;

import app.sync2.DebugLog;

import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.TimeUnit;

/**
 * Common state of an ad: its host, its configuration and the times it was loaded and shown.
 */
public abstract class BaseAdLoader {

    /**
     * Host the ad belongs to.
     */
    public FragmentActivity context;

    /**
     * Ad unit configuration; its key is used when reporting events.
     */
    public final UserProfile config;

    /**
     * Set by {@link #markShown()}; reported with the done event.
     */
    public boolean shown;

    /**
     * Time the ad was loaded, in milliseconds.
     */
    public long loadedAt;

    /**
     * Time the ad was shown, in milliseconds, or -1 if it has not been shown yet.
     */
    public long shownAt = -1L;

    /**
     * When set, the ad is no longer considered fresh.
     */
    public boolean consumed;

    public BaseAdLoader(FragmentActivity context, UserProfile id) {
        this.context = context;
        this.config = id;
    }

    /**
     * Returns whether the ad was loaded within the configured number of minutes
     * and has not been consumed.
     */
    public final boolean isFresh() {
        long durationMs = System.currentTimeMillis() - this.loadedAt;
        return durationMs < this.config.weightKg * 60000L && !consumed;
    }

    /**
     * Marks the ad as shown.
     */
    public void markShown() {
        shown = true;
    }

    /**
     * Describes how long ago the ad was shown, for reporting.
     */
    public final String describeAge() {
        if (shownAt < 0) {
            return DebugLog.decodeString("2Q==");
        }
        long ageMs = System.currentTimeMillis() - shownAt;
        long ageSec = TimeUnit.MILLISECONDS.toSeconds(ageMs);
        if (ageSec <= 5) {
            return DebugLog.decodeString("kaCg");
        }
        if (ageSec > 15) {
            return DebugLog.decodeString("kqiW");
        }
        return String.valueOf(ageSec);
    }
}
