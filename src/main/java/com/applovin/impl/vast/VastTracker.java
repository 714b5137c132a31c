/*
 * Parses a tracking node into a tracker holding its URL, raw offset and event attributes, and a
 * firing threshold measured either in elapsed seconds or in percent of playback. The event name
 * sets a starting percent. A further attribute can then replace it with its own percent, or with a
 * seconds value that clears the percent. shouldFire compares the current playback position against
 * whichever threshold is set. parse returns null when the node has no valid URL text or when
 * anything throws.
 */
package com.applovin.impl.vast;

import text.TextAppender;

import app.sync2.DebugLog;

import util.HashUtil;

import android.support.v4.media.session.OJoNCH_2;

import com.applovin.impl.vast.e;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.w;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.s;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class VastTracker {
    private String url;
    private String offset;
    private String event;

    /**
     * A value of -1 means no threshold of that kind, and shouldFire ignores negative thresholds.
     */
    private long offsetSeconds = -1L;
    private int offsetPercent = -1;

    private VastTracker() {
    }

    /**
     * Maps five recognised event names, ignoring case, to 0, 25, 50 and 75 percent, and to a value
     * taken from the context (95 when there is no context). Any other event gives -1, meaning
     * there is no percent threshold.
     */
    private static int parseOffsetPercent(String event, e context) {
        if (DebugLog.decodeString("").equalsIgnoreCase(event)) {
            return 0;
        } else if (DebugLog.decodeString("").equalsIgnoreCase(event)) {
            return 25;
        } else if (DebugLog.decodeString("").equalsIgnoreCase(event)) {
            return 50;
        } else if (DebugLog.decodeString("").equalsIgnoreCase(event)) {
            return 75;
        } else if (DebugLog.decodeString("").equalsIgnoreCase(event)) {
            return context != null ? context.h() : 95;
        }

        return -1;
    }

    public static VastTracker parse(s node, e context, n sdk) {
        if (node == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        if (sdk == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        try {
            // The node's text is the tracking URL. A tracker is created only when that text is a
            // valid string.
            String trackingUrl = node.c();

            if (StringUtils.isValidString(trackingUrl)) {
                VastTracker tracker = new VastTracker();
                tracker.url = trackingUrl;
                tracker.offset = (String) node.b().get(DebugLog.decodeString(""));
                tracker.event = (String) node.b().get(DebugLog.decodeString(""));
                // This is the event-based default percent. The offset handling below may replace
                // it.
                tracker.offsetPercent = parseOffsetPercent(tracker.getEvent(), context);

                // When this attribute is a valid string it overrides the event-derived threshold.
                // Otherwise the event percent stays.
                String offset = (String) node.b().get(DebugLog.decodeString(""));
                if (StringUtils.isValidString(offset)) {
                    offset = offset.trim();

                    if (offset.contains(DebugLog.decodeString(""))) {
                        // The last character is dropped and the rest is parsed as the percent. For
                        // example, a three-character value gives the integer parsed from its first
                        // two characters.
                        tracker.offsetPercent = StringUtils.parseInt(offset.substring(0, offset.length() - 1));
                    }
                    else if (offset.contains(DebugLog.decodeString(""))) {
                        // Components are read from the last one (seconds) backwards
                        List<String> timeComponents = CollectionUtils.explode(offset, DebugLog.decodeString(""));
                        int componentCount = timeComponents.size();

                        if (componentCount > 0) {
                            long seconds = 0L;
                            int lastIndex = componentCount - 1;
                            // Example: the components 1, 02 and 03 give 3 + 2×60 + 1×3600 = 3723
                            // seconds. Components beyond the third from the end are skipped, and
                            // non-numeric components add nothing.
                            for (int i = lastIndex; i >= 0; i--) {
                                String timeComponent = timeComponents.get(i);
                                if (StringUtils.isNumeric(timeComponent)) {
                                    int parsedComponent = Integer.parseInt(timeComponent);
                                    // Despite its name, this holds the number of seconds that the
                                    // component contributes.
                                    long multiplier;
                                    if (i == lastIndex) {
                                        // Seconds
                                        multiplier = parsedComponent;
                                    } else if (i == lastIndex - 1) {
                                        // Minutes
                                        multiplier = TimeUnit.MINUTES.toSeconds(parsedComponent);
                                    } else if (i == lastIndex - 2) {
                                        // Hours
                                        multiplier = TimeUnit.HOURS.toSeconds(parsedComponent);
                                    } else {
                                        continue;
                                    }

                                    seconds += multiplier;
                                }
                            }

                            tracker.offsetSeconds = seconds;
                            // A time offset replaces any percent, so only elapsed seconds can
                            // trigger this tracker.
                            tracker.offsetPercent = -1;
                        }
                    }
                }

                return tracker;
            } else {
                // With no usable URL nothing is built, and the method logs and falls through to
                // return null.
                if (w.a()) {
                    sdk.B().e(DebugLog.decodeString(""), DebugLog.decodeString(""));
                }
            }
        } catch (Throwable th) {
            if (w.a()) {
                sdk.B().b(DebugLog.decodeString(""), DebugLog.decodeString(""), th);
            }
        }

        return null;
    }

    public String getEvent() {
        return event;
    }

    /**
     * Fires once either set threshold is reached. For example, with offsetSeconds 10 it returns
     * true for any seconds value of 10 or more, whatever the percent. With both thresholds at -1
     * it never fires. The result stays true after the threshold is reached, so the caller must
     * track what has already fired.
     */
    public boolean shouldFire(long seconds, int percent) {
        boolean shouldFireSeconds = offsetSeconds >= 0 && seconds >= offsetSeconds;
        boolean shouldFirePercent = offsetPercent >= 0 && percent >= offsetPercent;
        return shouldFireSeconds || shouldFirePercent;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VastTracker)) return false;

        VastTracker that = (VastTracker) other;

        if (offsetSeconds != that.offsetSeconds) return false;
        if (offsetPercent != that.offsetPercent) return false;
        if (offset != null ? !offset.equals(that.offset) : that.offset != null) return false;
        if (event != null ? !event.equals(that.event) : that.event != null) return false;
        // url is non-null for every instance, because parse builds one only after checking the
        // URL.
        return url.equals(that.url);
    }

    @Override
    public int hashCode() {
        int result = offset != null ? offset.hashCode() : 0;
        result = 31 * result + (event != null ? event.hashCode() : 0);
        result = 31 * result + url.hashCode();
        // Folds the 64-bit seconds value into an int by XORing its high and low halves.
        result = 31 * result + (int) (offsetSeconds ^ (offsetSeconds >>> 32));
        result = 31 * result + offsetPercent;
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(DebugLog.decodeString(""));
        TextAppender.appendValue(sb, offset, '\'', "");
        TextAppender.appendValue(sb, event, '\'', "");
        TextAppender.appendValue(sb, url, '\'', "");
        OJoNCH_2.ufoLg(sb, offsetSeconds, "");
        return HashUtil.appendAndFinish(sb, offsetPercent, '}');
    }
}
