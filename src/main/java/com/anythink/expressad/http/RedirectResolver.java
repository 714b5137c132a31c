/*
 * Resolves an ad's click URL in two ways. The load methods record the target URL and listener,
 * clear the result, and pass the campaign's details to a UrlLoader. RedirectTask instead follows
 * up to 10 HTTP redirects by hand, starting from currentUrl, and sorts the final URL into a
 * RedirectResult type along with a retry flag. Calling cancel clears running, and the task checks
 * that flag before each hop. The task rewrites currentUrl on every hop, so a load must come first
 * to set the starting URL.
 */
package com.anythink.expressad.http;

import app.sync2.DebugLog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.common.stats.DeviceInfo;
import com.anythink.expressad.constants.AdConfig;
import com.anythink.expressad.entity.AdEntity;
import com.anythink.expressad.foundation.common.task.AbstractTask;
import com.anythink.expressad.foundation.common.task.DiskStore;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.cache.CacheManager;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

public final class RedirectResolver extends BaseLoader {

    private static final boolean enabled = true;

    /**
     * Current retry count
     */
    private int retryCount = 0;

    /**
     * Current URL being resolved
     */
    private String currentUrl = null;

    /**
     * Resolution result
     */
    public RedirectResult result = null;

    /**
     * Listener for results
     */
    private RedirectListener listener = null;

    /**
     * Starts true and is only ever cleared by cancel, so one cancelled resolver stops every later
     * RedirectTask run as well.
     */
    private boolean running = true;

    private int loadType;

    /**
     * Url Loader
     */
    private UrlLoader urlLoader;

    private DiskStore taskExecutor;

    private Handler mainHandler;

