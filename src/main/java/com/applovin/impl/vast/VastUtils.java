/*
 * Static helpers for tracker URLs and tracker sets. expandMacros replaces placeholders in a
 * tracker URL with the error code, playhead time, video URI, a random cache buster and a
 * timestamp. fireTrackers expands each tracker's URL in this way and hands the result to the
 * request component reached through sdk.W(). Parsing helpers turn tracking nodes into VastTracker
 * sets in three ways: as a flat set, grouped by type into a caller's map, or gathered across every
 * wrapper of a context so that notifyAdLoadFailed can fire them with an error code. Other helpers
 * check whether an ad has media files or companion resources.
 */
package com.applovin.impl.vast;

import app.sync2.DebugLog;

import android.net.Uri;
import android.webkit.URLUtil;

import com.applovin.impl.vast.a;
import com.applovin.impl.vast.d;
import com.applovin.impl.vast.e;
import com.applovin.impl.vast.f;
import com.applovin.impl.vast.i;
import com.applovin.impl.vast.n;
import com.applovin.impl.vast.o;
import com.applovin.impl.sdk.w;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.s;
import com.applovin.sdk.AppLovinAdLoadListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Helpers for expanding tracking URLs and for collecting and firing trackers.
 */
public class VastUtils {

    /**
     * Seeded once from the clock and shared by every cache-buster call.
     */
    private static final Random random = new Random(System.currentTimeMillis());
    /**
     * A single formatter is shared, and formatTimestamp resets its time zone before each use.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat(DebugLog.decodeString(""), Locale.US);

    public static Uri expandMacros(final String rawTrackingUrl, final long playheadOffsetSeconds, final Uri videoUri, final f errorCode, final com.applovin.impl.sdk.n sdk) {
        // An invalid URL is logged and yields null, and fireTrackers then skips that tracker.
        if (URLUtil.isValidUrl(rawTrackingUrl)) {
            try {
                // errorCode must be non-null. A null throws here, is caught below, and yields
                // null.
                final String errorCodeString = Integer.toString(errorCode.a());
                // Two different placeholders both receive the same numeric error code.
                String expandedTrackingUrl = rawTrackingUrl.replace(DebugLog.decodeString(""), errorCodeString).replace(DebugLog.decodeString(""), errorCodeString);

                // A negative offset, such as the -1 passed by fireTrackersForAd, leaves the
                // playhead placeholder in the URL unchanged.
                if (playheadOffsetSeconds >= 0L) {
                    final String playheadDisplay = formatOffset(playheadOffsetSeconds);
                    expandedTrackingUrl = expandedTrackingUrl
                            .replace(DebugLog.decodeString(""), playheadDisplay);
                }

                if (videoUri != null) {
                    expandedTrackingUrl = expandedTrackingUrl.replace(DebugLog.decodeString(""), videoUri.toString());
                }

                // A new cache buster is made on every call, so repeated requests for one tracker
                // get different URLs.
                expandedTrackingUrl = expandedTrackingUrl.replace(DebugLog.decodeString(""), generateCacheBuster());

                expandedTrackingUrl = expandedTrackingUrl.replace(DebugLog.decodeString(""), formatTimestamp());

                return Uri.parse(expandedTrackingUrl);
            } catch (Throwable th) {
                if (w.a()) {
                    sdk.B().b(DebugLog.decodeString(""), DebugLog.decodeString("") + rawTrackingUrl, th);
                }

                return null;
            }
        } else {
            if (w.a()) {
                sdk.B().e(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }

            return null;
        }
    }

    public static f checkAdValidity(final a ad) {
        // Returns the error f.f only when the ad has neither media files nor companion resources,
        // and null means the ad passes. A null ad fails both checks and so gets the error.
        return !hasMediaFiles(ad) && !hasCompanionResources(ad) ? f.f : null;
    }

    private static String generateCacheBuster() {
        // nextInt(89999999) gives 0 to 89999998. Adding 10000000 gives 10000000 to 99999998, which
        // is always eight digits.
        return Integer.toString(random.nextInt(89999999) + 10000000);
    }

    private static String formatOffset(final long offsetSeconds) {
        // Only positive offsets are formatted. An offset of 0 gets the fixed string below.
        if (offsetSeconds > 0) {
            long hours = TimeUnit.SECONDS.toHours(offsetSeconds);
            // MINUTES.toSeconds(1) is 60, so this is total minutes mod 60. For 3723 seconds this
            // gives hours 1, minutes 62 % 60 = 2 and seconds 3.
            long minutes = TimeUnit.SECONDS.toMinutes(offsetSeconds) % TimeUnit.MINUTES.toSeconds(1);
            long seconds = offsetSeconds % TimeUnit.MINUTES.toSeconds(1);

            return String.format(Locale.US, DebugLog.decodeString(""), hours, minutes, seconds);
        } else {
            return DebugLog.decodeString("");
        }
    }

    /**
     * Returns the text of a named child of the last wrapper in the context. It returns null when
     * there are no wrappers or that child is missing, and it throws on a null context.
     */
    public static String getFinalVastUrl(final e context) {
        if (context == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        final List<s> VASTWrappers = context.b();
        int wrapperCount = context.b().size();
        if (wrapperCount > 0) {
            s lastNode = VASTWrappers.get(wrapperCount - 1);
            s lastURLNode = lastNode.c(DebugLog.decodeString(""));
            if (lastURLNode != null) return lastURLNode.c();
        }

        return null;
    }

    /**
     * Returns the child's text only when it is a valid string, and otherwise returns defaultValue.
     * node itself must be non-null.
     */
    public static String getChildValueOrDefault(final s node, final String key, final String defaultValue) {
        s requestedNode = node.b(key);
        if (requestedNode != null) {
            String requestedValue = requestedNode.c();
            if (StringUtils.isValidString(requestedValue)) return requestedValue;
        }
        return defaultValue;
    }

    /**
     * For each wrapper this looks for a first-choice child, then a fallback child, and collects
     * that child's tracking nodes. If neither child exists, it collects them from the wrapper
     * itself. A null context gives null, which fireTrackers treats as nothing to fire.
     */
    private static Set<VastTracker> parseTrackers(final e context, final com.applovin.impl.sdk.n sdk) {
        if (context != null) {
            final List<s> VASTWrappers = context.b();
            Set<VastTracker> result = new HashSet<>(VASTWrappers.size());

            for (s VASTWrapper : VASTWrappers) {
                s creative = VASTWrapper.c(DebugLog.decodeString(""));
                if (creative == null) creative = VASTWrapper.c(DebugLog.decodeString(""));

                result = addTrackers(result, (creative != null) ? creative.a(DebugLog.decodeString("")) : VASTWrapper.a(DebugLog.decodeString("")), context, sdk);
            }

            if (w.a()) {
                sdk.B().b(DebugLog.decodeString(""), DebugLog.decodeString("") + result.size() + DebugLog.decodeString("") + result);
            }
            return result;
        }
        return null;
    }

    /**
     * Adds to the given set and returns it. Nodes that fail to parse are skipped, and trackers
     * equal under VastTracker.equals collapse into one.
     */
    private static Set<VastTracker> addTrackers(final Set<VastTracker> result, final List<s> nodes, final e context, final com.applovin.impl.sdk.n sdk) {
        if (nodes != null) {
            for (s node : nodes) {
                final VastTracker tracker = VastTracker.parse(node, context, sdk);
                if (tracker != null) result.add(tracker);
            }
        }
        return result;
    }

    /**
     * sdk is checked before the listener is told. The listener is then notified before the
     * context's trackers are parsed and fired with errorCode.
     */
    public static void notifyAdLoadFailed(final e context,
                                          final AppLovinAdLoadListener listener,
                                          final f errorCode,
                                          final int adLoadErrorCode,
                                          final com.applovin.impl.sdk.n sdk) {
        if (sdk == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        if (listener != null) {
            listener.failedToReceiveAd(adLoadErrorCode);
        }

        final Set<VastTracker> trackers = parseTrackers(context, sdk);
        fireTrackersForAd(trackers, errorCode, sdk);
    }

    /**
     * Groups trackers by their type attribute into the caller's map, creating each type's set the
     * first time that type appears. A missing tracking-events child returns silently, and entries
     * without a valid type are logged and skipped.
     */
    public static void parseTrackersByType(final s node, final Map<String, Set<VastTracker>> trackersMap, final e context, final com.applovin.impl.sdk.n sdk) {
        if (sdk == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        if (node == null) {
            if (w.a()) {
                sdk.B().e(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }

            return;
        }

        if (trackersMap == null) {
            if (w.a()) {
                sdk.B().e(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }

            return;
        }

        final s trackingEventsNode = node.b(DebugLog.decodeString(""));
        if (trackingEventsNode == null) return;

        final List<s> trackingNodes = trackingEventsNode.a(DebugLog.decodeString(""));
        Set<VastTracker> trackers;

        if (trackingNodes != null) {
            for (final s trackingNode : trackingNodes) {
                final String trackingType = (String) trackingNode.b().get(DebugLog.decodeString(""));

                if (StringUtils.isValidString(trackingType)) {
                    final VastTracker tracker = VastTracker.parse(trackingNode, context, sdk);
                    if (tracker != null) {
                        if ((trackers = trackersMap.get(trackingType)) != null) {
                            trackers.add(tracker);
                        } else {
                            final Set<VastTracker> trackerSet = new HashSet<>();
                            trackerSet.add(tracker);
                            trackersMap.put(trackingType, trackerSet);
                        }
                    }
                } else {
                    if (w.a()) {
                        sdk.B().e(DebugLog.decodeString(""), DebugLog.decodeString("") + trackingNode);
                    }
                }
            }
        }
    }

    /**
     * Appends the trackers parsed from the nodes to the caller's set. A null list or a null set is
     * logged and left as a no-op.
     */
    public static void collectTrackers(final List<s> trackingNodes, final Set<VastTracker> trackers, final e context, final com.applovin.impl.sdk.n sdk) {
        if (sdk == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        if (trackingNodes == null) {
            if (w.a()) {
                sdk.B().e(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }

            return;
        }

        if (trackers == null) {
            if (w.a()) {
                sdk.B().e(DebugLog.decodeString(""), DebugLog.decodeString(""));
            }

            return;
        }

        for (final s trackingNode : trackingNodes) {
            final VastTracker tracker = VastTracker.parse(trackingNode, context, sdk);
            if (tracker != null) trackers.add(tracker);
        }
    }

    /**
     * Each tracker's URL is expanded separately with the same offset, video URI and error code. A
     * URL that expands to null is skipped, and every other one is passed to sdk.W() as a request
     * built from that URL.
     */
    public static void fireTrackers(final Set<VastTracker> trackers, final long offsetSeconds, final Uri videoUri, final f errorCode, final com.applovin.impl.sdk.n sdk) {
        if (sdk == null) {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }

        if (trackers == null || trackers.isEmpty()) return;

        for (final VastTracker tracker : trackers) {
            final Uri trackingUri = expandMacros(tracker.getUrl(), offsetSeconds, videoUri, errorCode, sdk);
            if (trackingUri == null) continue;

            sdk.W().a(com.applovin.impl.sdk.network.h.o()
                    .c(trackingUri.toString())
                    .a(false)
                    .a(), false);
        }
    }

    /**
     * Fire all trackers with the given error code and no playhead offset or video URI.
     */
    public static void fireTrackersForAd(final Set<VastTracker> trackers, final f errorCode, final com.applovin.impl.sdk.n sdk) {
        fireTrackers(trackers, -1L, null, errorCode, sdk);
    }

    /**
     * Fire all trackers with the default error code and no playhead offset or video URI.
     */
    public static void fireTrackersWithoutOffset(final Set<VastTracker> trackers, final com.applovin.impl.sdk.n sdk) {
        // f.a is used as the default error code.
        fireTrackers(trackers, -1L, null, f.a, sdk);
    }

    /**
     * Unlike hasMediaFiles, this throws on a null node instead of returning false.
     */
    public static boolean hasCompanionAds(final s VASTWrapper) {
        if (VASTWrapper != null) {
            return VASTWrapper.c(DebugLog.decodeString("")) != null;
        } else {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
    }

    private static String formatTimestamp() {
        final DateFormat formatter = dateFormat;
        // The default time zone is applied on every call, so a change to it is picked up.
        formatter.setTimeZone(TimeZone.getDefault());
        return formatter.format(new Date());
    }

    /**
     * Returns true only when the ad has a video creative whose media list is non-empty.
     */
    public static boolean hasMediaFiles(final a ad) {
        if (ad == null) return false;

        final n VASTVideoCreative = ad.aM();
        if (VASTVideoCreative != null) {
            final List<o> media = VASTVideoCreative.a();
            return media != null && !media.isEmpty();
        }

        return false;
    }

    public static boolean hasVideoClicks(final s VASTVideoCreative) {
        if (VASTVideoCreative != null) {
            return VASTVideoCreative.c(DebugLog.decodeString("")) != null;
        } else {
            throw new IllegalArgumentException(DebugLog.decodeString(""));
        }
    }

    /**
     * Returns true when the companion creative has a resource whose b() is non-null or whose c()
     * is a valid string.
     */
    public static boolean hasCompanionResources(final a ad) {
        if (ad == null) return false;

        final d VASTVideoCreative = ad.aO();
        if (VASTVideoCreative != null) {
            final i mediaFile = VASTVideoCreative.b();
            return mediaFile != null && (mediaFile.b() != null || StringUtils.isValidString(mediaFile.c()));
        }

        return false;
    }

}
