/*
 * Runnable that captures the inputs for loading a reward template and, when run, hands them to
 * RewardCacheManager.loadTemplateStatic. The constructor stores its eight arguments in final
 * fields. run derives the unit id from the campaign's ad unit, uses it to look up the
 * ResourceLoader cache key, and passes the manager's loading state.
 */
package com.anythink.expressad.reward.cache;

import app.sync2.DebugLog;

import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.videocommon.cache.ResourceLoader;
import com.anythink.expressad.videocommon.setting.VideoAdConfig;

import java.util.List;

final class TemplateLoadTask implements Runnable {
    public final RewardCacheManager manager;
    public final boolean flag;
    public final WindVaneWebView webView;
    public final Campaign campaign;
    public final List campaigns;
    public final String requestId;
    public final VideoAdConfig config;
    public final String extra;

    @Override
    public final void run() {

        DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
        // campaign and its ad unit must be non-null when run executes, because both are
        // dereferenced twice. The manager's loading state is read at run time, not when the task
        // is built.
        RewardCacheManager.loadTemplateStatic(flag, webView, this.campaign.getAdUnit().getUnitId(),
                this.campaign, campaigns,
                ResourceLoader.getInstance().getCacheKey(this.campaign.getAdUnit().getUnitId()),
                this.requestId, this.config, this.extra, RewardCacheManager.isLoading(this.manager));
    }

    /**
     * Arguments are stored as given without checks, and the campaigns list reference is kept
     * rather than copied.
     */
    public TemplateLoadTask(RewardCacheManager manager, boolean flag, WindVaneWebView webView,
                     Campaign campaign,
                     List campaigns, String requestId, VideoAdConfig config, String extra) {
        this.manager = manager;
        this.flag = flag;
        this.webView = webView;
        this.campaign = campaign;
        this.campaigns = campaigns;
        this.requestId = requestId;
        this.config = config;
        this.extra = extra;
    }

}
