/*
 * Reports a VAST video ad's playback to an Open Measurement ad session. It builds the session
 * configuration and the session context, then forwards player events to the library's AdEvents and
 * MediaEvents objects. createSessionContext walks each ad in the VAST data, turns its trackers
 * into verification script resources, and fires that ad's error trackers when it yields none.
 * onSessionCreated creates the MediaEvents object that the tracking methods read through
 * getMediaEvents, so it has to run before any playback event is forwarded. Atomic flags let start
 * and each quartile fire at most once, and make buffer start and finish alternate; the other
 * events are forwarded on every call.
 */
package com.applovin.impl.sdk.omid;

import Rq.lTqGMF_2;

import android.text.TextUtils;
import android.webkit.WebView;

import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.vast.VastAd;
import com.applovin.impl.vast.VastAd2;
import com.applovin.impl.vast.VastEventTracker;
import com.applovin.impl.vast.VastTracker;
import com.applovin.impl.vast.VastUtils;
import com.iab.omid.library.applovin.adsession.AdSession;
import com.iab.omid.library.applovin.adsession.AdSessionConfiguration;
import com.iab.omid.library.applovin.adsession.AdSessionContext;
import com.iab.omid.library.applovin.adsession.CreativeType;
import com.iab.omid.library.applovin.adsession.ImpressionType;
import com.iab.omid.library.applovin.adsession.Owner;
import com.iab.omid.library.applovin.adsession.VerificationScriptResource;
import com.iab.omid.library.applovin.adsession.media.InteractionType;
import com.iab.omid.library.applovin.adsession.media.MediaEvents;
import com.iab.omid.library.applovin.adsession.media.Position;
import com.iab.omid.library.applovin.adsession.media.VastProperties;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One instance serves one ad, because the once-only flags below are never reset.
 */
