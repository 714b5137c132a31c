/*
 * Makes one request to a URL without following redirects; on HTTP 200 it reads the body as JSON,
 * takes two strings from a nested object and returns them in a FetchResult. Any other status or
 * any exception is reported through ReportHelper with the placement and model ids, and the method
 * then returns null. extractQueryParam separately reads one query parameter from a URL and returns
 * null if parsing throws.
 */
package com.anythink.basead.net.request;

import decoder.StringDecoder2;

import android.net.Uri;

import com.anythink.basead.ui2.FetchResult;
import com.anythink.core.common.bidding.AdBaseModel;
import com.anythink.core.common.bidding.AdCacheItem;
import com.anythink.core.common.report.ReportHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 *  进行真正的 URL 请求
 */
public final class AdResponseFetcher {

    public static FetchResult fetchAdResponse(AdCacheItem cacheItem,
                                                 AdBaseModel model, String url) {

        HttpURLConnection connection = null;

        try {
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod(StringDecoder2.decodeString(""));
            // A redirect is not followed, so a 3xx status counts as non-200 and is reported with
            // its code.
            connection.setInstanceFollowRedirects(false);
            // Only the connect timeout is set, 30 000 ms; reading uses the connection's default.
            connection.setConnectTimeout(30 * 1000);
            connection.connect();

            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {

                StringBuilder sb = new StringBuilder();

                InputStream inputStream = connection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                // readLine strips line breaks, so the body is joined without them before JSON
                // parsing.
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }

                JSONObject object = new JSONObject(sb.toString());

                // If this object is absent, offer is null and the next line throws; the catch
                // reports it with the exception message.
                JSONObject offer = object.optJSONObject(StringDecoder2.decodeString(""));

                String nurl = offer.optString(StringDecoder2.decodeString(""));
                String finalUrl = offer.optString(StringDecoder2.decodeString(""));

                // The middle field is always an empty string.
                FetchResult result = new FetchResult(nurl, "", finalUrl);

                bufferedReader.close();
                inputStreamReader.close();
                if (inputStream != null) {
                    inputStream.close();
                }

                return result;
            } else {
                ReportHelper.reportRequestFailed(cacheItem.placementId, model.getOfferId(), model.getSourceType(), model.getCreativeId(), url, String.valueOf(responseCode), "");
            }
        } catch (Exception e) {
            ReportHelper.reportRequestFailed(cacheItem.placementId, model.getOfferId(), model.getSourceType(), model.getCreativeId(), url, "", e.getMessage());
        } finally {
            if (connection != null) {
                // Runs on every path, success, failure status or exception.
                connection.disconnect();
            }
        }
        return null;
    }

    public static String extractQueryParam(String url) {
        try {
            Uri uri = Uri.parse(url);
            // Returns null when the URL has no such parameter.
            return uri.getQueryParameter(StringDecoder2.decodeString(""));
        } catch (Throwable e) {
            return null;
        }
    }
}
