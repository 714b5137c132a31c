/*
 * Reads one creative section of an ad XML document from a shared pull parser into a TrackingInfo,
 * consuming events until that section's closing tag. parseCreative hands each child start tag to a
 * helper. A duration string becomes seconds. A media-file list is scored so that the best entry's
 * URL and size are stored. A video-info block adds resume trackers and a label, a companion block
 * yields a TimedTracking, and tracking events are registered in the TrackingInfo's
 * TrackingRegistry by event type. Each helper advances the parser past its own element, so the
 * caller's loop resumes at the next sibling, and unrecognised children are skipped whole.
 */
package com.bytedance.sdk.openadsdk.core.tracking.loader.xml;

import strings.StringDecoder;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.cache.AdScoreCalculator;
import com.bytedance.sdk.openadsdk.core.cache.MediaTypes;
import com.bytedance.sdk.openadsdk.core.timing.BaseOffset;
import com.bytedance.sdk.openadsdk.core.timing.TimeOffset;
import com.bytedance.sdk.openadsdk.core.tracking.TimedTracking;
import com.bytedance.sdk.openadsdk.core.tracking.TrackingInfo;
import com.bytedance.sdk.openadsdk.core.tracking.TrackingRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses creative elements of an ad XML document.
 **/
public class CreativeXmlParser {

    public static void parseCreative(XmlPullParser parser, TrackingInfo trackingInfo, int durationSeconds, double deviceAspectRatio) throws IOException, XmlPullParserException {
        // Set after the first media list is read, whether or not it produced a URL; together with
        // the check below it decides whether the rest of the creative is still parsed.
        boolean foundMediaFile = false;
        
        // Each helper returns with the parser on its element's end tag, so next() here moves on to
        // the following sibling; only start tags are acted on.
        while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals(StringDecoder.decode(""))) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            
            // Once a media list has been read without yielding a send URL, every later child is
            // skipped, so label, tracker and companion data after it are dropped. Children that
            // come before the media list are still parsed.
            if (foundMediaFile && TextUtils.isEmpty(trackingInfo.getSendUrl())) {
                XmlAdParser.skipElement(parser);
                continue;
            }
            
