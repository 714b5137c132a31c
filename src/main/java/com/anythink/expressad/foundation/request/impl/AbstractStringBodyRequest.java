/*
 * Base request that stores a string body once, at construction, and encodes it to bytes with a
 * decoded charset name on every getBody call.
 */
package com.anythink.expressad.foundation.request.impl;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.common.net.Request;
import com.anythink.expressad.foundation.common.net.ResponseListener;

import java.io.UnsupportedEncodingException;

/**
 * body以字符串方式请求的基类
 */
public abstract class AbstractStringBodyRequest<T> extends Request<T> {
	private static final String TAG = "";

	private final String body;

	public AbstractStringBodyRequest(int method, String url, String body, ResponseListener<T> lisenter) {
		super(method, url, lisenter);
		this.body = body;
	}

	@Override
	public final byte[] getBody() {
		try {
			// A null body, or a charset the platform rejects, yields null, which writeBody treats
			// as having no request body.
			return (body == null ? null : body.getBytes(DebugLog.decodeString("")));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

}
