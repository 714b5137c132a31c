/*
 * A Runnable queued by EventDispatcher that sends one encoded query using the dispatcher's
 * Request2 settings. run picks one of two HTTP paths by comparing the configured method with two
 * fixed strings, then reads the status code.
 */
package com.ironsource.request;

import app.sync2.DebugLog;

import android.net.Uri;

import java.util.ArrayList;

import com.ironsource.network.HttpClient;
import com.ironsource.network.HttpResponse;

public final class RequestTask implements Runnable
{
    public EventDispatcher dispatcher;
    public String query;


    public RequestTask(EventDispatcher dispatcher, String query)
    {
        this.dispatcher = dispatcher;
        this.query = query;
    }


    @Override
    public final void run()
    {
        try
        {
            HttpResponse response = new HttpResponse();
            // Copies the request's pair list so this send works on a list of its own.
            ArrayList arrayList = new ArrayList(this.dispatcher.request.params);
            if (DebugLog.decodeString("").equals(this.dispatcher.request.method))
            {
                response = HttpClient.request(this.dispatcher.request.url, this.query, arrayList);
            }
            else if (DebugLog.decodeString("").equals(this.dispatcher.request.method))
            {
                // The second path appends the query to the URL as its encoded query string and
                // also sends it as the body, with the pair list added as headers.
                Uri.Builder builder = Uri.parse(this.dispatcher.request.url)
                        .buildUpon()
                        .encodedQuery(this.query);

                HttpClient.HttpRequest.HttpRequestBuilder requestBuilder = new HttpClient.HttpRequest.HttpRequestBuilder();
                requestBuilder.url = builder.build().toString();
                requestBuilder.body = this.query;
                requestBuilder.method = DebugLog.decodeString("");
                requestBuilder.addHeaders(arrayList);

                response = HttpClient.execute(requestBuilder.build());
            }

            // If the method matches neither string, no request is made and the status is read from
            // the default HttpResponse.
            EventDispatcher owner = this.dispatcher;
            DebugLog.decodeString("");
            int statusCode = response.statusCode;

            if (owner.request.debug)
            {
                DebugLog.decodeString("");
            }
        }
        catch (Exception e)
        {
            // Errors are only printed and nothing reaches the dispatcher, so a failed send is not
            // retried and the next queued task still runs.
            e.printStackTrace();
        }
    }
}
