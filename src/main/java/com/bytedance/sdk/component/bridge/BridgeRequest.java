/*
 * Immutable description of one call from the web page, parsed by JsBridge.buildRequest. It holds
 * the method name, its parameters as text, the callback id used to answer, the target namespace
 * and some routing strings. Requests made through the builder always carry code 1. Error requests
 * carry only a callback id and a failure code, so a reply can still be routed to the page.
 */
package com.bytedance.sdk.component.bridge;

import decoding.StringDecoder2;

import app.logging.LogUtils;

import textbuild.SuffixBuilder;

import android.text.TextUtils;

@SuppressWarnings("all")
public class BridgeRequest {
    public final String type;
    public final String host;
    public final String method;
    public final String params;
    /**
     * 1 marks a parsed request; any other value is a failure code, such as -1 after a JSON parse
     * error.
     */
    public final int code;
    public final String extra;
    public final String callbackId;
    public final String namespace;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Appends method, params, callback id, host and type, for logging.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder2.decodeString(""));
        LogUtils.appendText(builder, method, "");
        LogUtils.appendText(builder, params, "");
        LogUtils.appendText(builder, callbackId, "");
        LogUtils.appendText(builder, host, "");
        return SuffixBuilder.appendAndBuild(builder, type, "");
    }

    private BridgeRequest(String callbackId, int code) {
        this.type = null;
        this.host = null;
        this.method = null;
        this.params = null;
        this.callbackId = callbackId;
        this.namespace = null;
        this.code = code;
        this.extra = null;
    }

    /**
     * Keeps only the callback id so the error reply can still be addressed; every other field is
     * null.
     */
    public static BridgeRequest error(String callbackId, int code) {
        return new BridgeRequest(callbackId, code);
    }

    /**
     * True for null, for any failure code, or for an empty method or params. For example, an error
     * request with code -1 fails the code check. A request whose params ended up as an empty
     * string fails the last check.
     */
    public static boolean isInvalid(BridgeRequest request) {
        return request == null || request.code != 1 || TextUtils.isEmpty(request.method) || TextUtils.isEmpty(request.params);
    }

    private BridgeRequest(Builder builder) {
        this.type = builder.type;
        this.host = builder.host;
        this.method = builder.method;
        this.params = builder.params;
        this.callbackId = builder.callbackId;
        this.namespace = builder.namespace;
        this.code = 1;
        this.extra = builder.extra;
    }

    public static final class Builder {
        private String type;
        private String host;
        private String method;
        private String params;
        private String callbackId;
        private String namespace;
        private String extra;

        private Builder() {
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setMethod(String method) {
            this.method = method;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setCallbackId(String callbackId) {
            this.callbackId = callbackId;
            return this;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public BridgeRequest build() {
            return new BridgeRequest(this);
        }
    }
}
