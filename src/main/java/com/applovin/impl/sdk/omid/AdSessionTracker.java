package com.applovin.impl.sdk.omid;

import app.sync2.DebugLog;

import android.view.View;
import android.webkit.WebView;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.Logger2;
import com.applovin.sdk.AppLovinSdkUtils;
import com.iab.omid.library.applovin.adsession.AdEvents;
import com.iab.omid.library.applovin.adsession.AdSession;
import com.iab.omid.library.applovin.adsession.AdSessionConfiguration;
import com.iab.omid.library.applovin.adsession.AdSessionContext;
import com.iab.omid.library.applovin.adsession.ErrorType;

import java.util.Collections;
import java.util.List;

/**
 * This abstract class provides public APIs to start/measure/end an OM SDK ad session for different backing objects.
 * The typical flow for an OM SDK ad session is as follows:
 *
 * AdSession.createAdSession: Initializes an AdSession and AdEvents object.
 * AdEvents.loaded: Notifies measurement that the creative is ready for tracking.
 * AdEvents.impressionOccurred: Notifies measurement that the creative is drawn on screen.
 * AdSession.finish: Ends the OM SDK ad session.
 */
public abstract class AdSessionTracker
{
    public final AppLovinAdBase    ad;
    public final AppLovinSdkImpl   sdk;
    public final Logger2           logger;
    public final String            sessionId;

    public AdSession adSession;
    public AdEvents  adEvents;

    public boolean sessionStarted;

    public AdSessionTracker(final AppLovinAdBase ad)
    {
        this.ad = ad;
        sdk = ad.getSdk();
        logger = ad.getSdk().getLogger();

        String id = DebugLog.decodeString( "" ) + ad.getAdIdNumber();
        sessionId = StringUtils.isValidString( ad.getDspName() )
                    ? id + DebugLog.decodeString( "" ) + ad.getDspName()
                    : id;
    }

    /**
     * Creates an AdSessionConfiguration for this type of ad.
     *
     * @return The AdSessionConfiguration for this ad, or null on failure.
     */
    public abstract AdSessionConfiguration createSessionConfiguration();

    /**
     * Creates an AdSessionContext for this type of ad.
     *
     * @return The AdSessionContext for this ad, or null on failure.
     */
    public abstract AdSessionContext createSessionContext(WebView webView);

    /**
     * Registers the ad view for bounds and position checks to use for calculating viewability.
     */
    public void registerAdView(final View adView)
    {
        registerAdViewWithObstructions( adView, Collections.emptyList() );
    }

    /**
     * Registers the ad view, and obstructions, for bounds and position checks to use for calculating viewability.
     */
    public void registerAdViewWithObstructions(final View adView, final List< AdViewObstruction > obstructions)
    {
        runIfSessionActive( DebugLog.decodeString( "" ) + adView, new Runnable()
        {
            @Override
            public void run()
            {
                adSession.registerAdView( adView );

                adSession.removeAllFriendlyObstructions();
                for ( AdViewObstruction obstruction : obstructions )
                {
                    if ( obstruction.getView() == null )
                    {
                        // If view is null, nothing to obstruct
                        continue;
                    }

                    try
                    {
                        adSession.addFriendlyObstruction( obstruction.getView(), obstruction.getPurpose(), obstruction.getDetailedReason() );
                    }
                    catch ( Throwable th )
                    {
                        if ( Logger2.isEnabled() )
                        {
                            logger.logError( sessionId, DebugLog.decodeString( "" ) + obstruction + DebugLog.decodeString( "" ), th );
                        }
                    }
                }
            }
        } );
    }

    /**
     * Called when the session is created successfully.
     */
    public void onSessionCreated(final AdSession adSession)
    {
        // Optional method for subclasses to use.
    }

    /**
     * Notifies measurement that there was an error with the video ad player rendering the video.
     */
    public void reportError(final String message)
    {
        runIfSessionActive( DebugLog.decodeString( "" ), new Runnable()
        {
            @Override
            public void run()
            {
                adSession.error( ErrorType.VIDEO, message );
            }
        } );
    }

