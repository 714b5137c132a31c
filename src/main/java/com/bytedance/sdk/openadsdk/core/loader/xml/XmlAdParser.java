/*
 * Parses an XML ad response string into an AdResult and follows nested response elements by
 * fetching their content and parsing it again. parseResult builds a pull parser over the string
 * and hands it to parseResponse, which walks the root element's children. Each accepted ad child
 * goes either to AdXmlParser.parseAd for an inline ad or to parseAd here for a nested response,
 * which calls requestContent and recurses into parseResult. The inherited requestCount field holds
 * the outcome as a code, 0 while parsing and negative on the failures set here, and recordStats
 * copies it with requestLevel into the stats object. The trackers list passed in is shared by
 * every level and gains entries as nested responses are read.
 */
package com.bytedance.sdk.openadsdk.core.loader.xml;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.bytedance.sdk.openadsdk.core.loader.AdResult;
import com.bytedance.sdk.openadsdk.core.ad.AdSizeInfo;
import com.bytedance.sdk.openadsdk.core.tracking.TrackingRegistry;
import com.bytedance.sdk.openadsdk.core.cache.Kind;
import com.bytedance.sdk.openadsdk.core.cache.Material;
import com.bytedance.sdk.openadsdk.core.loader.BaseAdLoader;
import com.bytedance.sdk.openadsdk.core.ad.loader.ErrorCode;
import com.bytedance.sdk.openadsdk.core.timing.BaseOffset;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlAdParser extends BaseAdLoader {

    /**
     * Mutable holder for one ad's id, type, style, landing URL, ratio and tracker lists. Both
     * constructors create empty, modifiable tracker lists, and ratio starts at Float.MIN_VALUE,
     * which is the smallest positive float, not a negative number.
     */
    public static class ParseResult {

        /**
         * Overwrites the three ad fields; the id-taking constructor calls it only after the
         * tracker lists exist.
         */
        public void setAd(String id, Material type,
                Kind style) {
            adId = id;
            adType = type;
            adStyle = style;
        }

        public ParseResult(String id, Material t,
                Kind s) {
            clickTrackers = new ArrayList();
            impressionTrackers = new ArrayList();
            ratio = Float.MIN_VALUE;
            setAd(id, t, s);
        }

        public ParseResult() {
            clickTrackers = new ArrayList();
            impressionTrackers = new ArrayList();
            ratio = Float.MIN_VALUE;
        }

        /**
         * Wraps the URL in a BaseOffset with builder defaults and appends it; duplicate URLs are
         * kept as separate entries.
         */
        public void addClickTracker(String url) {
            BaseOffset event = new BaseOffset.Builder(url).build();
            clickTrackers.add(event);
        }

        public void addImpressionTracker(String url) {
            BaseOffset event = new BaseOffset.Builder(url).build();
            impressionTrackers.add(event);
        }


        public String adId;
        public String landingUrl;
        public float ratio;
        public Kind adStyle;
        public Material adType;
        public final List<BaseOffset> clickTrackers;
        public final List<BaseOffset> impressionTrackers;
    }

    /**
     * Passed as the namespace to the require and getAttributeValue calls here; with null, require
     * does not compare namespaces.
     */
    public static final String NAMESPACE = null;

    public XmlAdParser(Context context, int widthDp, int heightDp) {
        super(context, widthDp, heightDp);
    }

    /**
     * Returns Integer.MIN_VALUE for null, empty or non-numeric text, so callers must treat that
     * value as absent; "42" gives 42, "4x" gives Integer.MIN_VALUE.
     */
    public static int parseIntSafe( String text) {
        if (TextUtils.isEmpty(text))
            return Integer.MIN_VALUE;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Reads one text element and wraps its value as a single non-repeatable tracker, or returns an
     * empty list when the text is empty.
     */
    public static List<BaseOffset> parseTextList(XmlPullParser parser, String tagName)
            throws IOException, XmlPullParserException {

        return toList(parseText(parser, tagName));
    }

    /**
     * Must start on the start tag of tagName and leaves the parser on its end tag, so callers can
     * go on to the next sibling. Text is trimmed, so "<x>  abc  </x>" gives "abc" and an empty
     * element gives "". If the element holds a child element, the final require throws
     * XmlPullParserException.
     */
    public static String parseText(XmlPullParser parser, String tagName)
            throws IOException, XmlPullParserException {
        String retVal = "";

        parser.require(XmlPullParser.START_TAG, NAMESPACE, tagName);

        if (parser.next() == XmlPullParser.TEXT) {
            retVal = parser.getText().trim();
            parser.nextTag();
        }
        parser.require(XmlPullParser.END_TAG, NAMESPACE, tagName);

        return retVal;
    }

    /**
     * Consumes the current element and all it contains by counting depth, ending on its end tag.
     * Starting at <a> in <a><b/></a>: depth is 1, <b> raises it to 2, </b> lowers it to 1, </a> to
     * 0 and the loop stops. Calling it off a start tag throws IllegalStateException.
     */
    public static void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    /**
     * Advances until the parser sits on an event of the given type whose name equals tagName, or
     * the document ends; if the parser already matches, it does not move.
     */
    public static void skipUntil(XmlPullParser parser, String tagName, int type)
            throws XmlPullParserException, IOException {
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT &&
                (!tagName.equals(parser.getName()) || parser.getEventType() != type)) {
            parser.next();
        }
    }

    private static List<BaseOffset> toList(String url) {
        return toFlaggedList(url, false);
    }

    /**
     * Null or empty input gives a new ArrayList, but any other input gives an immutable singleton
     * list, so callers must not add to the result.
     */
    private static List<BaseOffset> toFlaggedList(String url, boolean flag) {
        List<BaseOffset> retVal = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            BaseOffset event = new BaseOffset.Builder(url).setRepeatable(flag).build();
            retVal = Collections.singletonList(event);
        }
        return retVal;
    }

    /**
     * Runs once for each level and resets requestCount to 0 first, because parseAd also calls it
     * with fetched nested content. A missing context sets -1, empty content sets -2 and any
     * exception sets -3; otherwise the code left by parseResponse stands.
     */
    @Override
    public AdResult parseResult(String adContent, List<BaseOffset> trackers) {
        requestCount = 0;
        if (appContext == null) {
            requestCount = -1;
            return null;
        }
        if (TextUtils.isEmpty(adContent)) {
            requestCount = -2;
            return null;
        }
        InputStream bais = null;
        AdResult retVal = null;
        try {
            // The charset, the disabled parser feature and the input encoding all come from
            // DebugLog.decodeString values.
            bais = new ByteArrayInputStream(adContent.getBytes(DebugLog.decodeString("")));
            XmlPullParser parser = Xml.newPullParser();

            parser.setFeature(DebugLog.decodeString(""), false);
            parser.setInput(bais, DebugLog.decodeString(""));
            // Moves to the root start tag, which parseResponse then requires.
            parser.nextTag();
            retVal =  parseResponse(parser, trackers);
            // recordStats runs here and, with null, after an exception; the early returns for a
            // missing context or empty content skip it.
            recordStats(retVal);
        } catch (Exception e) {
            requestCount = -3;
            recordStats(null);
            return null;
        } finally {
            // Closing a ByteArrayInputStream has no effect, so a failure here is ignored.
            if (bais != null)
                try {
                    bais.close();
                } catch (IOException e) {

                }
        }
        return retVal;
    }

    /**
     * Remembers the text of the error tag, marks hasAd for each ad element and filters it through
     * shouldRetry on one attribute value, and skips every other element whole. Returns the first
     * non-null AdResult found among an ad's children; an inline ad with an empty send URL stops
     * parsing with -6.
     */
    private AdResult parseResponse(XmlPullParser parser, List<BaseOffset> trackers)
            throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NAMESPACE, DebugLog.decodeString(""));
        String error = null;
        boolean hasAd = false;
        while ((parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (parser.getEventType() != XmlPullParser.START_TAG)
                continue;
            String tag = parser.getName();
            if (DebugLog.decodeString("").equals(tag)) {
                error = parseText(parser, tag);
            } else if (DebugLog.decodeString("").equals(tag)) {
                hasAd = true;
                String type = parser.getAttributeValue(NAMESPACE, DebugLog.decodeString(""));
                // Ads rejected by shouldRetry are skipped entirely but still count as present, so
                // the error tracker is not sent for them.
                if (!shouldRetry(type)) {
                    skipElement(parser);
                } else {
                    // Scans the ad's children up to its end tag and returns the first child that
                    // yields a result; unknown children are skipped.
                    while ((parser.next()) != XmlPullParser.END_TAG || !DebugLog.decodeString("").equals(parser.getName())) {
                        if (parser.getEventType() != XmlPullParser.START_TAG)
                            continue;

                        String sub = parser.getName();
                        if (DebugLog.decodeString("").equals(sub)) {
                            AdResult c = AdXmlParser.parseAd(appContext, parser, trackers, widthDp, aspectRatio);
                            if (c != null) {
                                if (TextUtils.isEmpty(c.getSendUrl())) {
                                    requestCount = -6;
                                    return null;
                                } else
                                    return c;
                            }
                        } else if (DebugLog.decodeString("").equals(sub)) {
                            AdResult c = parseAd(parser, trackers);
                            if (c != null) return c;
                        } else
                            skipElement(parser);
                    }
                }

            } else
                skipElement(parser);
        }
        // -4 means no ad element appeared, and the error text is then sent as a tracker. -5 is the
        // fallback when ads existed but gave no result and no other code was set, including one
        // left by a nested parse.
        if (!hasAd) {
            requestCount = -4;
            reportEvent(error);
        }
        if (requestCount == 0)
            requestCount = -5;
        return null;
    }

    /**
     * Reads a nested-response element: start and resume trackers, tracking events, an ad size, one
     * tag's text appended to the shared trackers, and the nested content fetched through
     * requestContent. It recurses into parseResult with that content only after the whole element
     * has been read.
     */
    private AdResult parseAd(XmlPullParser parser, List<BaseOffset> trackers)
            throws XmlPullParserException, IOException {
        // Nested responses are followed at most five levels deep.
        if (this.requestLevel >= 5) {
            skipElement(parser);
            return null;
        }

        AdSizeInfo ad = null;
        String url = null;
        TrackingRegistry trackingEvents = new TrackingRegistry(null);
        // The end-tag check runs before next(), so the loop begins on the element's start tag and
        // stops on its matching end tag.
        while (parser.getEventType() != XmlPullParser.END_TAG || !DebugLog.decodeString("").equals(parser.getName())) {
            parser.next();
            if (parser.getEventType() != XmlPullParser.START_TAG)
                continue;

            String tag = parser.getName();
            if (DebugLog.decodeString("").equals(tag)) {
                trackingEvents.addStartTrackers(parseTextList(parser, tag));

            } else if (DebugLog.decodeString("").equals(tag)) {
                trackingEvents.addResumeTrackers(parseTextList(parser, DebugLog.decodeString("")));
            } else if (DebugLog.decodeString("").equals(tag)) {
                url = parseText(parser, DebugLog.decodeString(""));
                // requestContent receives the tag text and the shared trackers. An empty answer
                // skips to the element's end tag, sets -2 and abandons this level.
                url = requestContent(url, trackers);
                if (TextUtils.isEmpty(url)) {
                    skipUntil(parser, DebugLog.decodeString(""), XmlPullParser.END_TAG);
                    this.requestCount = -2;
                    return null;
                }

            } else if (DebugLog.decodeString("").equals(tag)) {
                // Appended to the caller's list, so outer levels see it and the recursive parse
                // receives it.
                trackers.add(new BaseOffset.Builder(parseText(parser, DebugLog.decodeString(""))).build());
            } else if (DebugLog.decodeString("").equals(tag)) {
                TrackingXmlParser.parseTrackingEvents(parser, trackingEvents);

            } else if (DebugLog.decodeString("").equals(tag)) {
                ad = AdSizeXmlParser.parseAdSize(appContext, parser);
            }
        }

        // The nested result keeps its own basic tracking if it has any and otherwise takes this
        // level's ad size. This level's tracking events are then copied into its trackers.
        AdResult retVal = parseResult(url, trackers);
        if (retVal != null) {
            if (retVal.getBasicTracking() == null) {
                retVal.setBasicTracking(ad);
            }
            retVal.getTrackers().copyFrom(trackingEvents);
        }
        return retVal;
    }

    /**
     * Creates the stats object on first use and records the current code and level. enabled
     * becomes true only when the result has no start trackers; a null result leaves it unchanged.
     */
    private void recordStats(AdResult result) {
        if (this.stats == null) {
            this.stats = new LoadStats();
        }
        stats.count = requestCount;
        stats.level = requestLevel;
        if (result != null) {
            stats.enabled = result.getTrackers().startTrackers.size() <= 0;
        }
    }

    // Sends the error tracker of a response that holds no ad.
    private void reportEvent(String url) {
        // Null or empty error text sends nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Uses the nested error code when requestLevel is above 0 and the root error code
        // otherwise.
        BaseOffset.sendUrls(BaseOffset.buildUrls(Collections.singletonList(new BaseOffset.Builder(url).build()),
                requestLevel > 0 ? ErrorCode.NESTED_RESPONSE : ErrorCode.ROOT_RESPONSE,
                -1L, null), null);
    }
}
