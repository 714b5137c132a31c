/*
 * Builds and queues a network request whose body carries two renamed parameter maps and, when the
 * ee setting is on, a snapshot of the counters from V(). run() fills the body with b(JSONObject)
 * and c(JSONObject), then d(JSONObject) wraps it in a request task and queues it on U(). A
 * successful response goes to a(JSONObject): it saves three values into M(), applies the i
 * helpers, logs when the reported SDK version differs from AppLovinSdk.VERSION, and clears
 * resettable counters. A failure passes only the status code to i.a.
 */
package com.applovin.impl.sdk.f;

import app.sync2.StringDecoder2;

import android.text.TextUtils;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class b extends a
{
    public b(com.applovin.impl.sdk.n sdk)
    {
        super( StringDecoder2.decodeString( "" ), sdk );
    }

    /**
     * Forwards to the private response handler; the anonymous task in d() calls it on success.
     */
    public static void a(b task, JSONObject response)
    {
        task.a( response );
    }

    private void a(JSONObject response)
    {
        try
        {
            JSONObject settings = com.applovin.impl.sdk.utils.i.a( response );
            // getString and getLong throw if any of these three keys is missing, which skips
            // everything after it, the counter reset included; the catch below only logs it.
            b_3.M().a( com.applovin.impl.sdk.d.b.Y, settings.getString( StringDecoder2.decodeString( "" ) ) );
            b_3.M().a( com.applovin.impl.sdk.d.b.aa, settings.getString( StringDecoder2.decodeString( "" ) ) );
            b_3.M().a( com.applovin.impl.sdk.d.b.ab, Long.valueOf( settings.getLong( StringDecoder2.decodeString( "" ) ) ) );

            com.applovin.impl.sdk.utils.i.d( settings, b_3 );
            com.applovin.impl.sdk.utils.i.e( settings, b_3 );

            String latestSdkVersion = JsonUtils.getString( settings, StringDecoder2.decodeString( "" ), "" );
            // Compares with equals, not by ordering, so any differing version is logged, older
            // ones too. An empty or absent entry logs nothing. When the response carries its own
            // message entry, that text replaces the built message naming both versions.
            if ( !TextUtils.isEmpty( latestSdkVersion ) && !AppLovinSdk.VERSION.equals( latestSdkVersion ) )
            {
                if ( com.applovin.impl.sdk.w.a() )
                {
                    String fullMessage = StringDecoder2.decodeString( "" ) + AppLovinSdk.VERSION + StringDecoder2.decodeString( "" ) + latestSdkVersion + StringDecoder2.decodeString( "" );
                    String shortMessage = JsonUtils.valueExists( settings, StringDecoder2.decodeString( "" ) ) ? JsonUtils.getString( settings, StringDecoder2.decodeString( "" ), fullMessage ) : fullMessage;
                    com.applovin.impl.sdk.w.h( StringDecoder2.decodeString( "" ), shortMessage );
                }
            }

            // Reset counters marked as resettable
            b_3.V().b();
        }
        catch ( Throwable th )
        {
            if ( com.applovin.impl.sdk.w.a() )
            {
                a( StringDecoder2.decodeString( "" ), th );
            }
        }
    }

    /**
     * Takes two maps from the X() provider, renames two keys in each with
     * Utils.renameKeyInObjectMap, and nests each as its own JSON object in the request. The
     * renames act on the maps as returned, before they are wrapped.
     */
    private void b(JSONObject request) throws JSONException
    {
        com.applovin.impl.sdk.p paramsProvider = b_3.X();

        Map<String, Object> params = paramsProvider.d();
        Utils.renameKeyInObjectMap( StringDecoder2.decodeString( "" ), StringDecoder2.decodeString( "" ), params );
        Utils.renameKeyInObjectMap( StringDecoder2.decodeString( "" ), StringDecoder2.decodeString( "" ), params );
        JSONObject customParams = new JSONObject( params );
        request.put( StringDecoder2.decodeString( "" ), customParams );

        Map<String, Object> extraParams = paramsProvider.h();
        Utils.renameKeyInObjectMap( StringDecoder2.decodeString( "" ), StringDecoder2.decodeString( "" ), extraParams );
        Utils.renameKeyInObjectMap( StringDecoder2.decodeString( "" ), StringDecoder2.decodeString( "" ), extraParams );
        JSONObject customExtras = new JSONObject( extraParams );
        request.put( StringDecoder2.decodeString( "" ), customExtras );
    }

    private void c(JSONObject request) throws JSONException
    {
        // Counters are sent only when the ee setting is true; c() copies them under the counter
        // lock, so later increments are not part of this request.
        if ( b_3.a( com.applovin.impl.sdk.d.b.ee ).booleanValue() )
        {
            com.applovin.impl.sdk.e.g counterManager = b_3.V();
            request.put( StringDecoder2.decodeString( "" ), counterManager.c() );
        }
    }

    private void d(JSONObject requestBody)
    {
        JSONObject defaultResponse = new JSONObject();

        // Builder values come from the i helpers, fixed strings, the request body and the eD
        // setting; the empty defaultResponse and the cY integer are then set on the cast builder.
        com.applovin.impl.sdk.network.c.a builder = (com.applovin.impl.sdk.network.c.a) com.applovin.impl.sdk.network.c.a( b_3 )
                .a( com.applovin.impl.sdk.utils.i.a( StringDecoder2.decodeString( "" ), b_3 ) )
                .c( com.applovin.impl.sdk.utils.i.b( StringDecoder2.decodeString( "" ), b_3 ) )
                .a( com.applovin.impl.sdk.utils.i.e( b_3 ) )
                .b( StringDecoder2.decodeString( "" ) )
                .a( requestBody )
                .d( b_3.a( com.applovin.impl.sdk.d.b.eD ).booleanValue() );
        com.applovin.impl.sdk.network.c request = builder.a( (Object) defaultResponse )
                .a( b_3.a( com.applovin.impl.sdk.d.b.cY ).intValue() )
                .a();

        u<JSONObject> requestTask = new u<JSONObject>( request, b_3 )
        {
            @Override
            public void a(int statusCode, String description, JSONObject fallback)
            {
                // A failed request never reaches a(JSONObject), so stored settings stay as they
                // were and resettable counters are not cleared.
                com.applovin.impl.sdk.utils.i.a( statusCode, b_3 );
            }

            @Override
            public void a(JSONObject response, int code)
            {
                b.a( b.this, response );
            }
        };
        // The aY and aZ settings are given to the task before it is queued on U().
        requestTask.a( com.applovin.impl.sdk.d.b.aY );
        requestTask.b( com.applovin.impl.sdk.d.b.aZ );
        b_3.U().a( requestTask );
    }

    @Override
    public void run()
    {
        // A JSONException while building the body is logged, and because d() comes last in this
        // block, no request is sent.
        try
        {
            if ( com.applovin.impl.sdk.w.a() )
            {
                b( StringDecoder2.decodeString( "" ) );
            }

            JSONObject requestBody = new JSONObject();
            b( requestBody );
            c( requestBody );

            d( requestBody );
        }
        catch ( JSONException e )
        {
            if ( com.applovin.impl.sdk.w.a() )
            {
                a( StringDecoder2.decodeString( "" ), e );
            }
        }
    }
}
