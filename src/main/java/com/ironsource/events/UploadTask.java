/*
 * Sends one prepared query string to a URL on whatever thread runs it and reports through the
 * callback whether the server accepted it. run builds a one-entry list of string pairs and passes
 * it, with the query, to HttpClient.request.
 */
package com.ironsource.events;

import app.sync2.DebugLog;

import android.util.Pair;

import java.util.ArrayList;

import com.ironsource.mediationsdk.waterfall.WaterfallItem;
import com.ironsource.network.HttpClient;
import com.ironsource.network.HttpResponse;

public final class UploadTask implements Runnable
{
    public ResultCallback callback = null;
    public String query = null;
    public String url = null;

    public UploadTask(ResultCallback callback, String query, String url, ArrayList<WaterfallItem> events)
    {
        this.callback = callback;
        this.query = query;
        this.url = url;
    }

    @Override
    public final void run()
    {
        // Only status 200 or 204 sets this. A null response, any other status or an exception
        // leaves it false, so the callback always gets a definite result.
        boolean success = false;
        try
        {
            ArrayList arrayList = new ArrayList();
            arrayList.add(new Pair<>(DebugLog.decodeString(""), DebugLog.decodeString("")));

            HttpResponse response = HttpClient.request(this.url, this.query, arrayList);
            if (response != null && (response.statusCode == 200 || response.statusCode == 204))
            {
                success = true;
            }
        } catch (Exception e)
        {
        }

        if (callback != null)
        {
            callback.onResult(null, success);
        }
    }
}
