/*
 * Describes one tracking target: a media size, a Material category and a Kind, a url and tag, and
 * two lists of BaseOffset trackers. sendEvents dispatches the primary list on every call, while
 * sendOnce sends the secondary list at most once per instance. Both pass the context stored by
 * setContext, and sendEvents also passes the model from setModel, so those setters should run
 * before sending. parseEvent and toJson convert to and from JSON, and computeScore ranks a media
 * size against a view size.
 */
package com.bytedance.sdk.openadsdk.core.tracking;

import app.sync2.DebugLog;

import textfmt.TextAppender;
import textutil.Log2;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.cache.MediaTypes;
import com.bytedance.sdk.openadsdk.core.timing.BaseOffset;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackingEvent {
    public int width;
    public int height;
    public MediaTypes.Material category;
    public MediaTypes.Kind type;
    public String url;
    public List<BaseOffset> primaryUrls = new ArrayList<>();
    public List<BaseOffset> secondaryUrls = new ArrayList<>();
    public String tag;
    public String stage;
    private String context;
    private AdModel model;

    /**
     * Read and set only by sendOnce, and never reset in this class.
     */
    private AtomicBoolean sent = new AtomicBoolean(false);

    public TrackingEvent(int width, int height, MediaTypes.Material category, MediaTypes.Kind type, String url, List<BaseOffset> primaryUrls, List<BaseOffset> secondaryUrls, String tag) {
        this.width = width;
        this.height = height;
        this.category = category;
        this.type = type;
        this.url = url;
        this.primaryUrls = primaryUrls;
        this.secondaryUrls = secondaryUrls;
        this.tag = tag;
        stage = DebugLog.decodeString("");
    }

    public void sendEvents(long elapsedMillis) {
        // context stays null until setContext runs and model until setModel runs; both are passed
        // on as they are.
        BaseOffset.dispatch(primaryUrls, null, elapsedMillis, context, new BaseOffset.TrackContext(stage, model));
    }

    public int getWidth() {
        return width;
    }

    /**
     * type must be non-null, because switching on a null enum throws NullPointerException. URL
     * returns url unchanged, MATERIAL builds from a decoded prefix chosen by IMAGE or VIDEO, SIZE
     * appends width and height before url, and every other case returns null.
     */
    public String resolveUrl() {
        switch (type) {
            case URL:
                return url;
            case MATERIAL:
                if (category == MediaTypes.Material.IMAGE) {
                    return Log2.logVerbose(new StringBuilder().append(DebugLog.decodeString("")), url, "");
                } else if (category == MediaTypes.Material.VIDEO) {
                    return Log2.logVerbose(new StringBuilder().append(DebugLog.decodeString("")), url, "");
                } else {
                    return null;
                }
            case SIZE:
                StringBuilder sb = new StringBuilder();
                sb.append(DebugLog.decodeString(""));
                TextAppender.append(sb, width, "");
                TextAppender.append(sb, height, "");
                return Log2.logVerbose(sb, url, "");
            default:
                return null;
        }
    }

    /**
     * Only a MATERIAL event in the IMAGE category yields its url; every other combination returns
     * null.
     */
    public String getPrimaryUrl() {
        if (type == MediaTypes.Kind.MATERIAL) {
            if (category == MediaTypes.Material.IMAGE) {
                return url;
            }
            return null;
        }
        return null;
    }

    // Scores how closely the media size matches the view size, weighted by media kind.
    public static float computeScore(int mediaWidth, int mediaHeight, int viewWidth, int viewHeight, MediaTypes.Kind type, MediaTypes.Material category) {
        // Zero heights return 0 before any division. Otherwise the score is weight / (1 + aspect
        // gap + relative width gap). For example, a URL media of 640x360 in a 1280x720 view has
        // aspect gap 0 and width gap |640-1280|/640 = 1, so it scores 1.2 / 2 = 0.6; an exact size
        // match scores 1.2.
        if (mediaHeight == 0 || viewHeight == 0) {
            return 0.0f;
        }
        float widthDiff = Math.abs((float) mediaWidth / mediaHeight - (float) viewWidth / viewHeight);
        float objectTypeFactor = weightFor(type, category);
        float fillRatio = Math.abs(((float) mediaWidth - viewWidth) / mediaWidth);
        return objectTypeFactor / (fillRatio + widthDiff + 1.0f);
    }

    public void sendOnce(long elapsedMillis) {
        // compareAndSet lets only the first caller through, even across threads.
        if (!this.sent.compareAndSet(false, true)) {
            return;
        }
        BaseOffset.dispatchOnce(secondaryUrls, null, elapsedMillis, context);
    }

    public static TrackingEvent parseEvent(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Missing width and height become 0, a missing category falls back to NONE and a missing
        // type to URL. An unknown name makes valueOf throw IllegalArgumentException.
        int width = json.optInt(DebugLog.decodeString(""));
        int height = json.optInt(DebugLog.decodeString(""));
        String category = json.optString(DebugLog.decodeString(""), MediaTypes.Material.NONE.toString());
        String type = json.optString(DebugLog.decodeString(""), MediaTypes.Kind.URL.toString());
        String url = json.optString(DebugLog.decodeString(""));
        String tag = json.optString(DebugLog.decodeString(""));
        // Absent arrays leave the lists empty. Each array element's string becomes one BaseOffset
        // through its Builder.
        JSONArray primaryJson = json.optJSONArray(DebugLog.decodeString(""));
        JSONArray secondaryJson = json.optJSONArray(DebugLog.decodeString(""));
        List<BaseOffset> primary = new ArrayList<>();
        for (int i = 0; primaryJson != null && i < primaryJson.length(); i++) {
            primary.add(new BaseOffset.Builder(primaryJson.optString(i)).build());
        }
        List<BaseOffset> secondary = new ArrayList<>();
        for (int i = 0; secondaryJson != null && i < secondaryJson.length(); i++) {
            secondary.add(new BaseOffset.Builder(secondaryJson.optString(i)).build());
        }
        return new TrackingEvent(width, height, MediaTypes.Material.valueOf(category), MediaTypes.Kind.valueOf(type), url, primary, secondary, tag);
    }

    /**
     * URL gets 1.2, SIZE and VIDEO material get 1.0, and IMAGE material gets 0.8. Any other
     * material gets 0, which zeroes the numerator in computeScore.
     */
    private static float weightFor(MediaTypes.Kind type, MediaTypes.Material category) {
        switch (type) {
            case URL:
                return 1.2f;
            case SIZE:
                return 1.0f;
            case MATERIAL:
                if (MediaTypes.Material.VIDEO.equals(category)) {
                    return 1.0f;
                }
                if (MediaTypes.Material.IMAGE.equals(category)) {
                    return 0.8f;
                }
                return 0.0f;
            default:
                return 0.0f;
        }
    }

    public void setContext(String context) {
        this.context = context;
    }

    /**
     * stage, context and model are not written. category and type must be non-null, because
     * toString is called on them.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(DebugLog.decodeString(""), width);
        json.put(DebugLog.decodeString(""), height);
        json.put(DebugLog.decodeString(""), category.toString());
        json.put(DebugLog.decodeString(""), type.toString());
        json.put(DebugLog.decodeString(""), url);
        json.put(DebugLog.decodeString(""), tag);
        json.put(DebugLog.decodeString(""), BaseOffset.toJsonArray(primaryUrls));
        json.put(DebugLog.decodeString(""), BaseOffset.toJsonArray(secondaryUrls));
        return json;
    }

    public void setModel(AdModel model) {
        this.model = model;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }
}
