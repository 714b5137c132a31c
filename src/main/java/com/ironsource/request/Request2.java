/*
 * Holds the settings for sending events: URL, method string, encoder, enabled and debug flags, and
 * a list of string pairs that goes out with each request. All of them are copied from a Builder
 * whose public fields callers set directly.
 */
package com.ironsource.request;

import android.util.Pair;

import app.sync2.DebugLog;

import java.util.ArrayList;

public final class Request2
{
    public String method;
    public boolean debug = false;
    public boolean enabled;
    public String url;
    public ParamEncoder encoder;
    public ArrayList<Pair<String, String>> params;

    public Request2(Builder builder)
    {
        this.url = builder.url;
        this.enabled = builder.enabled;
        this.method = builder.method;
        this.encoder = builder.encoder;
        this.debug = builder.debug;
        if (null != builder.params)
        {
            // Copies the list so later edits to the builder's list don't change this request; if
            // the builder's list is null, params stays null.
            this.params = new ArrayList<>(builder.params);
        }
    }

    public static final class Builder
    {
        public String url = "";
        /**
         * By default sending is disabled and no encoder is set, and EventDispatcher rejects a
         * request without one, so callers must set both.
         */
        public boolean enabled = false;
        public String method = DebugLog.decodeString("");
        public ParamEncoder encoder;
        public boolean debug = false;
        public ArrayList<Pair<String, String>> params = new ArrayList();


        /**
         * A null or empty str keeps the empty default URL.
         */
        public Builder(String str)
        {
            if (null != str && !str.isEmpty())
            {
                this.url = str;
            }
        }
    }
}
