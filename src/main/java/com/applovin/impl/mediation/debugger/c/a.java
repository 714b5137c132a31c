/*
 * Runs as a task that builds one network request and relays its outcome to the callback given at
 * construction. run() takes the body from a(n), headers from a() and a second JSON object from
 * b(), then configures the request through a builder. It wraps the request in an anonymous u
 * subclass whose two overrides pass the (code, message, JSON) and (JSON, code) results straight to
 * the callback. It then hands that task to the inherited b_3's U().a for running.
 */
package com.applovin.impl.mediation.debugger.c;

import decoder.StringDecoder;

import com.applovin.impl.mediation.info.c;
import com.applovin.impl.sdk.adload.u;
import com.applovin.impl.sdk.k;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.network.b;
import com.applovin.impl.sdk.p;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class a
        extends com.applovin.impl.sdk.f.a
{
    /**
     * Callback that receives both result shapes from the request task; set once in the
     * constructor.
     */
    private final b.c<JSONObject> a_5;

    public a(final b.c<JSONObject> callback, final n sdk)
    {
        super( StringDecoder.decode( "" ), sdk, true );
        this.a_5 = callback;
    }

    private JSONObject a(final n ValueResolver)
    {
        JSONObject requestBodyJson = new JSONObject();

        try
        {
            requestBodyJson.put( StringDecoder.decode( "" ), c.a( ValueResolver ) );
        }
        catch ( JSONException exception )
        {
            // The exception goes to the inherited a(String, exception), and the object is still
            // returned, possibly without the field.
            a( StringDecoder.decode( "" ), exception );
        }

        return requestBodyJson;
    }

    private JSONObject b()
    {
        JSONObject requestBodyJson = new JSONObject();

        try
        {
            requestBodyJson.put( StringDecoder.decode( "" ), c.a( b_3 ) );

            Boolean userDoNotSell = k.a().a( f() );

            // The ad id field is added only when the dC setting is true and userDoNotSell is not
            // TRUE, so null counts as not set. An invalid adIdInfo.b also skips it.
            if ( b_3.a( com.applovin.impl.sdk.d.b.dC ).booleanValue() && !Boolean.TRUE.equals( userDoNotSell ) )
            {
                final p.a adIdInfo = b_3.X().k();
                if ( StringUtils.isValidString( adIdInfo.b ) )
                {
                    requestBodyJson.put( StringDecoder.decode( "" ), adIdInfo.b );
                }
            }
        }
        catch ( JSONException exception )
        {
            a( StringDecoder.decode( "" ), exception );
        }

        return requestBodyJson;
    }

    public Map<String, String> a()
    {
        Map<String, String> headers = CollectionUtils.map();
        headers.put( StringDecoder.decode( "" ), AppLovinSdk.VERSION );

        // The b_3.A() header is sent only when the ew setting is false.
        if ( !b_3.a( com.applovin.impl.sdk.d.b.ew ).booleanValue() )
        {
            headers.put( StringDecoder.decode( "" ), b_3.A() );
        }

        Map<String, Object> deviceInfo = b_3.X().h();
        // String.valueOf turns a missing map entry into the text "null" instead of omitting the
        // header.
        headers.put( StringDecoder.decode( "" ), String.valueOf( deviceInfo.get( StringDecoder.decode( "" ) ) ) );
        headers.put( StringDecoder.decode( "" ), String.valueOf( deviceInfo.get( StringDecoder.decode( "" ) ) ) );

        Map<String, Object> sdkInfo = b_3.X().b();
        headers.put( StringDecoder.decode( "" ), String.valueOf( sdkInfo.get( StringDecoder.decode( "" ) ) ) );
        headers.put( StringDecoder.decode( "" ), String.valueOf( sdkInfo.get( StringDecoder.decode( "" ) ) ) );
        return headers;
    }

    @Override
    public void run()
    {
        JSONObject requestBodyJson = a( b_3 );

        Map<String, String> headers = a();
        // a(n) and b() both put c.a(b_3), but only b() may add the ad id. a(n) goes in with the
        // headers, while b() goes to a later builder call.
        com.applovin.impl.sdk.network.c request = ( (com.applovin.impl.sdk.network.c.a) com.applovin.impl.sdk.network.c
                .a( b_3 )
                .b( StringDecoder.decode( "" ) )
                .a( com.applovin.impl.mediation.d.b.c( b_3 ) )
                .c( com.applovin.impl.mediation.d.b.d( b_3 ) )
                .a( headers )
                .a( requestBodyJson ) )
                .a( (Object) new JSONObject() )
                .b( b_3.a( com.applovin.impl.sdk.d.a.g ).intValue() )
                .a( b() )
                .a();

        u<JSONObject> requestTask = new u<JSONObject>( request, b_3, g() )
        {
            @Override
            public void a(final int code, final String message, final JSONObject jsonObject)
            {
                a.this.a_5.a( code, message, jsonObject );
            }

            @Override
            public void a(final JSONObject jsonObject, final int code)
            {
                a.this.a_5.a( jsonObject, code );
            }
        };
        requestTask.a( com.applovin.impl.sdk.d.a.c );
        requestTask.b( com.applovin.impl.sdk.d.a.d );

        b_3.U().a( requestTask );
    }
}
