/*
 * Sends an optional string body and decodes the reply bytes into a String, using the charset
 * chosen from the response headers.
 */
package com.anythink.expressad.foundation.request.impl;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.common.net.Request;
import com.anythink.expressad.foundation.common.net.Response;
import com.anythink.expressad.foundation.common.net.ResponseListener;
import com.anythink.expressad.foundation.common.net.error.NetworkError;
import com.anythink.expressad.foundation.net.retry.NetworkResponse;
import com.anythink.expressad.foundation.network.CharsetUtils;
import com.anythink.expressad.foundation.util.DebugLogger;

import java.io.UnsupportedEncodingException;

/**
 * 以字符串作为请求体、以字符串解析响应的请求<br/>
 */
public class StringRequest extends Request<String> {
	private static final String TAG = "";

    private String body;

	public StringRequest(int method, String url,
			String body, ResponseListener<String> lisenter) {
		super(method, url, lisenter);
		this.body = body;
	}

	@Override
	public final Response<String> parseNetworkResponse(NetworkResponse response) {
		try {
			// An unsupported charset name yields error code 8 instead of throwing, so the failure
			// reaches the listener as a normal error response.
			String parsed = new String(response.data, CharsetUtils.parseCharset(response.headers));
			return Response.success(parsed, response);
		} catch (UnsupportedEncodingException e) {
			DebugLogger.logError(TAG, e.getMessage());
			return Response.error(new NetworkError(8, response));
		}
	}

	@Override
	public final byte[] getBody() {
		try {
			// Encodes like AbstractStringBodyRequest does. A null body or an unsupported charset
			// gives null, which writeBody treats as having no body to send.
			return (body == null ? null : body.getBytes(DebugLog.decodeString("")));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

}
