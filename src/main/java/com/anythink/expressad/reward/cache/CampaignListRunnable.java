/*
 * Runnable that hands a Campaign2's campaignItems to the controller through applyCampaignList,
 * logging before and after.
 */
package com.anythink.expressad.reward.cache;

import static com.anythink.expressad.reward.cache.RewardVideoController.applyCampaignList;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.model.Campaign2;
import com.anythink.expressad.foundation.util.DebugLogger;

final  class CampaignListRunnable implements Runnable {

  final RewardVideoController controller;

  final Campaign2 campaignInfo;
  
   CampaignListRunnable(RewardVideoController rewardVideoController, Campaign2 campaignEntity2) {
     this.controller = rewardVideoController;
    this.campaignInfo = campaignEntity2;
  }
  
  @Override
  public final void run() {
    DebugLogger.logWarn(DebugLog.decodeString(""), DebugLog.decodeString(""));
    // A null Campaign2, a null item list or an empty one all skip the apply, while both log lines
    // still run.
    if (this.campaignInfo != null && this.campaignInfo.campaignItems != null
        && this.campaignInfo.campaignItems.size() > 0) {
        applyCampaignList(this.controller, this.campaignInfo.campaignItems);
    } 
    DebugLogger.logWarn(DebugLog.decodeString(""), DebugLog.decodeString(""));
  }
}
