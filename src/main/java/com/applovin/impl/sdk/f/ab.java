/*
 * Base for postback tasks whose JSON response becomes a result object handed to a subclass. run()
 * sends the request through the inherited a(i(), callback). On failure the subclass's a(int) gets
 * the status code; on success the body goes through b(JSONObject), which parses it in
 * c(JSONObject) and passes the result to a(c). In both cases, when the subclass's b() returns
 * true, the outcome is only logged and no handler runs.
 */
package com.applovin.impl.sdk.f;

import app.sync2.StringDecoder2;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ab extends y
{
    public ab(String endpoint, com.applovin.impl.sdk.n sdk)
    {
        super( endpoint, sdk );
    }

    /**
     * Forwards to the private b(JSONObject); run()'s anonymous callback reaches the parser through
     * it.
     */
    public static void a(ab postback, JSONObject response)
    {
        postback.b( response );
    }

    private void b(JSONObject ad)
    {
        com.applovin.impl.sdk.c.c response = c( ad );
        // Null means c() caught a JSONException and already logged it, so the subclass handler is
        // skipped.
        if ( response == null ) return;

        a( response );

        if ( com.applovin.impl.sdk.w.a() )
        {
            a( StringDecoder2.decodeString( "" ) + response );
        }
    }

    /**
     * Unwraps the payload with i.a, passes it and the raw response to the i helpers with the SDK,
     * then reads a nested object and a result string from the payload. A missing or non-object
     * nested value gives an empty parameter map, and a missing result string falls back to a fixed
     * default. So null comes only from a JSONException thrown by i.a, the helpers or the result
     * factory.
     */
    private com.applovin.impl.sdk.c.c c(JSONObject ad)
    {
        try
        {
            JSONObject payload = com.applovin.impl.sdk.utils.i.a( ad );

            com.applovin.impl.sdk.utils.i.d( payload, b_3 );
            com.applovin.impl.sdk.utils.i.c( ad, b_3 );
            com.applovin.impl.sdk.utils.i.e( ad, b_3 );

            Map<String, String> parameters;
            try
            {
                parameters = JsonUtils.toStringMap( (JSONObject) payload.get( StringDecoder2.decodeString( "" ) ) );
            }
            catch ( Throwable th )
            {
                parameters = Collections.emptyMap();
            }

            String resultCode;
            try
            {
                resultCode = payload.getString( StringDecoder2.decodeString( "" ) );
            }
            catch ( Throwable th )
            {
                resultCode = StringDecoder2.decodeString( "" );
            }

            return com.applovin.impl.sdk.c.c.a( resultCode, parameters );
        }
        catch ( JSONException e )
        {
            if ( com.applovin.impl.sdk.w.a() )
            {
                a( StringDecoder2.decodeString( "" ), e );
            }
            return null;
        }
    }

    public abstract void a(com.applovin.impl.sdk.c.c response);

    public abstract boolean b();

    @Override
    public int h()
    {
        // Reads the bx setting on every call rather than caching it.
        return b_3.a( com.applovin.impl.sdk.d.b.bx ).intValue();
    }

    @Override
    public void run()
    {
        a( i(), new com.applovin.impl.sdk.network.b.c<JSONObject>()
        {
            @Override
            public void a(int statusCode, String message, JSONObject object)
            {
                if ( ab.this.b() )
                {
                    if ( com.applovin.impl.sdk.w.a() )
                    {
                        ab.this.d( StringDecoder2.decodeString( "" ) + statusCode + StringDecoder2.decodeString( "" ) );
                    }
                }
                else
                {
                    if ( com.applovin.impl.sdk.w.a() )
                    {
                        ab.this.d( StringDecoder2.decodeString( "" ) + statusCode + StringDecoder2.decodeString( "" ) + message );
                    }

                    // Only failures not ignored by b() reach the subclass's status-code handler.
                    ab.this.a( statusCode );
                }
            }

            @Override
            public void a(JSONObject response, int code)
            {
                if ( ab.this.b() )
                {
                    if ( com.applovin.impl.sdk.w.a() )
                    {
                        ab.this.d( StringDecoder2.decodeString( "" ) + code + StringDecoder2.decodeString( "" ) );
                        ab.this.d( StringDecoder2.decodeString( "" ) + response );
                    }
                }
                else
                {
                    if ( com.applovin.impl.sdk.w.a() )
                    {
                        ab.this.a( StringDecoder2.decodeString( "" ) + code + StringDecoder2.decodeString( "" ) + response );
                    }

                    // Only here does a successful body reach parsing and the subclass's a(c).
                    ab.a( ab.this, response );
                }
            }
        } );
    }
}
