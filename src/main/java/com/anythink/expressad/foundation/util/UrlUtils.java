/*
 * URL helpers that read the path, query parameter names or one parameter, or append a decoded
 * suffix; each catches exceptions and falls back to a fixed result.
 */
package com.anythink.expressad.foundation.util;

import decoder.StringDecoder2;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.net.URL;
import java.util.Set;

public final class UrlUtils {

	/**
	 * Returns only the path, dropping host and query; empty or invalid input comes back unchanged,
	 * and a parse failure gives an empty string.
	 */
	public static String getUrlPath(String rawUrl) {
		try {
			if (!TextUtils.isEmpty(rawUrl) &&
					URLUtil.isValidUrl(rawUrl)) {
				// 移除参数信息
				URL url = new URL(rawUrl);
				return url.getPath();
			}
			return rawUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	public static int getQueryParamCount(String rawUrl) {
		try {
			if (!TextUtils.isEmpty(rawUrl) &&
					URLUtil.isValidUrl(rawUrl)) {
				Uri uri = Uri.parse(rawUrl);
				return uri.getQueryParameterNames().size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Returns the URL unchanged if it already contains the decoded marker; otherwise appends one
	 * decoded suffix when query parameters exist and another when none do.
	 */
	public static String appendParamMarker(String rawUrl) {
		try {
			if (!TextUtils.isEmpty(rawUrl)) {
				if (rawUrl.contains(StringDecoder2.decodeString(""))) {
					return rawUrl;
				}
				Uri uri = Uri.parse(rawUrl);
				Set<String> paramKeys = uri.getQueryParameterNames();
				if (paramKeys != null && paramKeys.size() != 0) {
					return rawUrl + StringDecoder2.decodeString("");
				}
				rawUrl += StringDecoder2.decodeString("");
			}
		} catch (Exception e) {

		}
		return rawUrl;
	}

	public static String getQueryParam(String rawUrl, String key) {
		try {
			if (!TextUtils.isEmpty(rawUrl) &&
					URLUtil.isValidUrl(rawUrl)) {
				Uri uri = Uri.parse(rawUrl);
				return uri.getQueryParameter(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		// Empty or invalid URLs return the input itself rather than null.
		return rawUrl;
	}
}
