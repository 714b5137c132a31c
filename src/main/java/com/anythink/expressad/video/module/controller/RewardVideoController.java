/*
 * Handles rewarded-video player events. Each event is examined by its code and may trigger
 * one-time or per-progress reporting through the base controller and the reporter. The event is
 * then forwarded, possibly under a rewritten code, to the wrapped listener. Boolean flags on the
 * instance keep each one-time report from repeating when the player sends the same event again.
 */
package com.anythink.expressad.video.module.controller;

import app.sync2.DebugLog;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.video.module.AnythinkVideoView;
import com.anythink.expressad.video.module.listener.VideoEventListener;
import com.anythink.expressad.video.module.report.EventReporter;
import com.anythink.expressad.videocommon.cache.PreloadManager;
import com.anythink.expressad.videocommon.cache.VideoDownloader;
import com.anythink.expressad.videocommon.model.CampaignUnit;

import java.util.Map;

public class RewardVideoController extends VideoCampaignController {
    /**
     * These flags record whether the end URLs, the start URLs and the first-progress URL list have
     * been sent. Each is set before or with its single send.
     */
    private boolean reportedValueOne;
    private boolean reportedValueTwo;
    private boolean firstProgressReported;

    /**
     * Set once the play threshold is reached, so the rewrite to code 17 happens on only one
     * progress event.
     */
    private boolean endCardTriggered = false;
    /**
     * A value of 0 means no explicit threshold, and the video duration is used instead.
     */
    public int playThreshold = 0;
    private boolean reportedEnd;

    private Map<Integer, String> trackingMap;
    private int lastPosition = -1;

    public RewardVideoController(Campaign campaign, CampaignUnit settings, VideoDownloader config, String placementId, String unitId, VideoEventListener eventListener, int sortedIndex, boolean isBidCampaign) {

        super(campaign, config, settings, placementId, unitId, eventListener, sortedIndex, isBidCampaign);
        // The tracking map is read only for a valid controller. Otherwise it stays null when it is
        // passed to the matched-URL reporter.
        if (this.valid) {

            this.trackingMap = campaign.getTrackingMap();

        }

        playThreshold = campaign.getPlayThreshold();
    }

    @Override
    public void onEvent(int eventCode, Object value) {
        try {
            switch (eventCode) {
                case 7:
                    // Code 7 carries an Integer state. STATE_SECOND (2) sends the start URLs and
                    // STATE_FIRST (1) sends the end URLs, each at most once.
                    if (this.valid && value != null && value instanceof Integer) {
                        int intValue = ((Integer) value).intValue();
                        if (intValue == STATE_SECOND) {
                            if (!this.reportedValueTwo) {
                                this.reportedValueTwo = true;
                                EventReporter.sendStartUrls(InitManager.getInstance().getContext(), this.campaign);
                            }
                        } else if (intValue == STATE_FIRST && !this.reportedValueOne) {
                            this.reportedValueOne = true;
                            EventReporter.sendEndUrls(InitManager.getInstance().getContext(), this.campaign);
                        }
                    }
                    break;
                // Codes 11 and 12 both disable preloading and mark the download finished. They
                // differ only in the order of these two steps.
                case 11:
                    PreloadManager.getInstance().setEnabled(false);
                    markVideoFinished();
                    break;
                case 12:
                    markVideoFinished();
                    PreloadManager.getInstance().setEnabled(false);
                    break;
                case 15:
                    // These three calls each guard themselves with their own flag, so repeated
                    // progress events report only on the first call.
                    reportTrackingLinks();
                    reportStart();
                    reportImpression();
                    int i = 0;
                    int j = 0;

                    if (value != null && value instanceof AnythinkVideoView.ProgressInfo) {
                        i = ((AnythinkVideoView.ProgressInfo) value).position;
                        j = ((AnythinkVideoView.ProgressInfo) value).duration;
                    }
                    // When the progress info has no duration, or no progress info arrives, the
                    // campaign's load count stands in as the total.
                    if (j == 0 && this.campaign != null) {
                        j = this.campaign.getLoadCount();
                    }
                    EventReporter.sendProgressTrackers(InitManager.getInstance().getContext(), this.campaign, i, j, this.unitIndex);

                    EventReporter.sendMatchedUrls(this.campaign, this.trackingMap, this.unitId, i);

                    if (!this.firstProgressReported) {
                        this.firstProgressReported = true;

                        EventReporter.sendUrlList(this.campaign, this.unitId);
                    }

                    // once the play threshold is reached, the event is forwarded as 17 instead
                    if (!this.endCardTriggered) {
                        // For example, with a threshold of 0 and a duration of 30, position 30
                        // rewrites the event to 17. With a threshold of 5, position 5 already
                        // does.
                        int threshold = this.playThreshold != 0 ? this.playThreshold : j;
                        if (i >= threshold) {
                            this.endCardTriggered = true;
                            eventCode = 17;
                        }
                    }

                    this.lastPosition = i;
                    break;
                case 16:
                    // Codes 16, 2 and 6 share the reportedEnd flag, so the play URLs go out once,
                    // whichever of these events arrives first.
                    if (this.valid && !this.reportedEnd) {
                        this.reportedEnd = true;
                        markVideoFinished();
                        EventReporter.sendPlayUrls(InitManager.getInstance().getContext(), this.campaign);
                    }
                    break;
                default:
                    if (eventCode == 2 || eventCode == 6) {
                        if (this.valid && !this.reportedEnd) {
                            this.reportedEnd = true;
                            markVideoFinished();
                            EventReporter.sendPlayUrls(InitManager.getInstance().getContext(), this.campaign);
                        }
                    }
                    break;
            }
            // Forwarding goes straight to the wrapped listener rather than through the base
            // onEvent, so these events are not logged. If anything above throws, the event is not
            // forwarded.
            this.eventListener.onEvent(eventCode, value);
        } catch (Throwable th) {
            DebugLogger.logErrorThrowable(DebugLog.decodeString(""), th.getMessage(), th);
        }
    }
}
