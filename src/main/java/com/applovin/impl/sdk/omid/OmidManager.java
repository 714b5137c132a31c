package com.applovin.impl.sdk.omid;

import app.sync2.DebugLog;

import android.content.Context;

import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.settings.Setting;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.applovin.sdk.R;
import com.iab.omid.library.applovin.Omid;
import com.iab.omid.library.applovin.ScriptInjector;
import com.iab.omid.library.applovin.adsession.Partner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Manages the state of OM SDK initialization.
 */
public class OmidManager
{
    private final AppLovinSdkImpl sdk;
    private final Context         context;
    
    // The JS script to add to the VAST and HTML markup.
    private String scriptContent;

    public OmidManager(AppLovinSdkImpl sdk)
    {
        this.sdk = sdk;
        this.context = sdk.getApplicationContext();
    }

    /**
     * Returns {@code sourceHtml} with the OM SDK JS library injected as a {@code <script> tag}.
     *
     * @param sourceHtml HTML markup.
     * @return the html with the OM SDK JS library injected. On failure, returns {@code sourceHtml}.
     */
    public String injectScript(String sourceHtml)
    {
        try
        {
            return ScriptInjector.injectScriptContentIntoHtml( scriptContent, sourceHtml );
        }
        catch ( Throwable th )
        {
            if ( Logger2.isEnabled() )
            {
                sdk.getLogger().logError( DebugLog.decodeString( "" ), DebugLog.decodeString( "" ), th );
            }
        }

        return sourceHtml;
    }

    /**
     * Call this method to activate the Omid SDK.
     * Note: This method will load the OMID SDK js script.
     */
    public void activateOmid()
    {
        if ( sdk.getSetting( Setting.OMID_ENABLED ) )
        {
            if ( Logger2.isEnabled() )
            {
                sdk.getLogger().logDebug( DebugLog.decodeString( "" ), DebugLog.decodeString( "" ) + getOmidVersion() + DebugLog.decodeString( "" ) );
            }

            AppLovinSdkUtils.runOnUiThread( new Runnable()
            {
                @Override
                public void run()
                {
                    // START: Omid.activate
                    long start = System.currentTimeMillis();
                    Omid.activate( context );

                    if ( Logger2.isEnabled() )
                    {
                        sdk.getLogger().logDebug( DebugLog.decodeString( "" ),
                                         DebugLog.decodeString( "" )
                                                 + DebugLog.decodeString( isActive() ? "" : "" )
                                                 + DebugLog.decodeString( "" )
                                                 + ( System.currentTimeMillis() - start )
                                                 + DebugLog.decodeString( "" ) );
                    }

                    BufferedReader br = null;
                    try
                    {
                        InputStream is = context.getResources().openRawResource( R.raw.omsdk_v_1_0 );
                        br = new BufferedReader( new InputStreamReader( is ) );
                    }
                    catch ( Throwable th )
                    {
                        if ( Logger2.isEnabled() )
                        {
                            sdk.getLogger().logError( DebugLog.decodeString( "" ),
                                             DebugLog.decodeString( "" ),
                                             th );
                        }

                        return;
                    }

                    // Store the script as a string.
                    try
                    {
                        String line;
                        StringBuilder builder = new StringBuilder();
                        while ( ( line = br.readLine() ) != null )
                        {
                            builder.append( line );
                        }

                        // END: Omid.activate
                        scriptContent = builder.toString();
                    }
                    catch ( Throwable th )
                    {
                        DebugLog.decodeString( "" );
                        DebugLog.decodeString( "" );
                    }
                    finally
                    {
                        try
                        {
                            br.close();
                        }
                        catch ( IOException ignore )
                        {
                            DebugLog.decodeString( "" );
                            DebugLog.decodeString( "" );
                        }
                    }
                }
            } );
        }
    }

    /**
     * @return Whether the OM SDK is active.
     */
    public boolean isActive()
    {
        return Omid.isActive();
    }

    /**
     * @return the version of the IAB OMID SDK
     */
    public String getOmidVersion()
    {
        return Omid.getVersion();
    }

    /**
     * Creates the Partner for all ad sessions.
     */
    public Partner createPartner()
    {
        return Partner.createPartner( sdk.getSetting( Setting.OMID_PARTNER_NAME ), AppLovinSdk.VERSION );
    }

    /**
     * @return The script content for this manager.
     */
    public String getScriptContent()
    {
        return scriptContent;
    }
}
