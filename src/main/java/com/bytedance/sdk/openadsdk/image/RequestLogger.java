/*
 * Logs the stages of one image request under a numbered tag drawn from a counter shared by all
 * instances. The first start event also logs the URL and requested size, each start records a
 * timestamp, and each end logs the time since the latest start and a running total for the
 * request. Event names become log text before printing.
 */
package com.bytedance.sdk.openadsdk.image;

import Rq.lTqGMF_2;

import com.bytedance.sdk.component.imageloader.RequestInfo;
import com.bytedance.sdk.component.imageloader.RequestListener;
import com.bytedance.sdk.component.d.cache.ErrorResult;
import com.bytedance.sdk.component.d.cache.RequestContext;
import com.bytedance.sdk.component.utils.Logger2;

import text.StringAppender;

public class RequestLogger implements RequestListener {
    /**
     * Bumped in each constructor, so successive loggers get tags ending 1, 2, 3 and so on.
     */
    private static int sequence = 0;
    private long startTime = 0;
    private long totalDuration;
    private boolean headerLogged;
    private String logTag;

    public RequestLogger() {
        sequence++;
        logTag = lTqGMF_2.MYTYb1x("") + sequence;
    }

    @Override
    public void onRequestStart(String event, RequestInfo req) {
        // Guards the one-time line with URL, width and height, so repeated start events of the
        // same request log it only once.
        if (!headerLogged) {
            Logger2.log(lTqGMF_2.MYTYb1x(""),
                    lTqGMF_2.MYTYb1x("") + logTag + lTqGMF_2.MYTYb1x("") + req.getUrl()
                    + lTqGMF_2.MYTYb1x("") + req.getWidth() + lTqGMF_2.MYTYb1x("") + req.getHeight());
            headerLogged = true;
        }
        startTime = System.currentTimeMillis();
        String tag = lTqGMF_2.MYTYb1x("");
        StringBuilder builder = new StringBuilder();
        StringAppender.append(builder, logTag, "");
        Logger2.log(tag, builder.append(formatMessage(event, req)).toString());
    }

    @Override
    public void onRequestEnd(String event, RequestInfo req) {
        // Measured from the latest start; with starts at 100 and 200 ms and ends at 130 and 250
        // ms, dt is 30 then 50 and totalDuration 30 then 80. An end before any start measures from
        // 0, the epoch.
        long dt = System.currentTimeMillis() - startTime;
        totalDuration += dt;
        String tag = lTqGMF_2.MYTYb1x("");
        StringBuilder builder = new StringBuilder();
        StringAppender.append(builder, logTag, "");
        Logger2.log(tag, builder.append(formatMessage(event, req)).append(lTqGMF_2.MYTYb1x("")).append(dt)
                .append(lTqGMF_2.MYTYb1x("")).append(lTqGMF_2.MYTYb1x("")).append(totalDuration).append("\r\n")
                .toString());
    }

    // maps a known event to its log text; other events are logged as they are
    private String formatMessage(String event, RequestInfo req) {
        // A null event yields null, which StringBuilder.append prints as the text null.
        if (event == null) {
            return null;
        }
        if (event.equals(lTqGMF_2.MYTYb1x(""))) {
            return lTqGMF_2.MYTYb1x("");
        }
        if (event.equals(lTqGMF_2.MYTYb1x(""))) {
            return lTqGMF_2.MYTYb1x("");
        }
        if (event.equals(lTqGMF_2.MYTYb1x(""))) {
            return lTqGMF_2.MYTYb1x("");
        }
        if (event.equals(lTqGMF_2.MYTYb1x(""))) {
            return lTqGMF_2.MYTYb1x("");
        }
        if (event.equals(lTqGMF_2.MYTYb1x(""))) {
            return lTqGMF_2.MYTYb1x("");
        }
        if (event.equals(lTqGMF_2.MYTYb1x(""))) {
            return lTqGMF_2.MYTYb1x("");
        }
        if (event.equals(lTqGMF_2.MYTYb1x(""))) {
            // This event alone includes request data, the cache key.
            return lTqGMF_2.MYTYb1x("") + req.getCacheKey();
        }
        if (event.equals(lTqGMF_2.MYTYb1x(""))) {
            return lTqGMF_2.MYTYb1x("");
        }
        if (event.equals(lTqGMF_2.MYTYb1x(""))) {
            return lTqGMF_2.MYTYb1x("");
        }
        if (event.equals(lTqGMF_2.MYTYb1x(""))) {
            // Error details need a RequestContext with a non-null ErrorResult; the cause's message
            // is used when a cause exists, fixed text otherwise, and every other case falls back
            // to fixed text.
            if (req instanceof RequestContext) {
                RequestContext cx = (RequestContext) req;
                ErrorResult error = cx.getError();
                if (error != null) {
                    Throwable cause = error.getCause();
                    return new StringBuilder().append(lTqGMF_2.MYTYb1x(""))
                            .append(error.getCode()).append(lTqGMF_2.MYTYb1x("")).append(error.getMessage())
                            .append(lTqGMF_2.MYTYb1x(""))
                            .append(cause != null ? cause.getMessage() : lTqGMF_2.MYTYb1x(""))
                            .toString();
                }
            }
            return lTqGMF_2.MYTYb1x("");
        }
        if (event.equals(lTqGMF_2.MYTYb1x(""))) {
            return lTqGMF_2.MYTYb1x("");
        }
        return event;
    }
}