            final String tagName = parser.getName();
            if (tagName.equals(StringDecoder.decode(""))) {
                trackingInfo.setRatio(parseDuration(parser));
            } else if (tagName.equals(StringDecoder.decode(""))) {
                selectMediaFile(parser, durationSeconds, deviceAspectRatio, trackingInfo);
                foundMediaFile = true;
            } else if (tagName.equals(StringDecoder.decode(""))) {
                parseVideoInfo(parser, trackingInfo);
            } else if (tagName.equals(StringDecoder.decode(""))) {
                TimedTracking timedTracking = parseCompanion(parser);
                // Only the first non-null companion result is kept; later companion blocks are
                // still parsed to move the parser on, but their results are discarded.
                if (timedTracking != null && trackingInfo.getTimedTracking() == null) {
                    trackingInfo.setTimedTracking(timedTracking);
                }
            } else if (tagName.equals(StringDecoder.decode(""))) {
                parseTrackingEvents(parser, trackingInfo.getTrackers());
            } else {
                XmlAdParser.skipElement(parser);
            }
        }
    }

    /**
     * The text must split into exactly three parts, read as hours, minutes and seconds. For
     * example, parts "0", "1" and "30.5" give 0*3600 + 1*60 + 30.5 = 90.5.
     */
    public static double parseDuration(XmlPullParser parser) throws IOException, XmlPullParserException {
        String durationStr = XmlAdParser.parseText(parser, StringDecoder.decode(""));
        String[] timeParts = durationStr.split(StringDecoder.decode(""));
        
        // Any other part count returns 0.0, and so does any part that fails to parse, through the
        // catch below. Surrounding spaces are tolerated because of trim().
        if (timeParts.length != 3) {
            return 0.0;
        }
        
        try {
            int hours = Integer.parseInt(timeParts[0].trim()) * 60 * 60;
            int minutes = Integer.parseInt(timeParts[1].trim()) * 60;
            float seconds = Float.parseFloat(timeParts[2].trim());
            
            return hours + minutes + seconds;
        } catch (Exception e) {
            return 0.0;
        }
    }


    /**
     * Scans every candidate entry in the media list and keeps the one with the highest
     * AdScoreCalculator score for this duration and device aspect ratio. Because the comparison is
     * strict, a tie keeps the earlier entry.
     */
    private static String selectMediaFile(XmlPullParser parser, int durationSeconds, double deviceAspectRatio, TrackingInfo trackingInfo) throws IOException, XmlPullParserException {
        int bestWidth = Integer.MIN_VALUE;
        int bestHeight = Integer.MIN_VALUE;
        String bestUrl = null;
        double bestScore = Double.NEGATIVE_INFINITY;
        
        while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals(StringDecoder.decode(""))) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            
            // Attributes are looked up with no namespace.
            String ns = XmlAdParser.NO_NAMESPACE;
            
            if (parser.getName().equals(StringDecoder.decode(""))) {
                String mimeType = parser.getAttributeValue(ns, StringDecoder.decode(""));
                int width = XmlAdParser.parseIntSafe(parser.getAttributeValue(ns, StringDecoder.decode("")));
                int height = XmlAdParser.parseIntSafe(parser.getAttributeValue(ns, StringDecoder.decode("")));
                int bitRate = XmlAdParser.parseIntSafe(parser.getAttributeValue(ns, StringDecoder.decode("")));
                String url = XmlAdParser.parseText(parser, StringDecoder.decode(""));
                
                // A candidate counts only with positive width and height, a MIME type listed in
                // AdScoreCalculator.fallbackValues and a non-empty URL. Any other entry is read,
                // so the parser advances, but it is never scored.
                if (width > 0 && height > 0 && 
                    AdScoreCalculator.fallbackValues.contains(mimeType) && 
                    !TextUtils.isEmpty(url)) {
                    
                    double currentScore = AdScoreCalculator.computeScore(durationSeconds, deviceAspectRatio, width, height, bitRate, mimeType);
                    
                    if (currentScore > bestScore) {
                        bestScore = currentScore;
                        bestWidth = width;
                        bestHeight = height;
                        bestUrl = url;
                    }
                }
            }
        }
        
        // When no candidate qualifies, TrackingInfo is left untouched. parseCreative then sees an
        // empty send URL and skips the rest of the creative.
        if (!TextUtils.isEmpty(bestUrl)) {
            trackingInfo.setSendUrl(bestUrl);
            // The winning width is stored through setSequence and the height through
            // setWatchDuration.
            trackingInfo.setSequence(bestWidth);
            trackingInfo.setWatchDuration(bestHeight);
        }
        
        return bestUrl;
    }

    /**
     * Unlike the other loops, this one tests the current event before advancing, so it can be
     * entered while positioned on the companion block's start tag.
     */
    public static TimedTracking parseCompanion(XmlPullParser parser) throws XmlPullParserException, IOException {
        TimedTracking timedTracking = null;
        
        while (parser.getEventType() != XmlPullParser.END_TAG || !parser.getName().equals(StringDecoder.decode(""))) {
            parser.next();
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            
            String ns = XmlAdParser.NO_NAMESPACE;
            if (parser.getName().equals(StringDecoder.decode(""))) {
                int width = XmlAdParser.parseIntSafe(parser.getAttributeValue(ns, StringDecoder.decode("")));
                int height = XmlAdParser.parseIntSafe(parser.getAttributeValue(ns, StringDecoder.decode("")));
                
                // Only companions with width and height both between 1 and 300 inclusive are read;
                // larger or non-positive ones are skipped whole at the else branch.
                if (width > 0 && width <= 300 && height > 0 && height <= 300) {
                    // The start and end attribute values are converted by TimeOffset.parseOffset.
                    int startMillis = TimeOffset.parseOffset(parser.getAttributeValue(ns, StringDecoder.decode("")));
                    int endMillis = TimeOffset.parseOffset(parser.getAttributeValue(ns, StringDecoder.decode("")));
                    
                    List<BaseOffset> startOffsets = new ArrayList<>();
                    List<BaseOffset> completeOffsets = new ArrayList<>();
                    XmlAdParser.ParseResult content = null;
                    String jumpUrl = null;
                    
                    while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals(StringDecoder.decode(""))) {
                        if (parser.getEventType() != XmlPullParser.START_TAG) {
                            continue;
                        }
                        
                        String tagName = parser.getName();
                        // This content kind replaces nothing found yet or a FALLBACK, but never an
                        // earlier MAIN or TYPED result, so the first one wins over later ones of
                        // its kind.
                        if (tagName.equals(StringDecoder.decode(""))) {
                            if (content != null && content.adStyle != MediaTypes.Kind.FALLBACK) {
                                XmlAdParser.skipElement(parser);
                            } else {
                                String path = XmlAdParser.parseText(parser, StringDecoder.decode(""));
                                content = new XmlAdParser.ParseResult(path, MediaTypes.Material.NONE, MediaTypes.Kind.MAIN);
                            }
                        } else if (tagName.equals(StringDecoder.decode(""))) {
                            // The type is lower-cased so that matching against primaryTypes and
                            // secondaryTypes ignores case. This branch always overwrites content,
                            // giving typed resources priority. If the type is in neither set, data
                            // stays null but a SECONDARY result is still built.
                            String type = parser.getAttributeValue(ns, StringDecoder.decode("")).toLowerCase();
                            String data = (MediaTypes.primaryTypes.contains(type) || MediaTypes.secondaryTypes.contains(type))
                                ? XmlAdParser.parseText(parser, StringDecoder.decode(""))
                                : null;
                            MediaTypes.Material material = MediaTypes.primaryTypes.contains(type)
                                ? MediaTypes.Material.PRIMARY
                                : MediaTypes.Material.SECONDARY;
                            content = new XmlAdParser.ParseResult(data, material, MediaTypes.Kind.TYPED);
                        } else if (tagName.equals(StringDecoder.decode(""))) {
                            // Nested loop over the click-style block. The last jump URL seen wins,
                            // and each offset entry is appended to startOffsets.
                            while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals(StringDecoder.decode(""))) {
                                if (parser.getEventType() != XmlPullParser.START_TAG) {
                                    continue;
                                }
                                
                                if (parser.getName().equals(StringDecoder.decode(""))) {
                                    jumpUrl = XmlAdParser.parseText(parser, StringDecoder.decode(""));
                                } else if (parser.getName().equals(StringDecoder.decode(""))) {
                                    startOffsets.add(new BaseOffset.Builder(XmlAdParser.parseText(parser, StringDecoder.decode(""))).build());
                                }
                            }
                        } else if (tagName.equals(StringDecoder.decode(""))) {
                            // The FALLBACK kind is taken only when nothing else has been found, so
                            // any other content kind read earlier takes precedence over it.
                            if (content != null) {
                                XmlAdParser.skipElement(parser);
                            } else {
                                String path = XmlAdParser.parseText(parser, StringDecoder.decode(""));
                                content = new XmlAdParser.ParseResult(path, MediaTypes.Material.NONE, MediaTypes.Kind.FALLBACK);
                            }
                        } else if (tagName.equals(StringDecoder.decode(""))) {
                            // Each of these entries adds one offset to completeOffsets; order
                            // follows the document.
                            completeOffsets.add(new BaseOffset.Builder(XmlAdParser.parseText(parser, StringDecoder.decode(""))).build());
                        } else {
                            XmlAdParser.skipElement(parser);
                        }
                    }
                    
                    // A TimedTracking is built only if some content was found. It replaces an
                    // earlier one only when that one has an empty label. The parser is then moved
                    // forward with skipUntil so the outer loop can look for the block's end tag.
                    if (content != null && (timedTracking == null || TextUtils.isEmpty(timedTracking.getLabel()))) {
                        timedTracking = new TimedTracking(
                            width, height, startMillis, endMillis,
                            content.adType, content.adStyle, content.adId,
                            startOffsets, completeOffsets, jumpUrl
                        );
                        XmlAdParser.skipUntil(parser, StringDecoder.decode(""), XmlPullParser.END_TAG);
                    }
                } else {
                    XmlAdParser.skipElement(parser);
                }
            }
        }
        
        return timedTracking;
    }


    /**
     * Reads each tracking child and routes its text to the registry according to its event-type
     * attribute.
     */
    public static void parseTrackingEvents(XmlPullParser parser, TrackingRegistry trackingRegistry) throws IOException, XmlPullParserException {
        while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals(StringDecoder.decode(""))) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            
            if (StringDecoder.decode("").equals(parser.getName())) {
                String eventType = parser.getAttributeValue(XmlAdParser.NO_NAMESPACE, StringDecoder.decode(""));
                // Entries without an event type are passed over up to their end tag.
                if (TextUtils.isEmpty(eventType)) {
                    XmlAdParser.skipUntil(parser, StringDecoder.decode(""), XmlPullParser.END_TAG);
                    continue;
                }
                
                // Process different tracking event types
                if (eventType.equals(StringDecoder.decode("")) || eventType.equals(StringDecoder.decode(""))) {
                    trackingRegistry.addDurationRule(XmlAdParser.parseText(parser, StringDecoder.decode("")), 0L);
                } else if (eventType.equals(StringDecoder.decode(""))) {
                    // The three quartile-style types register ratio rules at 0.25, 0.5 and 0.75.
                    trackingRegistry.addRatioRule(XmlAdParser.parseText(parser, StringDecoder.decode("")), 0.25F);
                } else if (eventType.equals(StringDecoder.decode(""))) {
                    trackingRegistry.addRatioRule(XmlAdParser.parseText(parser, StringDecoder.decode("")), 0.5F);
                } else if (eventType.equals(StringDecoder.decode(""))) {
                    trackingRegistry.addRatioRule(XmlAdParser.parseText(parser, StringDecoder.decode("")), 0.75F);
                } else if (eventType.equals(StringDecoder.decode(""))) {
                    // The remaining types each collect a URL list through parseTrackingUrls into
                    // their own tracker group. A type matching no branch leaves its element
                    // unconsumed, and its text and end tag then pass through this loop unused.
                    trackingRegistry.addClickTrackers(parseTrackingUrls(parser));
                } else if (eventType.equals(StringDecoder.decode(""))) {
                    trackingRegistry.addErrorTrackers(parseTrackingUrls(parser));
                } else if (eventType.equals(StringDecoder.decode(""))) {
                    trackingRegistry.addPauseTrackers(parseTrackingUrls(parser));
                } else if (eventType.equals(StringDecoder.decode(""))) {
                    trackingRegistry.addSkipTrackers(parseTrackingUrls(parser));
                } else if (eventType.equals(StringDecoder.decode(""))) {
                    trackingRegistry.addReplayTrackers(parseTrackingUrls(parser));
                } else if (eventType.equals(StringDecoder.decode(""))) {
                    trackingRegistry.addEndTrackers(parseTrackingUrls(parser));
                } else if (eventType.equals(StringDecoder.decode(""))) {
                    trackingRegistry.addFirstFrameTrackers(parseTrackingUrls(parser));
                }
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                parser.nextTag();
            } else {
                // Children that are not tracking entries are skipped whole.
                XmlAdParser.skipElement(parser);
            }
        }
    }

    /**
     * Reads the video-info block. Resume trackers are appended as a text list, and the label is
     * set from text, so if several label elements appear the last one wins.
     */
    private static void parseVideoInfo(XmlPullParser parser, TrackingInfo trackingInfo) throws IOException, XmlPullParserException {
        while (parser.next() != XmlPullParser.END_TAG || !parser.getName().equals(StringDecoder.decode(""))) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            
            String tagName = parser.getName();
            if (tagName.equals(StringDecoder.decode(""))) {
                trackingInfo.getTrackers().addResumeTrackers(XmlAdParser.parseTextList(parser, StringDecoder.decode("")));
            } else if (tagName.equals(StringDecoder.decode(""))) {
                trackingInfo.setLabel(XmlAdParser.parseText(parser, StringDecoder.decode("")));
            } else {
                XmlAdParser.skipElement(parser);
            }
        }
    }

    /**
     * Collects the text entries of the current element as a list of BaseOffset values, as used for
     * every URL-list tracker type above.
     */
    private static List<BaseOffset> parseTrackingUrls(XmlPullParser parser) throws IOException, XmlPullParserException {
        return XmlAdParser.parseTextList(parser, StringDecoder.decode(""));
    }
}
