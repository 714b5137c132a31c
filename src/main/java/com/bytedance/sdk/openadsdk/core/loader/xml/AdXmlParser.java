/*
 * Reads one ad element with a pull parser and fills a TrackingInfo from its children. Source id
 * and event tag come from text children. Tracker lists go into the info's trackers, and offset
 * lists are appended to the caller's offsets list, which is handed to the trackers once the
 * element ends. A container child is walked, and each matching entry goes to parseAdContent, which
 * sets the send URL through AdXmlParser2.parseCreative and the ad size through AdSizeXmlParser.
 * Children with unknown names are skipped along with their subtrees.
 */
package com.bytedance.sdk.openadsdk.core.loader.xml;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.tracking.TrackingInfo;
import com.bytedance.sdk.openadsdk.core.timing.BaseOffset;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdXmlParser {

    public static TrackingInfo parseAd(Context context, XmlPullParser parser,
            List<BaseOffset> offsets, int width, double height)
            throws IOException, XmlPullParserException {
        // The parser must be on the ad element's start tag; otherwise require throws
        // XmlPullParserException.
        parser.require(2,
                XmlAdParser.NO_NAMESPACE,
                DebugLog.decodeString(""));
        TrackingInfo info = new TrackingInfo();

        // Loops until the end tag of the ad element, dispatching only start tags.
        while (parser.next() != 3 || !DebugLog.
                decodeString("").equals(parser.getName())) {
            if (parser.getEventType() != 2) {
                continue;
            }
            // element names are matched by hash first, then by value
            String name = parser.getName();
            int tagIndex = -1;
            switch (name.hashCode()) {
                case -1692490108:
                    if (name.equals(DebugLog.decodeString(""))) {
                        tagIndex = 4;
                    }
                    break;
                case -56677412:
                    if (name.equals(DebugLog.decodeString(""))) {
                        tagIndex = 1;
                    }
                    break;
                case 67232232:
                    if (name.equals(DebugLog.decodeString(""))) {
                        tagIndex = 2;
                    }
                    break;
                case 501930965:
                    if (name.equals(DebugLog.decodeString(""))) {
                        tagIndex = 0;
                    }
                    break;
                case 2114088489:
                    if (name.equals(DebugLog.decodeString(""))) {
                        tagIndex = 3;
                    }
                    break;
                default:
                    break;
            }
            switch (tagIndex) {
                case 0:
                    info.setSourceId(XmlAdParser.parseText(parser, name));
                    break;
                case 1:
                    info.setEventTag(XmlAdParser.parseText(parser, name));
                    break;
                case 3:
                    List<BaseOffset> trackers =
                            XmlAdParser.parseTextList(parser, name);
                    info.getTrackers().addTrackers(trackers);
                    break;
                case 2:
                    List<BaseOffset> parsedOffsets =
                            XmlAdParser.parseTextList(parser, name);
                    // The caller's list is changed in place, and offsets from several such
                    // children pile up before being attached after the loop.
                    offsets.addAll(parsedOffsets);
                    break;
                case 4:
                    // Once both the send URL and the ad size are set, any further container is
                    // skipped whole.
                    if (!TextUtils.isEmpty(info.getSendUrl()) && info
                            .getAdSize() != null) {
                        XmlAdParser.skipElement(parser);
                        break;
                    }

                    // Stops at the first end tag that next() returns, so each child handler must
                    // leave the parser on its own child's end tag.
                    while (parser.next() != 3) {
                        if (parser.getEventType() == 2) {
                            String childName = parser.getName();
                            if (DebugLog.decodeString(
                                    "").equals(childName)) {
                                parseAdContent(context, parser, info, width,
                                        height);
                            } else {
                                XmlAdParser.skipElement(parser);
                            }
                        }
                    }
                    break;
                default:
                    XmlAdParser.skipElement(parser);
            }
        }

        // Done after the loop, so every offset from the element, plus any the caller had already
        // put in the list, reaches the trackers.
        info.getTrackers().addOffsets(offsets);
        return info;
    }

    /**
     * The first match wins: a creative is parsed only while the send URL is empty, and a size only
     * while the ad size is null; later duplicates are skipped.
     */
    public static void parseAdContent(Context context,
            XmlPullParser parser, TrackingInfo acc, int width, double height)
            throws IOException, XmlPullParserException {
        while (parser.next() != 3) {
            if (parser.getEventType() == 2) {
                String name = parser.getName();
                if (DebugLog.decodeString("").equals(name) &&
                        TextUtils.isEmpty(acc.getSendUrl())) {
                    AdXmlParser2.parseCreative(parser, acc,
                            width, height);
                } else if (DebugLog.
                        decodeString("").equals(name) &&
                        acc.getAdSize() == null) {
                    // parseAdSize returns null when the context is null or no candidate qualified.
                    acc.attachModel(
                            AdSizeXmlParser.parseAdSize(context, parser)
                    );
                } else {
                    XmlAdParser.skipElement(parser);
                }
            }
        }
    }
}
