/*
 * Handles a reward validation postback for one ad and reports the outcome to an
 * AppLovinAdRewardListener. The base class ab asks a(JSONObject) to fill the request body and b()
 * whether to ignore results, taken here from the ad's aE(), then calls a(int) on a failed request
 * or a(c) with a parsed response. Each path stores a result object on the ad through a.a(...) and
 * makes exactly one listener call.
 */
package com.applovin.impl.sdk.f;

import app.sync2.StringDecoder2;

import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

/**
 * An SDK task for validating rewards with our backend.
 */
public class aa extends ab
{
    private final com.applovin.impl.sdk.ad.e a;
    private final AppLovinAdRewardListener c_4;

    public aa(com.applovin.impl.sdk.ad.e ad, AppLovinAdRewardListener rewardListener, com.applovin.impl.sdk.n sdk)
    {
        super( StringDecoder2.decodeString( "" ), sdk );

        this.a = ad;
        this.c_4 = rewardListener;
    }

    @Override
    public String a()
    {
        return StringDecoder2.decodeString( "" );
    }


    @Override
    public void a(int errorCode)
    {
        super.a( errorCode );
        String result_code = StringDecoder2.decodeString( "" );
        // Codes 400 through 499 become a rejection with an empty parameter map; for example 404
        // rejects, while 500 is passed unchanged to validationRequestFailed.
        if ( errorCode >= 400 && errorCode < 500 )
        {
            // Reject if we see errorCode `400-499`.
            result_code = StringDecoder2.decodeString( "" );
            c_4.userRewardRejected( a, Collections.<String, String>emptyMap() );
        }
        else
        {
            c_4.validationRequestFailed( a, errorCode );
        }

        // Records the outcome on the ad as a result object with no parameters, after the listener
        // has been told.
        a.a( com.applovin.impl.sdk.c.c.a( result_code ) );
    }

    @Override
    public void a(com.applovin.impl.sdk.c.c response)
    {
        a.a( response );

        String resultCode = response.b();
        Map<String, String> parameters = response.a();

        if ( resultCode.equals( StringDecoder2.decodeString( "" ) ) )
        {
            c_4.userRewardVerified( a, parameters );
        }
        else if ( resultCode.equals( StringDecoder2.decodeString( "" ) ) )
        {
            c_4.userOverQuota( a, parameters );
        }
        else if ( resultCode.equals( StringDecoder2.decodeString( "" ) ) )
        {
            c_4.userRewardRejected( a, parameters );
        }
        else
        {
            // Any result code matching none of the three cases is reported as a failure with the
            // fixed code -400.
            c_4.validationRequestFailed( a, -400 );
        }
    }

    @Override
    public void a(JSONObject body)
    {
        JsonUtils.putString( body, StringDecoder2.decodeString( "" ), a.getAdZone().a() );

        String clCode = a.getClCode();
        // Falls back to a fixed string when isValidString rejects the ad's cl code, so the field
        // is always written to the body.
        if ( !StringUtils.isValidString( clCode ) )
        {
            clCode = StringDecoder2.decodeString( "" );
        }

        JsonUtils.putString( body, StringDecoder2.decodeString( "" ), clCode );
    }

    @Override
    public boolean b()
    {
        return a.aE();
    }
}
