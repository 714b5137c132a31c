/*
 * Immutable holder of a name, a value, optional headers and a secure flag. The headers map is
 * stored as the reference passed in, so later changes the caller makes to it show through
 * getHeaders.
 */
package com.applovin.impl.sdk.counter;

import text.TextAppender;

import app.sync2.DebugLog;

import java.util.Map;

public class EventData
{
    private final String                  name;
    private final String                  value;
    private final Map<String, String>     headers;
    private final boolean                 secure;

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        // Name and value are each wrapped in single quotes, and the headers and the secure flag
        // follow them.
        TextAppender.append(builder, name, '\'', "");
        TextAppender.append(builder, value, '\'', "");
        return builder.append(headers).append('\'').append(DebugLog.decodeString("")).append(secure)
                .append('\'').append('}').toString();
    }

    public EventData(String name, String value)
    {
        // This form leaves headers null and secure false, so callers of getHeaders must handle
        // null.
        this(name, value, null, false);
    }

    public EventData(String name, String value, Map<String, String> headers, boolean secure)
    {
        this.name = name;
        this.value = value;
        this.headers = headers;
        this.secure = secure;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    public Map<String, String> getHeaders()
    {
        return headers;
    }

    public boolean isSecure()
    {
        return secure;
    }
}
