/*
 * Picks the best-scoring candidate that meets a minimum size from one list element and turns it
 * into a TrackingEvent. Screen size in dp comes from the context's display metrics. Each candidate
 * child below 300x250 is skipped. For the rest, content, click and impression trackers and the
 * landing URL are gathered into a fresh XmlAdParser.ParseResult. Content is scored with
 * TrackingEvent.computeScore against the screen's dp size, and a candidate replaces the current
 * best only when it yielded an ad id and a score at least as high.
 */
package com.bytedance.sdk.openadsdk.core.loader.xml;

import app.sync2.DebugLog;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.core.tracking.TrackingEvent;
import com.bytedance.sdk.openadsdk.core.cache.MediaTypes;

import java.io.IOException;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdSizeXmlParser {

    public static TrackingEvent parseAdSize(Context context, XmlPullParser parser)
            throws IOException, XmlPullParserException {

        // Without a context there are no display metrics to score against, so the whole element is
        // skipped and null is returned.
        if (context == null) {
            XmlAdParser.skipElement(parser);
            return null;
        }

        TrackingEvent bestEvent = null;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        int screenPx = dm.widthPixels;
        int screenHeightPx = dm.heightPixels;
        float density = dm.density;
        // Screen size in dp, truncated: 1080x2340 px at density 3.0 gives 360x780.
        int screenWidthDp = (int) ((float) screenPx / density);
        int screenHeightDp = (int) ((float) screenHeightPx / density);
        // Float.MIN_VALUE is the smallest positive float, not the most negative one, so a score of
        // 0 or below never beats this starting value.
        float bestHeightScore = Float.MIN_VALUE;

        // Runs until the end tag of the enclosing list element, moving one event per pass.
        while (parser.getEventType() != 3
                || !parser.getName().equals(DebugLog.decodeString(""))) {
            parser.next();
            if (parser.getEventType() == 2
                    && parser.getName().equals(DebugLog.decodeString(""))) {
                String noNs = XmlAdParser.NO_NAMESPACE;
                int width = XmlAdParser.parseIntSafe(parser.getAttributeValue(
                        noNs, DebugLog.decodeString("")));
                int height = XmlAdParser.parseIntSafe(parser.getAttributeValue(
                        noNs, DebugLog.decodeString("")));
                // Candidates under 300 wide or under 250 high are dropped with their subtree:
                // 320x50 is skipped, and 300x250 is kept.
                if (width < 300 || height < 250) {
                    XmlAdParser.skipElement(parser);
                    continue;
                }

                // A fresh accumulator for each candidate keeps a rejected candidate's trackers and
                // content out of the next one.
                XmlAdParser.ParseResult acc =
                        new XmlAdParser.ParseResult();

                // Reads the candidate's children up to its own end tag; only start tags are
                // dispatched.
                while (parser.getEventType() != 3
                        || !parser.getName().equals(
                        DebugLog.decodeString(""))) {
                    parser.next();
                    if (parser.getEventType() != 2) {
                        continue;
                    }
                    // element names are matched by hash first, then by value
                    String name = parser.getName();
                    int tagIndex;
                    switch (name.hashCode()) {
                        case -375340334:
                            tagIndex = name.equals(DebugLog.decodeString("")) ? 1 : -1;
                            break;
                        case -348198615:
                            tagIndex = name.equals(DebugLog.decodeString("")) ? 4 : -1;
                            break;
                        case 611554000:
                            tagIndex = name.equals(DebugLog.decodeString("")) ? 3 : -1;
                            break;
                        case 676623548:
                            tagIndex = name.equals(DebugLog.decodeString("")) ? 2 : -1;
                            break;
                        case 1877773523:
                            tagIndex = name.equals(DebugLog.decodeString("")) ? 5 : -1;
                            break;
                        case 1928285401:
                            tagIndex = name.equals(DebugLog.decodeString("")) ? 0 : -1;
                            break;
                        default:
                            tagIndex = -1;
                            break;
                    }

                    // Index -1, for names that match no known tag, falls to the default branch,
                    // which skips the element with its children.
                    switch (tagIndex) {
                        case 2: {
                            // The attribute must be present, since toLowerCase is called on it
                            // directly; lower-casing makes the set lookups ignore case.
                            String type = parser.getAttributeValue(
                                    noNs, DebugLog.decodeString(""))
                                    .toLowerCase();
                            Set<String> primaryTypes = MediaTypes.PRIMARY_TYPES;
                            // Any type outside the primary set is treated as secondary here, even
                            // one that is in neither set.
                            MediaTypes.Material material = primaryTypes.contains(type)
                                    ? MediaTypes.Material.PRIMARY
                                    : MediaTypes.Material.SECONDARY;
                            MediaTypes.Kind kind = MediaTypes.Kind.TYPED;
                            // The candidate's declared width and height are scaled through
                            // MediaTypes before scoring.
                            Point size = MediaTypes.getScaledSize(context, width, height, kind);
                            acc.ratio = TrackingEvent.computeScore(
                                    screenWidthDp,
                                    screenHeightDp,
                                    size.x,
                                    size.y,
                                    kind, material
                            );
                            String creativeId;
                            // A type in neither set gets no creative id, so its content is never
                            // stored and the element is skipped.
                            if (!primaryTypes.contains(type)
                                    && !MediaTypes.SECONDARY_TYPES.contains(type)) {
                                creativeId = null;
                            } else {
                                creativeId =
                                        XmlAdParser.parseText(parser,
                                                DebugLog.decodeString(""));
                            }

                            // Content is stored only when its score strictly beats the best so far
                            // and the id is non-empty; otherwise the parser is moved past this
                            // element's end tag.
                            if (!(acc.ratio <= bestHeightScore)
                                    && !TextUtils.isEmpty(creativeId)) {
                                acc.setContent(creativeId, material, kind);
                            } else {
                                XmlAdParser.skipUntil(parser, DebugLog.
                                        decodeString(""), 3);
                            }
                            break;
                        }
                        case 4:
                            // A later landing-URL element overwrites an earlier one in the same
                            // candidate.
                            acc.landingUrl = XmlAdParser.parseText(parser,
                                    DebugLog.decodeString(""));
                            break;

                        // Inline content is scored with the INLINE kind and UNTYPED material; when
                        // it does not beat the best so far, its text is never read.
                        case 0: {
                            MediaTypes.Kind kind =
                                    MediaTypes.Kind.INLINE;
                            Point size = MediaTypes.getScaledSize(context, width, height, kind);
                            MediaTypes.Material material = MediaTypes.Material.UNTYPED;
                            if ((acc.ratio = TrackingEvent.computeScore(
                                    screenWidthDp, screenHeightDp,
                                    size.x,
                                    size.y,
                                    kind, material
                            )) <= bestHeightScore) {
                                XmlAdParser.skipUntil(parser, DebugLog.
                                        decodeString(""), 3);
                                break;
                            }

                            String content = XmlAdParser.parseText(parser,
                                    DebugLog.decodeString(""));
                            acc.setContent(content,
                                    material,
                                    kind);
                            break;
                        }
                        case 1: {
                            // The size is scaled with the INLINE kind, while the score below uses
                            // the EMBEDDED kind.
                            Point size = MediaTypes.getScaledSize(context, width, height,
                                    MediaTypes.Kind.INLINE);
                            MediaTypes.Kind kind =
                                    MediaTypes.Kind.EMBEDDED;
                            MediaTypes.Material material = MediaTypes.Material.UNTYPED;
                            if ((acc.ratio = TrackingEvent.computeScore(
                                    screenWidthDp, screenHeightDp,
                                    size.x,
                                    size.y,
                                    kind, material
                            )) <= bestHeightScore) {
                                XmlAdParser.skipUntil(parser, DebugLog.
                                        decodeString(""), 3);
                                break;
                            }

                            String content = XmlAdParser.parseText(parser,
                                    DebugLog.decodeString(""));
                            acc.setContent(content,
                                    material,
                                    kind);
                            break;
                        }
                        case 5:
                            // Click trackers are appended, so a candidate can carry several.
                            acc.addClickTracker(
                                    XmlAdParser.parseText(parser, DebugLog.
                                            decodeString("")));
                            break;

                        case 3:
                            // Collects the text of every matching child until the container's end
                            // tag; other events inside are passed over one at a time by next().
                            while (parser.next() != 3
                                    || !parser.getName()
                                    .equals(DebugLog.
                                            decodeString(""))) {
                                if (parser.getEventType() == 2
                                        && parser.getName().equals(
                                        DebugLog.
                                                decodeString(""))) {
                                    acc.addImpressionTracker(
                                            XmlAdParser.parseText
                                                    (parser, DebugLog.
                                                            decodeString("")));
                                }
                            }
                            break;

                        default:
                            XmlAdParser.skipElement(parser);
                    }
                }

                // acc.ratio holds the score of the last content element scored in this candidate.
                // It must be at least the current best, so on a tie the later candidate wins: two
                // candidates both scoring 0.8 leave the second as the best.
                if (!TextUtils.isEmpty(acc.adId) && acc.ratio >= bestHeightScore) {
                    bestEvent =
                            new TrackingEvent(
                                    width,
                                    height,
                                    acc.adType,
                                    acc.adStyle,
                                    acc.adId,
                                    acc.clickTrackers,
                                    acc.impressionTrackers,
                                    acc.landingUrl
                            );
                    // Raising the bar means content in later candidates must strictly exceed this
                    // score to be stored.
                    bestHeightScore = acc.ratio;
                }
            }
        }

        // Null when no candidate passed the size, content and score checks.
        return bestEvent;
    }
}