    public RedirectResolver(Context context) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.taskExecutor = new DiskStore(context, 2);
        this.urlLoader = new UrlLoader(context);
    }


    @Override
    public final void cancel() {
        this.running = false;
    }

    public final boolean isRunning() {
        return this.running;
    }

    /**
     * Load a url with parameters
     */
    public final void load(String unitId, String htmlUrl, Campaign campaign, RedirectListener redirectListener, String url,
                           boolean isSupportDeepLink, boolean isClick, int loadType) {
        // Stores the URL and listener and discards any earlier result before delegating. The URL
        // handed to UrlLoader is the url argument, not the campaign's click URL.
        this.currentUrl = url;
        this.listener = redirectListener;
        this.result = null;
        this.loadType = loadType;

        String content = "";
        boolean needJumpDeepLink = false;
        if (campaign != null) {
            content = campaign.getContent();
            // True when the link type equals either of two decoded values. With a null campaign,
            // the content is empty and this stays false.
            needJumpDeepLink = DebugLog.decodeString("").equals(campaign.getLinkType()) || DebugLog.decodeString("").equals(campaign.getLinkType());
        }
        urlLoader.load(url, redirectListener, needJumpDeepLink, unitId, content, htmlUrl, null, campaign, isSupportDeepLink, isClick, loadType);
    }

    private void loadWithConfig(final String unitId, String htmlUrl, Campaign campaign, RedirectListener redirectListener, AdConfig adConfig) {
        // Needs a non-null campaign with a click URL. It loads as a deep-link request, not a click
        // (true, false), with load type TYPE_FOUR and the given adConfig.
        this.currentUrl = new String(campaign.getClickUrl());
        this.listener = redirectListener;
        this.result = null;
        boolean needJumpDeepLink = DebugLog.decodeString("").equals(campaign.getLinkType()) || DebugLog.decodeString("").equals(campaign.getLinkType());
        urlLoader.load(campaign.getClickUrl(), redirectListener, needJumpDeepLink, unitId, campaign.getContent(), htmlUrl, adConfig, campaign, true, false, CacheManager.TYPE_FOUR);
    }

    /**
     * Same as loadWithConfig, but it passes no AdConfig to UrlLoader.
     */
    private void loadDefault(final String unitId, String htmlUrl, Campaign campaign, RedirectListener redirectListener) {
        this.currentUrl = new String(campaign.getClickUrl());
        this.listener = redirectListener;
        this.result = null;
        boolean needJumpDeepLink = DebugLog.decodeString("").equals(campaign.getLinkType()) || DebugLog.decodeString("").equals(campaign.getLinkType());
        urlLoader.load(campaign.getClickUrl(), redirectListener, needJumpDeepLink, unitId, campaign.getContent(), htmlUrl, null, campaign, true, false, CacheManager.TYPE_FOUR);
    }

    /**
     * Outcome of one RedirectTask run. On success, errorMessage holds the last URL reached and
     * redirectUrl is null. On failure, redirectUrl holds the exception message.
     */
    public static final class RedirectResult implements AdEntity, Serializable {

        /**
         * RedirectTask sets only types 1, 2 and 3. A run that stops early leaves the type at 0.
         */
        public static final int RESULT_TYPE_ONE = 1;
        public static final int RESULT_TYPE_TWO = 2;
        public static final int RESULT_TYPE_THREE = 3;
        public static final int RESULT_TYPE_FOUR = 4;

        private static final long serialVersionUID = 1L;


        /**
         * Whether this result was marked complete
         */
        private boolean done;


        /**
         * Resolution success?
         */
        private boolean success;


        private String sourceUrl;


        private String redirectLocation;


        private String finalUrl;


        private String lastHeader;


        private int resultType;


        /**
         * RedirectTask stores the final resolved URL here, not an error text.
         */
        private String errorMessage;


        /**
         * RedirectTask puts an exception's message here on failure and clears it to null on
         * success.
         */
        private String redirectUrl;


        /**
         * Set false by RedirectTask only when a hop returns a status other than 200, 301, 302 or
         * 307.
         */
        private boolean retryAllowed;


        private int errorCode;


        /**
         * Not written by RedirectTask; callers set and read it through the accessors.
         */
        private int loadState;

        public final int getLoadState() {
            return this.loadState;
        }

        /**
         * Mark this result complete
         */
        public final void markDone() {
            this.done = true;
        }

        /**
         * @return errorCode
         */
        public final int getErrorCode() {
            return this.errorCode;
        }

        /**
         * @return sourceUrl
         */
        public final String getSourceUrl() {
            return this.sourceUrl;
        }

        /**
         * @return redirectLocation
         */
        public final String getRedirectLocation() {
            return this.redirectLocation;
        }

        public final String getFinalUrl() {
            return this.finalUrl;
        }

        /**
         * @return Was this result marked complete?
         */
        private boolean isDone() {
            return this.done;
        }

        /**
         * @return lastHeader
         */
        private String getLastHeader() {
            return this.lastHeader;
        }

        public final void setLoadState(int a) {
            this.loadState = a;
        }

        public final void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public final void setFinalUrl(String finalUrl) {
            this.finalUrl = finalUrl;
        }

        /**
         * Set the retry flag
         */
        public final void setRetryAllowed(boolean a) {
            this.retryAllowed = a;
        }

        /**
         * @return Should we retry?
         */
        public final boolean isRetryAllowed() {
            return this.retryAllowed;
        }

        /**
         * Set the type of the result
         */
        public final void setResultType(int resultType) {
            this.resultType = resultType;
        }

        /**
         * Set last source url
         */
        public final void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }


        /**
         * Set the loading status for this result
         */
        public final void setSuccess(boolean b) {
            this.success = b;
        }

        /**
         * @return success
         */
        public final boolean isSuccess() {
            return this.success;
        }

        public final void setRedirectUrl(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public final void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        /**
         * @return redirectUrl
         */
        public final String getRedirectUrl() {
            return this.redirectUrl;
        }

        /**
         * @return Returns the type of the result.
         */
        public final int getResultType() {
            return this.resultType;
        }

        /**
         * @return errorMessage
         */
        public final String getErrorMessage() {
            return this.errorMessage;
        }

        /**
         * Set the next location
         */
        public final void setRedirectLocation(String a) {
            this.redirectLocation = a;
        }

        private void setLastHeader(String lastHeader) {
            this.lastHeader = lastHeader;
        }
    }


    /**
     * Task for making redirect request
     */
    public final class RedirectTask extends AbstractTask {

        private RedirectTask() {
        }

        /**
         * Runs on the task executor. It issues requests with 15-second timeouts and redirects
         * turned off, and reads each Location header by hand so that every intermediate URL can be
         * inspected.
         */
        @Override
        public final void runTask() {

            String location = null;
            String etag = null;
            HttpURLConnection conn = null;
            URL url = null;
            int code = 200;

            try {

                // A new result replaces the old one at the start, so a listener holding the
                // previous object keeps its earlier values.
                RedirectResolver.this.result = new RedirectResult();
                // Caps the chain at 10 requests. A URL that keeps redirecting past that ends the
                // loop with currentUrl at the tenth target.
                for (int counter = 0; counter < 10; counter++) {

                    // A stopped resolver leaves the result unfinished
                    if (!RedirectResolver.this.running) {
                        // Returning here skips the final classification, so the result keeps
                        // success false and type 0.
                        return;
                    }

                    // Increases once per hop, and load does not reset it, so the count carries
                    // over to later runs on the same resolver.
                    retryCount++;
                    conn = null;
                    location = null;
                    etag = null;
                    // These are reset to the defaults of a 200 status with no headers. After a
                    // failed later hop the code therefore takes the 200 branch: with an empty etag
                    // it sets type 2 and retry allowed.
                    code = 200;

                    // Create the connection to use
                    try {

                        currentUrl = currentUrl.replace(" ", DebugLog.decodeString(""));
                        DebugLogger.logDebugMessage("", DebugLog.decodeString("") + currentUrl);
                        url = new URL(currentUrl);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod(DebugLog.decodeString(""));
                        conn.setRequestProperty(DebugLog.decodeString(""), DeviceInfo.getDeviceHeader());
                        conn.setConnectTimeout(15000);
                        conn.setReadTimeout(15000);
                        conn.setInstanceFollowRedirects(false);

                        // Make the request and parse the response
                        conn.connect();
                        code = conn.getResponseCode();
                        location = conn.getHeaderField(DebugLog.decodeString(""));
                        etag = conn.getHeaderField(DebugLog.decodeString(""));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // the first attempt failed
                        if (counter == 0) {
                            result.setSuccess(false);
                            result.setRedirectUrl(e.getLocalizedMessage());
                            return;
                        }
                    } finally {
                        if (conn != null)
                            conn.disconnect();
                    }

                    DebugLogger.logDebugMessage("", DebugLog.decodeString("") + code);

                    // Should we keep redirecting?
                    if (code == HttpURLConnection.HTTP_MOVED_TEMP
                            || code == HttpURLConnection.HTTP_MOVED_PERM
                            || code == 307) {

                        // For a 301, 302 or 307 with no Location header, resolution stops at the
                        // current URL.
                        if (TextUtils.isEmpty(location)) {
                            result.setRetryAllowed(true);
                            break;
                        }

                        else if (!location.toLowerCase().startsWith(DebugLog.decodeString(""))) {
                            // A location without the decoded prefix is kept as the final URL
                            // without being requested.
                            currentUrl = location;
                            result.setRetryAllowed(true);
                            break;
                        }

                        // If the new URL ends with the decoded suffix, it is kept without another
                        // request. Otherwise the loop requests it next.
                        currentUrl = location;
                        if (currentUrl.toLowerCase().endsWith(DebugLog.decodeString(""))) {
                            break;
                        }

                    } else if (code == HttpURLConnection.HTTP_OK) {
                        // Type 3 when the entity tag is present and contains neither decoded
                        // substring. An absent or matching tag gives type 2.
                        if (!TextUtils.isEmpty(etag) && etag.indexOf(DebugLog.decodeString("")) < 0 && etag.indexOf(DebugLog.decodeString("")) < 0) {
                            result.setResultType(3);
                        } else {
                            result.setResultType(2);
                        }
                        result.setRetryAllowed(true);
                        break;
                    } else {
                        result.setRetryAllowed(false);
                        break;
                    }

                }

                // This check overrides any type set in the loop. The substring must occur after
                // position 0, so a match only at the very start counts just through the prefix
                // test.
                if (currentUrl.toLowerCase().startsWith(DebugLog.decodeString("")) ||
                        currentUrl.toLowerCase().indexOf(DebugLog.decodeString("")) > 0) {
                    result.setResultType(1);
                    result.setErrorMessage(currentUrl);
                    result.setRetryAllowed(true);
                } else {
                    if (currentUrl.toLowerCase().endsWith(DebugLog.decodeString(""))) {
                        result.setResultType(3);
                        result.setErrorMessage(currentUrl);
                        result.setRetryAllowed(true);
                    } else {
                        // Type 2 is forced once 10 or more hops have been counted, or when the
                        // last status refused retry. Otherwise the type set by the 200 branch is
                        // kept.
                        if (retryCount >= 10 || !result.isRetryAllowed()) {
                            result.setResultType(2);
                        }
                        result.setErrorMessage(currentUrl);
                    }
                }
                // Success clears redirectUrl to null, and the resolved URL is already in
                // errorMessage.
                result.setRedirectUrl(null);
                result.setSuccess(true);
            } catch (Exception e) {

                // Handles exceptions raised outside the per-hop block and records the URL reached
                // so far along with the exception message.
                RedirectResolver.this.result.setErrorMessage(currentUrl);
                RedirectResolver.this.result.setSuccess(false);
                RedirectResolver.this.result.setRedirectUrl(e.getLocalizedMessage());
                e.printStackTrace();
            }
        }

        @Override
        public final void cancelTask() {
        }

        @Override
        public final void releaseTask() {
        }
    }
}
