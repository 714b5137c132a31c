/*
 * Makes one HTTP request to a network URL without following redirects and collects the status,
 * redirect location, entity tag and content headers into a FetchResponse. For a 200 response
 * within the size limit, it also reads the body, decoding gzip when needed. The constructor loads
 * a settings object, and that setting decides whether the URL from the previous successful fetch
 * goes out as a request header. Each call to fetch replaces the shared response field, and lastUrl
 * carries state from one call to the next.
 */
package com.anythink.expressad.http;

import app.sync2.DebugLog;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.anythink.core.common.stats.DeviceInfo;
import com.anythink.expressad.cache2.AdCache;
import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class HttpFetcher {

    /**
     * Log tag
     */
    private static final String logTag = "";

    /**
     * Basic connection timeout
     */
    private static final int TIMEOUT_MS = 60000;

    /**
     * Max size read in for body string
     */
    private final int maxBodySize;

    /**
     * Last fetched url
     */
    private String lastUrl;

    /**
     * Response of the current fetch
     */
    private FetchResponse response;

    /**
     * Global settings
     */
    private AdCache cache;

    /**
     * When false, fetch still records the status and headers but never opens the input stream, so
     * body stays null.
     */
    private boolean readBody = true;

    private void setReadBody(boolean readBody) {
        this.readBody = readBody;
    }

    public HttpFetcher() {
        // Limit of 3 * 1024 * 1024 = 3,145,728 bytes, applied both to the declared Content-Length
        // and to the byte length of the text that was read.
        this.maxBodySize = 3 * 1024 * 1024;

        SettingCache.getInstance();
        SdkContext.getInstance().getAppId();
        this.cache = SettingCache.getGlobalSetting();
        // With no global setting stored, a default one is created so later calls on this.cache
        // have an object to use.
        if (this.cache == null) {
            SettingCache.getInstance();
            this.cache = SettingCache.createDefaultSetting();
        }
    }


    /**
     * Returns null only when the address is not an http or https URL. Otherwise it returns the
     * response object, with errorMessage filled in when the request threw.
     */
    public final FetchResponse fetch(String address, boolean isSupportDeepLink, boolean isClick, Campaign campaign) {
        if (!URLUtil.isNetworkUrl(address)) {
            return null;
        }
        HttpURLConnection connection = null;
        // Spaces are replaced before the URL is built, because new URL leaves spaces in the URL
        // unencoded.
        address = address.replace(" ", DebugLog.decodeString(""));
        URLUtil.isHttpsUrl(address);
        DebugLogger.logWarn(HttpFetcher.logTag, address);
        this.response = new FetchResponse();
        try {
            URL url = new URL(address);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(DebugLog.decodeString(""));
            // The device header goes on a plain request or when there is no campaign. Deep-link
            // and click requests get it only when the campaign's matching flag is 1. Example:
            // isClick true with clickHeaderFlag 0 sends no device header.
            if (!isSupportDeepLink && !isClick || campaign == null) {
                connection.setRequestProperty(DebugLog.decodeString("")
                        , DeviceInfo.getDeviceHeader());
            }
            if (isSupportDeepLink && campaign != null && campaign.getDeepLinkHeaderFlag() == 1) {
                connection.setRequestProperty(DebugLog.decodeString("")
                        , DeviceInfo.getDeviceHeader());
            }
            if (isClick && campaign != null && campaign.getClickHeaderFlag() == 1) {
                connection.setRequestProperty(DebugLog.decodeString("")
                        , DeviceInfo.getDeviceHeader());
            }
            connection.setRequestProperty(DebugLog.decodeString(""), DebugLog.decodeString(""));
            // lastUrl is set only on the non-throwing path, so a request that failed never becomes
            // the next request's header value.
            if (this.cache.isLastUrlHeaderEnabled() && !TextUtils.isEmpty(this.lastUrl)) {
                connection.setRequestProperty(DebugLog.decodeString(""), this.lastUrl);
            }
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Redirects are handled by the caller: a 3xx status returns here with its target held
            // in response.location.
            connection.setInstanceFollowRedirects(false);
            connection.connect();
            this.response.location = connection.getHeaderField(DebugLog.decodeString(""));
            this.response.etag = connection.getHeaderField(DebugLog.decodeString(""));
            this.response.statusCode = connection.getResponseCode();
            this.response.contentType = connection.getContentType();
            this.response.contentLength = connection.getContentLength();
            this.response.contentEncoding = connection.getContentEncoding();
            DebugLogger.logWarn(HttpFetcher.logTag, this.response.toString());
            // Compares the reported encoding, ignoring case, with a decoded name to choose whether
            // the stream is unwrapped with GZIPInputStream.
            boolean contentEncoding = DebugLog.decodeString("").equalsIgnoreCase(this.response.contentEncoding);
            if (this.response.statusCode == 200 && this.readBody) {
                final int contentLength = this.response.contentLength;
                // getContentLength returns -1 when the length is unknown, so a response with no
                // length header (for example a chunked one) gets no body. So does any declared
                // length of 3,145,728 or more.
                if (contentLength > 0 && contentLength < this.maxBodySize) {
                    if (!TextUtils.isEmpty(address) && !address.endsWith(DebugLog.decodeString(""))) {
                        // Read failures are ignored here, so the caller sees the status and
                        // headers with body left null.
                        try {
                            final String stream = this.readStream(connection.getInputStream(), contentEncoding);
                            if (!TextUtils.isEmpty(stream)) {
                                final byte[] bytes = stream.getBytes();
                                // The byte count uses the platform default charset, so a
                                // multi-byte body can pass the declared-length check and still
                                // fail this one.
                                if (bytes != null && bytes.length > 0 && bytes.length < this.maxBodySize) {
                                    this.response.body = stream.trim();
                                }
                            }
                        } catch (Throwable t) {
                        }
                    }
                }
            }
            this.lastUrl = address;
            return this.response;
        } catch (Throwable t2) {
            this.response.errorMessage = t2.getMessage();
            DebugLogger.logDebugMessage(DebugLog.decodeString(""), DebugLog.decodeString(""));
            return this.response;
        } finally {
            // Runs on both the return path and the error path, so the connection is released
            // either way.
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Joins lines without separators, so "a\nb" comes back as "ab". On an error it returns
     * whatever text was read up to that point.
     */
    private String readStream(InputStream inputStream, boolean gzipped) {
        final StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(gzipped ? new GZIPInputStream(inputStream) : inputStream));
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
        } catch (Exception ex) {
            // From fetch, response is always set already, so a read error there is only printed
            // and is not stored in errorMessage.
            if (this.response == null) {
                (this.response = new FetchResponse()).errorMessage = ex.getMessage();
            }
            ex.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Plain holder: numeric fields default to 0 and strings to null until fetch fills them.
     */
    public static final class FetchResponse {

        public int statusCode;
        public String location;
        public String body;
        public int contentLength;
        public String contentType;
        public String contentEncoding;
        public String etag;
        public String errorMessage;

        /**
         * Joins decoded labels with each header field into one line. toString builds a similar
         * line, which fetch logs.
         */
        public final String summarize() {
            return DebugLog.decodeString("") + this.statusCode + DebugLog.decodeString("")
                    + DebugLog.decodeString("") + this.location + DebugLog.decodeString("")
                    + DebugLog.decodeString("") + this.contentType + DebugLog.decodeString("")
                    + DebugLog.decodeString("") + this.contentLength + DebugLog.decodeString("")
                    + DebugLog.decodeString("") + this.contentEncoding + DebugLog.decodeString("")
                    + DebugLog.decodeString("") + this.etag;
        }

        @Override
        public final String toString() {
            return new StringBuilder(DebugLog.decodeString("")).append(DebugLog.decodeString("")).append(this.statusCode).append(DebugLog.decodeString("")).append(DebugLog.decodeString("")).append(this.location).append(DebugLog.decodeString("")).append(DebugLog.decodeString("")).append(this.contentType).append(DebugLog.decodeString("")).append(DebugLog.decodeString("")).append(this.contentLength).append(DebugLog.decodeString("")).append(DebugLog.decodeString(""))
                    .append(this.contentEncoding).append(DebugLog.decodeString("")).append(DebugLog.decodeString("")).append(this.etag).toString();
        }
    }
}
