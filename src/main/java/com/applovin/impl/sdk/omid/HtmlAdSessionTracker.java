/*
 * Supplies AdSessionTracker.startSession with what it needs to open an OM SDK session for an HTML
 * display ad: a configuration for the creative type and event ownership, and a context bound to
 * the ad's WebView. Each factory method logs any Throwable and returns null. On a null result,
 * startSession returns without a session, sessionStarted stays false, and later tracker calls only
 * log a warning.
 */
package com.applovin.impl.sdk.omid;

import app.sync2.DebugLog;

import android.webkit.WebView;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.iab.omid.library.applovin.adsession.AdSessionConfiguration;
import com.iab.omid.library.applovin.adsession.AdSessionContext;
import com.iab.omid.library.applovin.adsession.CreativeType;
import com.iab.omid.library.applovin.adsession.ImpressionType;
import com.iab.omid.library.applovin.adsession.Owner;

/**
 * Implementation of {@link AdSessionTracker} for HTML display ads.
 */
public class HtmlAdSessionTracker
        extends AdSessionTracker
{
    public HtmlAdSessionTracker(AppLovinAdImpl ad)
    {
        super( ad );
    }

    // Creative type
    @Override
    public AdSessionConfiguration createSessionConfiguration()
    {
        // Stays null if the OM SDK rejects these arguments, so the caller gets null instead of an
        // exception.
        AdSessionConfiguration adSessionConfiguration = null;
        try
        {
            final CreativeType creativeType = CreativeType.HTML_DISPLAY;

            // The one setting that differs from the native tracker, which passes BEGIN_TO_RENDER;
            // the other four arguments match.
            final ImpressionType impressionType = ImpressionType.LOADED;

            final Owner ownerNative = Owner.NATIVE;

            final Owner ownerNone = Owner.NONE;

            final boolean isolateVerificationScripts = false;

            // The third argument owns impression events and the fourth owns media events, so
            // native code fires impressions through trackImpression and no one owns media events;
            // swapping the two Owner values changes that.
            adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration( creativeType,
                                                                                          impressionType,
                                                                                          ownerNative,
                                                                                          ownerNone,
                                                                                          isolateVerificationScripts );
        }
        catch ( Throwable th )
        {
            if ( Logger2.isEnabled() )
            {
                logger.logError( sessionId, DebugLog.decodeString( "" ), th );
            }
        }

        return adSessionConfiguration;
    }

    // HTML creative data
    @Override
    public AdSessionContext createSessionContext(WebView webView)
    {
        AdSessionContext adSessionContext = null;
        try
        {
            // The WebView is the one startSession(WebView) received; the no-argument startSession
            // passes null here. The partner uses the OMID_PARTNER_NAME setting and the SDK
            // version.
            adSessionContext = AdSessionContext.createHtmlAdSessionContext( sdk.getOmidManager().createPartner(), webView, ad.getOpenMeasurementContentUrl(), ad.getOpenMeasurementCustomReferenceData() );
        }
        catch ( Throwable th )
        {
            if ( Logger2.isEnabled() )
            {
                logger.logError( sessionId, DebugLog.decodeString( "" ), th );
            }
        }
        return adSessionContext;
    }
}
