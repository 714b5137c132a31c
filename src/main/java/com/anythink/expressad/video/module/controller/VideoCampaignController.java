/*
 * Holds one campaign together with its unit, downloader and listener, and checks at construction
 * that they are usable. The resulting valid flag gates most reports. The report methods each keep
 * their own once-only flag, so a caller such as a progress handler may call them on every event.
 * Bid campaigns are accepted without a downloader and marked as cached, which changes what the
 * impression and tracking reports preload. Events are logged by the superclass and then forwarded
 * to the supplied listener.
 */
package com.anythink.expressad.video.module.controller;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.foundation.cache.CacheStore;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.model.ReportRecord;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.HttpPerformance;
import com.anythink.expressad.foundation.util.StringUtils2;
import com.anythink.expressad.http.LoadingLauncher;
import com.anythink.expressad.cache.CacheManager;
import com.anythink.expressad.video.module.listener.VideoEventListener;
import com.anythink.expressad.video.module.report.EventReporter;
import com.anythink.expressad.videocommon.cache.PreloadManager;
import com.anythink.expressad.videocommon.cache.VideoDownloader;
import com.anythink.expressad.videocommon.model.CampaignUnit;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCampaignController extends LoggingVideoEventListener {
    public static final int STATE_FIRST = 1;
    /**
     * STATE_SECOND is 2, and together with STATE_FIRST (1) these are the only play-state and
     * video-type values the methods below act on.
     */
    public static final int STATE_SECOND = STATE_FIRST << 1;
    private static final String KEY_UNIT_INDEX = DebugLog.decodeString("");
    public boolean valid;
    public Campaign campaign;
    public List<Campaign> campaignList;
    public boolean isCached = false;
    public String unitId;
    /**
     * This logging listener remains in place unless construction succeeds with a supplied
     * listener.
     */
    public VideoEventListener eventListener = new LoggingVideoEventListener();
    public String adId;
    public VideoDownloader config;
    public CampaignUnit settings;
    /**
     * The index defaults to 1 and is replaced by sortedIndex only on valid construction. It is
     * appended to preload names and passed to progress and timing reports.
     */
    public int unitIndex = STATE_FIRST;
    private boolean startReported = false;
    private boolean impressionReported = false;
    private boolean endReported = false;

    public VideoCampaignController(Campaign campaign, VideoDownloader config, CampaignUnit settings, String adId, String unitId, VideoEventListener eventListener, int sortedIndex, boolean isBidCampaign) {
        // A non-bid campaign needs a downloader, while a bid campaign may have none. If neither
        // branch matches, valid stays false and the campaign, unit and downloader stay null.
        if (!isBidCampaign && campaign != null && StringUtils2.isNotBlank(unitId) && config != null && eventListener != null) {
            this.campaign = campaign;
            this.adId = adId;
            this.unitId = unitId;
            this.config = config;
            this.settings = settings;
            this.eventListener = eventListener;
            this.valid = true;
            this.unitIndex = sortedIndex;
            this.isCached = false;
        } else if (isBidCampaign && campaign != null && StringUtils2.isNotBlank(unitId) && eventListener != null) {
            this.campaign = campaign;
            this.adId = adId;
            this.unitId = unitId;
            this.config = config;
            this.settings = settings;
            this.eventListener = eventListener;
            this.valid = true;
            this.unitIndex = sortedIndex;
            this.isCached = true;
        }
    }


    private void reportPreload() {
        // The campaign is stored only when the store's list exists and the campaign has a
        // non-empty video URL.
        if (valid && CacheStore.typeListsB != null && !TextUtils.isEmpty(this.campaign.getVideoUrl())) {
            CacheStore.storeCampaign(this.unitId, this.campaign, DebugLog.decodeString(""));
        }
    }

    private static void disablePreload() {
        PreloadManager.getInstance().setEnabled(false);
    }

    private static void resetCacheG() {
    }

    private static void resetCacheH() {
    }

    private static void resetCacheJ() {
    }

    private static void resetCacheL() {
    }

    private static void resetCacheM() {
    }

    private static void resetCacheN() {
    }

    public final void setCampaign(Campaign campaign) {
        this.campaign = campaign;
    }

    /**
     * Derives a tracking URL from the end-card URL, only for video types 1 and 2. If the URL
     * contains the first checked token, a type-specific substring is replaced. Otherwise the type
     * number is appended after one of two separators, chosen by whether another token is present.
     * For other types, or an empty URL, the campaign is left unchanged.
     */
    public final void updateTrackingUrl(int videoType) {
        if (this.campaign != null) {
            String trackingUrl = this.campaign.getEndCardUrl();
            if (!TextUtils.isEmpty(trackingUrl)) {
                if (videoType == STATE_FIRST || videoType == STATE_SECOND) {
                    if (trackingUrl.contains(DebugLog.decodeString(""))) {
                        if (videoType == STATE_SECOND) {
                            if (trackingUrl.contains(DebugLog.decodeString(""))) {
                                trackingUrl = trackingUrl.replace(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            }
                        } else if (videoType == STATE_FIRST) {
                            if (trackingUrl.contains(DebugLog.decodeString(""))) {
                                trackingUrl = trackingUrl.replace(DebugLog.decodeString(""), DebugLog.decodeString(""));
                            }
                        }
                    } else {
                        StringBuilder sb = new StringBuilder(trackingUrl);
                        if (trackingUrl.contains(DebugLog.decodeString(""))) {
                            sb.append(DebugLog.decodeString(""));
                            sb.append(videoType);
                        } else {
                            sb.append(DebugLog.decodeString(""));
                            sb.append(videoType);
                        }
                        trackingUrl = sb.toString();
                    }
                    this.campaign.setTrackingUrl(trackingUrl);
                }
            }
        }
    }

    public final void reportImpression() {
        try {
            // A rewarded, cached, non-playable campaign is marked as reported without sending
            // anything.
            if (this.campaign != null && this.campaign.isRewarded() && this.isCached && !this.campaign.isPlayable()) {
                this.impressionReported = true;
                return;
            }
            // CacheStore.timestamps is static and keyed by campaign key, so the first controller
            // to report a key stamps the time. Any later controller for the same key skips the
            // report.
            if (this.valid
                    && !TextUtils.isEmpty(this.campaign.getCampaignKey())
                    && CacheStore.timestamps != null
                    && !CacheStore.timestamps.containsKey(this.campaign.getCampaignKey())
                    && !this.impressionReported) {
                CacheStore.timestamps.put(this.campaign.getCampaignKey(), System.currentTimeMillis());
                String tempName = this.campaign.getCampaignKey();
                if (this.campaign.getCampaignType() == 1) {
                    // The preload name is the campaign key, video id and unit index, joined by
                    // separators.
                    tempName = new StringBuilder(tempName).append(DebugLog.decodeString("")).append(this.campaign.getVideoId()).append(DebugLog.decodeString("")).append(this.unitIndex).toString();
                } else {
                    tempName = new StringBuilder(tempName).append(DebugLog.decodeString("")).append(this.campaign.getVideoId()).append(DebugLog.decodeString("")).append(this.unitIndex).toString();
                }
                // A cached campaign preloads only when it is playable, using TYPE_TWO. A
                // non-cached campaign always preloads.
                if (this.isCached) {
                    if (this.campaign.isPlayable()) {
                        LoadingLauncher.preloadPageWithType(InitManager.getInstance().getContext(), this.campaign, this.unitId, tempName, false, true, CacheManager.TYPE_TWO);
                    }
                } else {
                    LoadingLauncher.preloadPage(InitManager.getInstance().getContext(), this.campaign, this.unitId, tempName, true);
                }
                this.impressionReported = true;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void reportStart() {
        try {
            // Runs once per controller and needs a non-empty start key. It records the impression,
            // preloads with TYPE_ONE, sends the complete URLs and then stores the campaign for
            // preloading.
            if (this.valid && !this.startReported && !TextUtils.isEmpty(this.campaign.getStartKey())) {
                this.startReported = true;
                this.campaign.recordImpression();
                String tempName = this.campaign.getStartKey();
                if (this.campaign.getCampaignType() == 1) {
                    tempName = new StringBuilder(tempName).append(DebugLog.decodeString("")).append(this.campaign.getVideoId()).append(DebugLog.decodeString("")).append(this.unitIndex).toString();
                } else {

                    tempName = new StringBuilder(tempName).append(DebugLog.decodeString("")).append(this.campaign.getVideoId()).append(DebugLog.decodeString("")).append(this.unitIndex).toString();
                }
                LoadingLauncher.preloadPageWithType(InitManager.getInstance().getContext(), this.campaign, this.unitId, tempName, false, true, CacheManager.TYPE_ONE);
                EventReporter.sendCompleteUrls(InitManager.getInstance().getContext(), this.campaign);
                reportPreload();
            }
        } catch (Throwable e) {
            DebugLogger.logErrorThrowable(DebugLog.decodeString(""), e.getMessage(), e);
        }
    }

    public final void reportTrackingLinks() {
        List<String> trackingUrls;
        try {
            if (this.valid && !this.endReported && this.campaign != null) {
                // The flag is set before the early returns, so this method runs its body at most
                // once even when it sends nothing.
                this.endReported = true;
                if (this.campaign.isRewarded() && this.isCached && !this.campaign.isPlayable()) {
                    return;
                }
                // Cached campaigns send no tracking URLs. Otherwise each URL in the list is
                // preloaded in order.
                if (this.isCached || (trackingUrls = this.campaign.getTrackingUrls()) == null || trackingUrls.size() <= 0) {
                    return;
                }
                for (String url : trackingUrls) {
                    LoadingLauncher.preloadPage(InitManager.getInstance().getContext(), this.campaign, this.unitId, url, true);
                }
            }
        } catch (Throwable e) {
            DebugLogger.logError(DebugLog.decodeString(""), e.getMessage());
        }
    }

    public final void reportClickUrl() {
        if (this.campaign != null && !TextUtils.isEmpty(this.campaign.getUnitId()) && this.campaign.getResource() != null && this.campaign.getResource().getUrl() != null) {
            // This uses the campaign's own unit id, not the controller's unitId.
            LoadingLauncher.preloadPage(InitManager.getInstance().getContext(), this.campaign, this.campaign.getUnitId(), this.campaign.getResource().getUrl(), false);
        }
    }

    public final void setCampaignList(List<Campaign> campaigns) {
        this.campaignList = campaigns;
    }

    @Override
    public void onEvent(int i, Object o) {
        // The base class logs the event first, and then the supplied listener receives it
        // unchanged.
        super.onEvent(i, o);
        this.eventListener.onEvent(i, o);
    }


    public final void markVideoFinished() {
        // For a bid campaign built without a downloader, this does nothing.
        if (this.config != null) {
            this.config.setCompleted(true);
        }
    }

    public final void reportPlayState(int i) {
        // Play states other than 1 or 2 are ignored.
        if (this.campaign != null && (i == STATE_FIRST || i == STATE_SECOND)) {
            EventReporter.sendTimeUrls(InitManager.getInstance().getContext(), this.campaign, i, this.unitIndex);
        }
    }

    public final void reportAdStatus() {
        if (!this.valid || this.campaign == null) {
            return;
        }
        InitManager.getInstance().getContext();
        // The record takes the next HTTP sequence number, and its page index is chosen by whether
        // this is the campaign's first session.
        int sequence = HttpPerformance.getSequence();
        ReportRecord cir = new ReportRecord(DebugLog.decodeString(""), this.campaign.getVideoUrl(), this.campaign.getCampaignId(), this.campaign.getPlacementId(), this.unitId, sequence);
        cir.setPageIndex(this.campaign.isFirstSession() ? ReportRecord.sessionFlagA : ReportRecord.sessionFlagB);
    }

    public final void reportErrorStatus(int errorCode, String errorMsg) {
        if (this.campaign != null) {
            InitManager.getInstance().getContext();
            int sequence = HttpPerformance.getSequence();
            new ReportRecord(DebugLog.decodeString(""), this.campaign.getVideoUrl(), this.campaign.getCampaignId(), this.campaign.getPlacementId(), this.unitId, sequence, errorCode, errorMsg);
        }
    }


    /**
     * Selects a campaign from the list by the unit index stored in the JSON. For example, an index
     * of 1 picks the second entry. Nothing happens without a current campaign or with an empty
     * list.
     */
    public final void restoreCampaign(String json) {
        if (this.campaign == null) {
            return;
        }
        if (this.campaignList == null) {
            return;
        }
        if (this.campaignList.size() == 0) {
            return;
        }
        try {
            // Malformed JSON is caught and leaves the campaign unchanged. An index outside the
            // list throws IndexOutOfBoundsException, which is not caught here.
            JSONObject jSONObject = new JSONObject(json);
            if (jSONObject.has(KEY_UNIT_INDEX)) {
                int unitIndex = jSONObject.getInt(KEY_UNIT_INDEX);
                this.campaign = this.campaignList.get(unitIndex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