public class OmidVideoTracker
        extends AdSessionTracker
{
    // MediaEvents
    private MediaEvents mediaEvents;
    
    // VastProperties
    private final VastProperties vastProperties;
    
    // State flags
    private final AtomicBoolean buffering        = new AtomicBoolean();
    /**
     * Set by the first notifyVideoStart, so later start calls are dropped.
     */
    private final AtomicBoolean started          = new AtomicBoolean();
    /**
     * Each quartile flag flips once, so repeated progress callbacks report each quartile at most
     * once.
     */
    private final AtomicBoolean firstQuartileFired = new AtomicBoolean();
    private final AtomicBoolean midpointFired    = new AtomicBoolean();
    private final AtomicBoolean thirdQuartileFired = new AtomicBoolean();
    
    private final VastAd ad;
    
    public OmidVideoTracker(final VastAd ad)
    {
        super(ad);
        this.ad = ad;
        
        final float skipOffsetSeconds = ad.getSkipOffset();
        // A skip offset of -1 marks the ad as non-skippable; any other value, for example 5, gives
        // skippable properties with a 5 second offset. Both cases declare autoplay and a
        // standalone position.
        vastProperties = ad.getSkipOffset() == -1
                ? VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE)
                : VastProperties.createVastPropertiesForSkippableMedia(skipOffsetSeconds, true, Position.STANDALONE);
    }
    
    @Override
    public AdSessionConfiguration createSessionConfiguration()
    {
        AdSessionConfiguration sessionConfig = null;
        try
        {
            // The creative is a video, its impression counts from the start of rendering, the
            // native layer owns both impressions and media events, and verification scripts are
            // not isolated.
            sessionConfig = AdSessionConfiguration.createAdSessionConfiguration(
                    CreativeType.VIDEO,
                    ImpressionType.BEGIN_TO_RENDER,
                    Owner.NATIVE,
                    Owner.NATIVE,
                    false
            );
        }
        catch (final Throwable th)
        {
            if (Logger2.isEnabled()) logger.logError(sessionId, lTqGMF_2.MYTYb1x(""), th);
        }
        // Null when the library call threw; the error has already been logged.
        return sessionConfig;
    }
    
    @Override
    public AdSessionContext createSessionContext(final WebView bridgeWebView)
    {
        assert ad.getVastData() != null;
        
        final ArrayList<VerificationScriptResource> scriptResources = new ArrayList<>();
        
        // Each VAST ad is checked on its own, so one bad ad reports its own error code without
        // dropping resources from the others.
        for (final VastAd2 vastAd : ad.getVastData().getAds())
        {
            List<VastEventTracker> trackers = vastAd.getTrackers();
            // Stays null only when at least one script resource was added for this ad; any other
            // outcome sets a code that is reported below.
            com.applovin.impl.vast.ErrorCode errorCode = null;
            
            if (!trackers.isEmpty())
            {
                // Keep only the resources whose framework matches
                ArrayList<VastEventTracker> validTrackers = new ArrayList<>();
                for (final VastEventTracker tracker : trackers)
                {
                    // The event name is compared without regard to case against a fixed string.
                    if (lTqGMF_2.MYTYb1x("").equalsIgnoreCase(tracker.getEvent()))
                        validTrackers.add(tracker);
                }
                
                if (validTrackers.isEmpty())
                {
                    errorCode = com.applovin.impl.vast.ErrorCode.VERIFICATION_NOT_SUPPORTED;
                }
                else
                {
                    ArrayList<URL> validUrls = new ArrayList<>();
                    for (final VastEventTracker tracker : validTrackers)
                    {
                        try
                        {
                            // A malformed URL is logged and skipped, so one bad tracker does not
                            // discard the ad's other URLs.
                            validUrls.add(new URL(tracker.getUrl()));
                        }
                        catch (final Throwable th)
                        {
                            if (Logger2.isEnabled()) logger.logError(sessionId, lTqGMF_2.MYTYb1x(""), th);
                        }
                    }
                    
                    if (!validUrls.isEmpty())
                    {
                        String parameters = vastAd.getUrl();
                        String vendorKey = vastAd.getId();
                        
                        // Parameters without a vendor key cannot build a parameterised resource,
                        // so the ad is failed and none of its URLs is used.
                        if (StringUtils.isValidString(parameters) && !StringUtils.isValidString(vendorKey))
                        {
                            errorCode = com.applovin.impl.vast.ErrorCode.VERIFICATION_FAILED;
                        }
                        else
                        {
                            for (final URL url : validUrls)
                            {
                                // With parameters, each URL gets the vendor key and parameters;
                                // without them, only the URL is used.
                                final VerificationScriptResource verificationScriptResource =
                                        StringUtils.isValidString(parameters)
                                                ? VerificationScriptResource.createVerificationScriptResourceWithParameters(vendorKey, url, parameters)
                                                : VerificationScriptResource.createVerificationScriptResourceWithoutParameters(url);
                                scriptResources.add(verificationScriptResource);
                            }
                        }
                    }
                    else
                    {
                        // Trackers matched the event name, but none had a URL that parsed.
                        errorCode = com.applovin.impl.vast.ErrorCode.VERIFICATION_FAILED;
                    }
                }
            }
            else
            {
                // An ad with no trackers at all counts as a failed verification.
                errorCode = com.applovin.impl.vast.ErrorCode.VERIFICATION_FAILED;
            }
            
            if (errorCode != null)
            {
                Set<VastTracker> errorTrackers = vastAd.getAttributes();
                // The ad's error trackers receive the chosen error code through the shared VAST
                // utility.
                VastUtils.fireTrackersForAd(errorTrackers, errorCode, sdk);
            }
        }
        
        final String partnerVersion = sdk.getOmidInfo().getVersion();
        if (TextUtils.isEmpty(partnerVersion))
        {
            if (Logger2.isEnabled()) logger.logDebug(sessionId, lTqGMF_2.MYTYb1x(""));
            // Returning null here comes after the error trackers above have already fired, so
            // those reports are sent even when no context is built.
            return null;
        }
        
        AdSessionContext sessionContext = null;
        try
        {
            // The context combines the partner, the measurement script, the resources collected
            // above, and the ad's content URL and custom reference data.
            sessionContext = AdSessionContext.createNativeAdSessionContext(
                    sdk.getOmidManager().createPartner(),
                    sdk.getOmidManager().getScriptContent(),
                    scriptResources,
                    ad.getOpenMeasurementContentUrl(),
                    ad.getOpenMeasurementCustomReferenceData()
            );
        }
        catch (final Throwable th)
        {
            if (Logger2.isEnabled()) logger.logError(sessionId, lTqGMF_2.MYTYb1x(""), th);
        }
        // Null when building the context threw.
        return sessionContext;
    }
    
    // region Tracking API
    
    /**
     * Notifies observers that the video has started.
     *
     * @param videoDuration Duration of the video in seconds.
     * @param isMuted       Whether the video starts muted.
     */
    public void notifyVideoStart(final float videoDuration, final boolean isMuted)
    {
        // compareAndSet lets only the first caller through, even when two threads race.
        if (started.compareAndSet(false, true))
        {
            runIfSessionActive(lTqGMF_2.MYTYb1x(""), () ->
            {
                // Volume is 0 when muted and 1 otherwise, with no values in between.
                getMediaEvents(this).start(videoDuration, isMuted ? 0.0f : 1.0f);
            });
        }
    }
    
    @Override
    public void onSessionCreated(final AdSession adSession)
    {
        try
        {
            // If this throws, mediaEvents stays unset and every tracking method would read that
            // unset value.
            mediaEvents = MediaEvents.createMediaEvents(adSession);
        }
        catch (final Throwable th)
        {
            if (Logger2.isEnabled()) logger.logError(sessionId, lTqGMF_2.MYTYb1x(""), th);
        }
    }
    
    public void volumeChanged(final boolean isMuted)
    {
        // Not guarded by a flag, so every call is forwarded, including repeats of the same muted
        // state.
        runIfSessionActive(
                lTqGMF_2.MYTYb1x(""),
                () -> getMediaEvents(this).volumeChange(isMuted ? 0.0f : 1.0f)
        );
    }
    
    @Override
    public void notifyLoaded()
    {
        runIfSessionActive(lTqGMF_2.MYTYb1x(""), () ->
        {
            // Sends the loaded event with the skip properties computed in the constructor.
            adEvents.loaded(getVastProperties(this));
        });
    }
    
    public void trackFirstQuartile()
    {
        // Same once-only pattern as start; midpoint and third quartile below follow it too.
        if (firstQuartileFired.compareAndSet(false, true))
        {
            runIfSessionActive(lTqGMF_2.MYTYb1x(""), () ->
            {
                getMediaEvents(this).firstQuartile();
            });
        }
    }
    
    public void trackMidpoint()
    {
        if (midpointFired.compareAndSet(false, true))
        {
            runIfSessionActive(lTqGMF_2.MYTYb1x(""), () ->
            {
                getMediaEvents(this).midpoint();
            });
        }
    }
    
    public void trackThirdQuartile()
    {
        if (thirdQuartileFired.compareAndSet(false, true))
        {
            runIfSessionActive(lTqGMF_2.MYTYb1x(""), () ->
            {
                getMediaEvents(this).thirdQuartile();
            });
        }
    }
    
    /**
     * Completion has no guard flag, so calling it twice reports it twice.
     */
    public void trackComplete()
    {
        runIfSessionActive(lTqGMF_2.MYTYb1x(""), () ->
        {
            getMediaEvents(this).complete();
        });
    }
    
    /**
     * Pause and resume are forwarded as called, without checking that playback is running or
     * paused.
     */
    public void trackPause()
    {
        runIfSessionActive(lTqGMF_2.MYTYb1x(""), () ->
        {
            getMediaEvents(this).pause();
        });
    }
    
    public void trackResume()
    {
        runIfSessionActive(lTqGMF_2.MYTYb1x(""), () ->
        {
            getMediaEvents(this).resume();
        });
    }
    
    public void trackBufferStart()
    {
        // Only the first buffer start since the last finish is reported.
        if (buffering.compareAndSet(false, true))
        {
            runIfSessionActive(lTqGMF_2.MYTYb1x(""), () ->
            {
                getMediaEvents(this).bufferStart();
            });
        }
    }
    
    public void trackBufferFinish()
    {
        // Finish passes only when a start is pending, and resetting the flag lets the next
        // buffering period report start again.
        if (buffering.compareAndSet(true, false))
        {
            runIfSessionActive(lTqGMF_2.MYTYb1x(""), () ->
            {
                getMediaEvents(this).bufferFinish();
            });
        }
    }
    
    /**
     * Skip and click are forwarded on every call, whether or not the ad is skippable.
     */
    public void trackSkip()
    {
        runIfSessionActive(lTqGMF_2.MYTYb1x(""), () ->
        {
            getMediaEvents(this).skipped();
        });
    }
    
    public void trackClick()
    {
        runIfSessionActive(lTqGMF_2.MYTYb1x(""), () ->
        {
            getMediaEvents(this).adUserInteraction(InteractionType.CLICK);
        });
    }
    
    // endregion
    
    // Accessors for lambdas
    public static VastProperties getVastProperties(final OmidVideoTracker instance)
    {
        // Static accessors give the lambdas read access to the instance's fields.
        return instance.vastProperties;
    }
    
    public static MediaEvents getMediaEvents(final OmidVideoTracker instance)
    {
        return instance.mediaEvents;
    }
}
