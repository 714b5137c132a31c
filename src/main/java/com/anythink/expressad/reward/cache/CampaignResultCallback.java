/*
 * Callback for the resource side of a reward-video load, paired with BatchLoadCallback through the
 * controller's resourceLoaded, campaignsLoaded and loadDispatched flags. onResultDetailed marks
 * resources as loaded and, if campaigns are already in, claims the dispatch under the lock and
 * posts a CampaignPreloadRunnable. onResult handles a resource error: unless the campaign's load
 * flags say to ignore it, it clears resourceLoaded, drops queued what-5 messages and reports
 * failure once.
 */
package com.anythink.expressad.reward.cache;

import static com.anythink.expressad.reward.cache.RewardVideoController.getCampaignList;
import static com.anythink.expressad.reward.cache.RewardVideoController.getMessageHandler;
import static com.anythink.expressad.reward.cache.RewardVideoController.getRewardListener;
import static com.anythink.expressad.reward.cache.RewardVideoController.isUFlagOf;

import stats.AdCounters;

import core.Preconditions2;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;

final   class CampaignResultCallback
  implements RewardCacheManager.ResultCallback {

  final RewardVideoController controller;

  final Campaign campaign;

  final boolean flag;

  /**
   * CampaignLoadCallback reads this count later and passes it to checkCanShow.
   */
  final int count;
  
   CampaignResultCallback(RewardVideoController rewardVideoController, Campaign campaign, boolean bool, int i2) {
     this.controller = rewardVideoController;
    this.campaign = campaign;
    this.flag = bool;
    this.count = i2;
  }
  
  @Override
  public final void onResultDetailed(String hostAppId, String rewardClientToken, String htmlCampaign) {
    DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
    // Set before the check, so a BatchLoadCallback that arrives later sees it and dispatches by
    // itself.
    this.controller.resourceLoaded = true;
    if (this.controller.campaignsLoaded && !this.controller.loadDispatched
        && getMessageHandler(this.controller) != null) {
        DebugLogger.logInfo(DebugLog.decodeString(""),
          DebugLog.decodeString(""));
        DebugLogger.logInfo(DebugLog.decodeString(""),
          DebugLog.decodeString(""));
        // only the first finished callback dispatches the load
        synchronized (this.controller.lock) {
          // The same lock and recheck as in BatchLoadCallback make sure only one of the two
          // callbacks posts the load.
          if (!this.controller.loadDispatched) {
            this.controller.loadDispatched = true;
          } else {
          	return;
          }
        }
        // The runnable receives this callback as its parent, which is how CampaignLoadCallback
        // later reaches controller, flag and count.
        getMessageHandler(this.controller).post(new CampaignPreloadRunnable(this, htmlCampaign, hostAppId, rewardClientToken));
    } else {
    	String tag = DebugLog.decodeString("");
    	StringBuilder builder = new StringBuilder(DebugLog.decodeString(""));
    	Preconditions2.appendFlag(builder, this.controller.campaignsLoaded, "");
    	DebugLogger.logInfo(tag, builder.append(this.controller.loadDispatched).toString());
    }
  }
  
  @Override
  public final void onResult(String hostAppId, String errorMessage) {
    DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
    String tag = DebugLog.decodeString("");
    AdCounters.report(errorMessage, DebugLog.decodeString(""), tag);
    if (getCampaignList(this.controller).get(0) != null) {
      getCampaignList(this.controller).size();
    }
    // Examples: flags {3} return with no failure; flags {2} with the current value equal to the
    // default return; flags {2} with a different value, or null or empty flags, fall through to
    // failure.
    if (this.campaign.getLoadFlags() != null && this.campaign.getLoadFlags().size() > 0) {
      if (this.campaign.getLoadFlags().contains(3)) {
        DebugLogger.logWarn(DebugLog.decodeString(""),
          DebugLog.decodeString(""));
        return;
      } else if (this.campaign.getCurrentValue().equals(this.campaign.getDefaultValue())) {
        if (this.campaign.getLoadFlags().contains(2)) {
          DebugLogger.logWarn(DebugLog.decodeString(""),
            DebugLog.decodeString(""));
          return;
        } 
      } 
    } 
    // Clearing the mark stops a later BatchLoadCallback from dispatching a load whose resources
    // failed.
    this.controller.resourceLoaded = false;
    getCampaignList(this.controller);
    isUFlagOf(this.controller);
    if (getMessageHandler(this.controller) != null)
      getMessageHandler(this.controller).removeMessages(5); 
    if (getRewardListener(this.controller) != null && 
      !this.controller.failureNotified) {
      this.controller.failureNotified = true;
      getRewardListener(this.controller)
        .onLoadFailed(DebugLog.decodeString(""));
      DebugLogger.logInfo(DebugLog.decodeString(""),
        DebugLog.decodeString(""));
    } 
  }
}
