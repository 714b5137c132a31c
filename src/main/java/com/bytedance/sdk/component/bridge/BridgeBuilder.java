/*
 * Collects bridge configuration through chained setters and public fields, then build checks it
 * and passes the whole builder to JsBridge2. JsBridge.init and MethodManager's constructor later
 * read the converter, the listener, the allowed and blocked method sets, and the verbose and
 * wrapped flags from here.
 */
package com.bytedance.sdk.component.bridge;

import decoding.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.LinkedHashSet;
import java.util.Set;

@SuppressWarnings("all")
public class BridgeBuilder {
    public final Set<String> allowedMethods = new LinkedHashSet<>();
    public final Set<String> blockedMethods = new LinkedHashSet<>();
    public boolean verbose;
    public boolean secure;
    public WebView webView;
    public String namespace = StringDecoder2.decodeString("");
    public BridgeNetwork network;
    public String fallbackNamespace = StringDecoder2.decodeString("");
    public boolean allowRetry;
    public boolean cacheEnabled;
    public InvokeMonitor listener;
    public boolean wrapped;
    public JsBridge bridge;
    public PolicyProvider.PolicyCallback callbacks;
    public JsonConverter serializer;

    public Context context;

    public BridgeBuilder(WebView webView) {
        this.webView = webView;
    }

    /**
     * Rejects three setups: no WebView together with not secure and no bridge; a WebView with an
     * empty namespace; or no converter. This means setConverter must be called before build.
     */
    private void validate() {
        if ((webView == null && !secure && bridge == null) || (TextUtils.isEmpty(namespace) && webView != null) || serializer == null) {
            throw new IllegalArgumentException(StringDecoder2.decodeString(""));
        }
    }

    public BridgeBuilder setBridge(JsBridge bridge) {
        this.bridge = bridge;
        return this;
    }

    public BridgeBuilder setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public BridgeBuilder setNamespace(String namespace) {
        this.namespace = namespace;
        return this;
    }

    public JsBridge2 build() {
        validate();
        return new JsBridge2(this);
    }

    public BridgeBuilder setConverter(JsonAdapter converter) {
        this.serializer = JsonConverter.create(converter);
        return this;
    }

    public BridgeBuilder setAllowRetry(boolean allowHappen) {
        this.allowRetry = allowHappen;
        return this;
    }

    /**
     * Makes MethodManager grant UNRESTRICTED access to every method without asking the
     * interceptor.
     */
    public BridgeBuilder markWrapped() {
        this.wrapped = true;
        return this;
    }

    public BridgeBuilder() {
    }
}
