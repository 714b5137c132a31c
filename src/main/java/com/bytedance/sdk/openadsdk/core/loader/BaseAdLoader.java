/*
 * Base class for ad loaders: it fetches a response body over the network and leaves parsing to
 * subclasses through parseResult. The constructor derives an aspect ratio and a dp width from the
 * requested pixel size. requestContent fetches a URL through the shared download client and counts
 * each call against a fixed cap. On a failed fetch it calls reportError, which sends the failure
 * as a JSON event, and hands the offsets to BaseOffset.sendError. shouldRetry turns a textual
 * error code into a retry decision.
 */
package com.bytedance.sdk.openadsdk.core.loader;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.net.CacheResponse;
import com.bytedance.sdk.component.download.cache.UrlRequest;
import com.bytedance.sdk.openadsdk.core.tracking.TrackingInfo;
import com.bytedance.sdk.openadsdk.core.timing.BaseOffset;
import com.bytedance.sdk.openadsdk.device.DisplayUtils;
import com.bytedance.sdk.openadsdk.info.DownloadManager;
import com.bytedance.sdk.openadsdk.stats.EventReporter;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseAdLoader {

    public final Context appContext;
    /**
     * Stays 0 unless the display density is non-zero and the pixel width is positive.
     */
    public int widthDp = 0;
    /**
     * Stays 0.0 unless both dimensions are positive; for example, 320x50 px gives 6.4.
     */
    public double aspectRatio = 0.0D;
    public LoadStats stats;
    public int maxRetries;
    /**
     * Raised by requestContent on every call that passes the cap check; once it reaches 5, later
     * calls return null without a request.
     */
    public int requestCount;

    public BaseAdLoader(Context context, int widthPx, int heightPx) {
        if (heightPx > 0 && widthPx > 0) {
            this.aspectRatio = (double) widthPx / (double) heightPx;
        }

        float density = DisplayUtils.getDensity(context);
        if (density != 0.0F && widthPx > 0) {
            // Truncated to whole dp: 1080 px at density 3.0 gives 360, and 1000 px at 3.0 gives
            // 333.
            this.widthDp = (int) ((float) widthPx / density);
        }

        // Only the application context is kept, so a passed Activity is not retained by the
        // loader.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Sends the exception message and the level as one JSON event; any failure while building or
     * sending it is swallowed, so this can be called from inside catch blocks.
     */
    public void reportError(Exception e, int level) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(DebugLog.decodeString(""), e.getMessage());
            obj.put(DebugLog.decodeString(""), level);
            EventReporter.getInstance()
                    .sendJsonEvent(DebugLog.decodeString(""), obj);
        } catch (Exception ignored) {
            // reporting is best effort
        }
    }

    public String requestContent(String url, List<BaseOffset> offsets) {
        // no more than five requests per loader
        if (this.requestCount >= 5) {
            return null;
        }
        // Counted before the null check, so a null URL still uses up one of the five slots.
        ++this.requestCount;

        String result = null;
        if (url != null) {
            try {
                UrlRequest req =
                        DownloadManager.getInstance().getNetClient().newRequest();
                req.setUrl(url);
                CacheResponse resp = req.execute();
                result = resp.getBody();
                resp.close();
            } catch (Exception e) {
                // A failed request returns null, as the cap and a null URL do, so the return value
                // alone does not tell these cases apart.
                reportError(e, 0);
                // offsets must not be null here, since isEmpty is called on it directly.
                if (!offsets.isEmpty()) {
                    BaseOffset.sendError(
                            offsets,
                            AdResult.REQUEST_FAILED,
                            -1L,
                            null);
                }
            }
        }
        return result;
    }

    /**
     * Empty or non-numeric codes retry, and numeric codes retry only below 2: "1" gives true, "2"
     * false, "-5" true, "abc" true.
     */
    public boolean shouldRetry(String errCode) {
        if (TextUtils.isEmpty(errCode)) {
            return true;
        }
        try {
            return Integer.parseInt(errCode) < 2;
        } catch (NumberFormatException nfe) {
            return true;
        }
    }

    /**
     * Turns the fetched body into a TrackingInfo; the offsets list is the same kind that
     * requestContent reports failures to.
     */
    public abstract TrackingInfo parseResult(String xml, List<BaseOffset> offsets);

    public static class LoadStats {
        public int level;
        public boolean enabled;
        public int count;
    }
}
