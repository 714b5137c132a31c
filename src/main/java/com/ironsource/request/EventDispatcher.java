/*
 * Turns a named event plus extra parameters into an encoded query and hands it to a RequestTask on
 * a private single-thread executor. Sends therefore run one after another in submission order, off
 * the caller's thread. Settings come from a Request2, which must carry an encoder.
 */
package com.ironsource.request;

import app.sync2.DebugLog;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventDispatcher
{
    public Request2 request = null;
    public ExecutorService executor = null;
    public ParamProvider paramProvider = null;
    public ParamEncoder encoder = null;


    /**
     * Rejects a missing request or encoder up front; paramProvider is stored without a check.
     */
    public EventDispatcher(Request2 request, ParamProvider paramProvider)
    {
        if (null == request)
        {
            throw new InvalidParameterException(DebugLog.decodeString(""));
        }
        if (null == request.encoder)
        {
            throw new InvalidParameterException(DebugLog.decodeString(""));
        }
        this.request = request;
        this.paramProvider = paramProvider;
        this.encoder = request.encoder;
        this.executor = Executors.newSingleThreadExecutor();
    }

    public final void dispatch(String str, Map<String, Object> provider)
    {
        String.format(Locale.ENGLISH,
                DebugLog.decodeString(""), str, provider.toString());
        if (this.request.debug)
        {
            DebugLog.decodeString("");
        }
        // When sending is disabled or the event name is empty, the call returns before any map is
        // built or task is queued.
        if (!this.request.enabled)
        {
            return;
        }
        if (str.isEmpty())
        {
            return;
        }
        // The merge order sets precedence: the event-name entry goes in first, then the provider's
        // common parameters, then the caller's map, so for a repeated key the caller's value wins.
        // A putAll that throws is skipped and the map keeps what it already had.
        HashMap hashMap = new HashMap();
        hashMap.put(DebugLog.decodeString(""), str);
        Map params = this.paramProvider.getParams();

        try
        {
            hashMap.putAll(params);
        }
        catch (Exception e)
        {
        }

        try
        {
            hashMap.putAll(provider);
        }
        catch (Exception e2)
        {
        }

        // Encoding happens now, on the caller's thread; only the network send waits for the
        // executor.
        this.executor.submit(new RequestTask(this, this.encoder.encode(hashMap)));
    }
}