    /**
     * Run a {@code Runnable} on the UI thread if a session is active.
     *
     * @param message   The log message.
     * @param operation The operation.
     */
    public void runIfSessionActive(final String message, final Runnable operation)
    {
        AppLovinSdkUtils.runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    if ( !sessionStarted )
                    {
                        if ( Logger2.isEnabled() )
                        {
                            logger.logWarning( sessionId, DebugLog.decodeString( "" ) + message );
                        }

                        return;
                    }

                    if ( Logger2.isEnabled() )
                    {
                        logger.logDebug( sessionId, DebugLog.decodeString( "" ) + message );
                    }

                    operation.run();
                }
                catch ( Throwable th )
                {
                    if ( Logger2.isEnabled() )
                    {
                        logger.logError( sessionId, DebugLog.decodeString( "" ) + message, th );
                    }
                }
            }
        } );
    }

    /**
     * Call this method to start the ad measurement sessions.
     * START: AdSession.createAdSession
     */
    public void startSession()
    {
        startSession( null );
    }

    /**
     * Call this method to start the ad measurement sessions.
     * START: AdSession.createAdSession
     */
    public void startSession(final WebView webView)
    {
        AppLovinSdkUtils.runOnUiThread( new Runnable()
        {
            @Override
            public void run()
            {
                if ( !ad.isOpenMeasurementEnabled() )
                {
                    if ( Logger2.isEnabled() )
                    {
                        logger.logInfo( sessionId, DebugLog.decodeString( "" ) );
                    }

                    return;
                }

                if ( adSession != null )
                {
                    if ( Logger2.isEnabled() )
                    {
                        logger.logVerbose( sessionId, DebugLog.decodeString( "" ) + ad );
                    }

                    return;
                }

                if ( Logger2.isEnabled() )
                {
                    logger.logDebug( sessionId, DebugLog.decodeString( "" ) );
                }

                // START: AdSession.createAdSession

                // Creative type
                AdSessionConfiguration configuration = createSessionConfiguration();

                if ( configuration == null )
                {
                    // Logged inline
                    return;
                }

                // Creative data
                AdSessionContext context = createSessionContext( webView );

                if ( context == null )
                {
                    // Logged inline
                    return;
                }

                try
                {
                    adSession = AdSession.createAdSession( configuration, context );
                }
                catch ( Throwable th )
                {
                    if ( Logger2.isEnabled() )
                    {
                        logger.logError( sessionId, DebugLog.decodeString( "" ), th );
                    }

                    return;
                }

                try
                {
                    adEvents = AdEvents.createAdEvents( adSession );
                }
                catch ( Throwable th )
                {
                    if ( Logger2.isEnabled() )
                    {
                        logger.logError( sessionId, DebugLog.decodeString( "" ), th );
                    }

                    return;
                }

                onSessionCreated( adSession );

                // START: AdSession.start - Track all geometry changes and visibility of the ad.
                adSession.start();

                sessionStarted = true;

                if ( Logger2.isEnabled() )
                {
                    logger.logDebug( sessionId, DebugLog.decodeString( "" ) );
                }
            }
        } );
    }

    /**
     * Notifies measurement that the creative is ready and viewability is ready to be enabled.
     */
    public void notifyLoaded()
    {
        runIfSessionActive( DebugLog.decodeString( "" ), new Runnable()
        {
            @Override
            public void run()
            {
                adEvents.loaded();
            }
        } );
    }

    /**
     * Notifies measurement that the ad was put on screen.
     */
    public void trackImpression()
    {
        runIfSessionActive( DebugLog.decodeString( "" ), new Runnable()
        {
            @Override
            public void run()
            {
                adEvents.impressionOccurred();
            }
        } );
    }

    /**
     * Notifies measurement to end the ad session.
     */
    public void endSession()
    {
        runIfSessionActive( DebugLog.decodeString( "" ), new Runnable()
        {
            @Override
            public void run()
            {
                sessionStarted = false;

                // END: AdSession.finish
                adSession.finish();
                adSession = null;
                adEvents = null;
            }
        } );
    }
}
