/*
 * Receives the result of a load started by a CampaignPreloadRunnable and turns it into one
 * listener outcome for the controller reached through parent.parent. onLoaded checks checkCanShow
 * again, using the flag and count held two levels up. If the check passes, it stores the pending
 * campaigns under the unit id and reports success; otherwise it reports failure. onFailed reports
 * to AdCounters and sends a failure that includes the error text. Each outcome drops queued what-5
 * messages and is guarded by the controller's successNotified or failureNotified flag.
 */
package com.anythink.expressad.reward.cache;

import static com.anythink.expressad.reward.cache.RewardVideoController.getCampaignList;
import static com.anythink.expressad.reward.cache.RewardVideoController.getCampaignsOf;
import static com.anythink.expressad.reward.cache.RewardVideoController.getMessageHandler;
import static com.anythink.expressad.reward.cache.RewardVideoController.getPendingCampaigns;
import static com.anythink.expressad.reward.cache.RewardVideoController.getRewardListener;
import static com.anythink.expressad.reward.cache.RewardVideoController.getUnitIdOf;
import static com.anythink.expressad.reward.cache.RewardVideoController.isUFlagOf;
import static com.anythink.expressad.reward.cache.RewardVideoController.setCampaignsForUnit;

import stats.AdCounters;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.expressad.advanced.preload.MessageFormatUtils;
import com.anythink.expressad.foundation.util.DebugLogger;

import java.util.List;

final  class CampaignLoadCallback
  implements RewardCacheManager.LoadCallback {

  /**
   * All controller access goes through parent.parent, whose controller, flag and count fields are
   * read.
   */
  final CampaignPreloadRunnable parent;

  @Override
  public final void onFailed(String hostAppId, String errorMessage) {
    DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
    String tag = DebugLog.decodeString("");
    // Here hostAppId is the value passed to AdCounters.
    AdCounters.report(hostAppId, DebugLog.decodeString(""), tag);
    getCampaignList(this.parent.parent.controller);
    isUFlagOf(this.parent.parent.controller);
    if (getMessageHandler(this.parent.parent.controller) != null)
      getMessageHandler(this.parent.parent.controller).removeMessages(5); 
    // If another callback has already reported failure, this one stays silent; otherwise
    // errorMessage is appended to the failure text.
    if (getRewardListener(this.parent.parent.controller) != null && 
      !this.parent.parent.controller.failureNotified) {
      this.parent.parent.controller.failureNotified = true;
      getRewardListener(this.parent.parent.controller)
        .onLoadFailed(DebugLog.decodeString("") + errorMessage);
      DebugLogger.logInfo(DebugLog.decodeString(""),
        DebugLog.decodeString(""));
    } 
  }
  
   CampaignLoadCallback(CampaignPreloadRunnable campaignPreloadRunnable) {
    this.parent = campaignPreloadRunnable;
  }
  
  @Override
  public final void onLoaded(String hostAppId) {
    MessageFormatUtils.logSuccessMessage(hostAppId, DebugLog.decodeString(""), DebugLog.decodeString(""));
    // count plays the same role that index plays in BatchLoadCallback's check.
    if (this.parent.parent.controller.checkCanShow(getCampaignsOf(this.parent.parent.controller), this.parent.parent.flag, this.parent.parent.count)) {
      DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
      String unitId = getUnitIdOf(this.parent.parent.controller);
      getCampaignList(this.parent.parent.controller);
      List campaignsOf = getPendingCampaigns(this.parent.parent.controller);
      isUFlagOf(this.parent.parent.controller);
      // Same store as BatchLoadCallback's success path: the pending campaigns keyed by unit id,
      // saved before the listener is told.
      setCampaignsForUnit(unitId, campaignsOf);
      if (getMessageHandler(this.parent.parent.controller) != null)
        getMessageHandler(this.parent.parent.controller).removeMessages(5); 
      if (getRewardListener(this.parent.parent.controller) != null) {
        // Shares the controller-wide successNotified guard, so a success already reported
        // elsewhere is not repeated.
        if (!this.parent.parent.controller.successNotified) {
          this.parent.parent.controller.successNotified = true;
          TextUtils.isEmpty(getUnitIdOf(this.parent.parent.controller));
          getRewardListener(this.parent.parent.controller).onLoadSuccess();
          DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
        } 
      }
    } else {
      // On a failed check nothing is stored for the unit; only the failure path runs.
      DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
      getCampaignList(this.parent.parent.controller);
      isUFlagOf(this.parent.parent.controller);
      if (getMessageHandler(this.parent.parent.controller) != null)
        getMessageHandler(this.parent.parent.controller).removeMessages(5); 
      if (getRewardListener(this.parent.parent.controller) != null && 
        !this.parent.parent.controller.failureNotified) {
        this.parent.parent.controller.failureNotified = true;
        getRewardListener(this.parent.parent.controller)
          .onLoadFailed(DebugLog.decodeString(""));
        DebugLogger.logInfo(DebugLog.decodeString(""),
          DebugLog.decodeString(""));
      } 
    } 
  }
}
