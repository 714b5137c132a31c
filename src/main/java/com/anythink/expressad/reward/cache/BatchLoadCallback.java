/*
 * Handles the outcome of a batch campaign load for a reward-video controller and coordinates with
 * the resource-side callback through flags on that controller. On success it marks campaigns as
 * loaded. With flag false, it walks each campaign and either posts template work to the
 * controller's handler or settles success or failure through checkCanShow. With flag true, it
 * waits until resources are also loaded, then claims the single dispatch under the controller's
 * lock and posts a SecondLoadCallback. On error it clears the loaded mark, reports to AdCounters
 * and posts a TimeoutTask.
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

import core.Preconditions2;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

  final  class BatchLoadCallback
  implements RewardCacheManager.BatchCallback {

  final RewardVideoController controller;

  final Campaign campaign;

  /**
   * Passed as the third argument of checkCanShow.
   */
  final int index;

  /**
   * Chooses the path in onBatchResult: false settles each campaign right away, true waits for
   * resources and dispatches once.
   */
  final boolean flag;
  
   BatchLoadCallback(RewardVideoController rewardVideoController, boolean flag, Campaign campaign, int index) {
     this.controller = rewardVideoController;
    this.flag = flag;
    this.campaign = campaign;
    this.index = index;
  }
  
  @Override
  public final void onBatchResult(String hostAppId, String rewardClientToken, String html,
      CopyOnWriteArrayList<Campaign> campaigns) {
    DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString("") + campaigns.size());
    // CampaignResultCallback.onResultDetailed reads this mark, so whichever of the two callbacks
    // finishes second sees the other's flag and does the dispatch.
    this.controller.campaignsLoaded = true;
    campaigns.size();
    if (!this.flag) {
      DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
      Iterator iterator = campaigns.iterator();
      while (iterator.hasNext()) {
        Campaign campaign = (Campaign) iterator.next();
        // A null campaign skips the template test and goes straight to the checkCanShow decision.
        if (campaign != null) {
          // campaigns with a usable template are finished on the handler thread
          if (campaign.getRewardTemplate() != null
              && !TextUtils.isEmpty(campaign.getRewardTemplate().getTemplateUrl())
              && !campaign.getRewardTemplate().getTemplateUrl().contains(DebugLog.decodeString(""))
              && getMessageHandler(this.controller) != null) {
            DebugLogger.logInfo(
                DebugLog.decodeString(""), DebugLog.decodeString(""));
            // FirstLoadCallback gets this callback, the campaign, the tokens, the html and the
            // whole list; continue skips the checkCanShow decision for this campaign.
            getMessageHandler(this.controller).post(new FirstLoadCallback(this, campaign, hostAppId, rewardClientToken, html, campaigns));
            continue;
          }
        }
        DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
        // The flag passed here is always false, because this loop only runs on the flag-false
        // path.
        if (this.controller.checkCanShow(getCampaignsOf(this.controller), this.flag, this.index)) {
          DebugLogger.logInfo(
              DebugLog.decodeString(""), DebugLog.decodeString(""));
          DebugLogger.logInfo(
              DebugLog.decodeString(""), DebugLog.decodeString("") + ((Campaign)campaigns.get(0)).getId());
          String unitId = getUnitIdOf(this.controller);
          List campaignsOf =
                getPendingCampaigns(this.controller);
          isUFlagOf(this.controller);
          // The pending list is stored under the unit id before the listener hears of success.
          setCampaignsForUnit(unitId, campaignsOf);
          if (getMessageHandler(this.controller) != null) {
            // Drops any queued handler message with what 5 once an outcome is reached; the failure
            // branch and the other callbacks do the same.
            getMessageHandler(this.controller).removeMessages(5);
          }
          if (getRewardListener(this.controller) != null) {
            // successNotified is shared across loop passes and callbacks, so onLoadSuccess fires
            // at most once; with three ready campaigns only the first pass reports.
            if (!this.controller.successNotified) {
              this.controller.successNotified = true;
              TextUtils.isEmpty(getUnitIdOf(this.controller));
              getRewardListener(this.controller).onLoadSuccess();
              DebugLogger.logInfo(
                  DebugLog.decodeString(""), DebugLog.decodeString(""));
            }
          }
        } else {
          DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
          DebugLogger.logError(
              DebugLog.decodeString(""), DebugLog.decodeString("") + ((Campaign)campaigns.get(0)).getId());
          getCampaignList(this.controller);
          isUFlagOf(this.controller);
          if (getMessageHandler(this.controller) != null) {
            getMessageHandler(this.controller).removeMessages(5);
          }
          if (getRewardListener(this.controller) != null) {
            // failureNotified is separate from successNotified, so one campaign in a batch can
            // report success and another can report failure.
            if (!this.controller.failureNotified) {
              this.controller.failureNotified = true;
              // campaign here is the loop variable, not the field.
              if (!TextUtils.isEmpty(getUnitIdOf(this.controller)) && campaign != null && !TextUtils.isEmpty(campaign.getExtraInfo())) {
                campaign.getExtraInfo();
              }
              getRewardListener(this.controller)
                  .onLoadFailed(DebugLog.decodeString(""));
              DebugLogger.logInfo(
                  DebugLog.decodeString(""), DebugLog.decodeString(""));
            }
          }
        }
      }
      // Ends the flag-false path; everything below runs only when flag is true.
      return;
    }
    DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString(""));
    // Dispatch needs resourceLoaded, which CampaignResultCallback.onResultDetailed sets; if it is
    // not set yet, that callback dispatches when it finishes instead.
    if (this.controller.resourceLoaded && !this.controller.loadDispatched
        && getMessageHandler(this.controller) != null) {
        DebugLogger.logInfo(
            DebugLog.decodeString(""), DebugLog.decodeString(""));
        // only the first finished callback dispatches the load
        synchronized (this.controller.lock) {
          // The recheck under the lock is needed because the unlocked test above can pass on two
          // threads at once; only the thread that flips the flag posts.
          if (!this.controller.loadDispatched) {
            this.controller.loadDispatched = true;
          } else {
          	return;
          }
        }
        DebugLogger.logInfo(
          DebugLog.decodeString(""), DebugLog.decodeString(""));
        // SecondLoadCallback runs later on the handler's thread, not on the thread that delivered
        // the batch.
        getMessageHandler(this.controller)
            .post(new SecondLoadCallback(this, html, rewardClientToken, campaigns));
    } else {
    	// When not dispatching, only the two controller flags are logged.
    	String tag = DebugLog.decodeString("");
    	StringBuilder builder = new StringBuilder(DebugLog.decodeString(""));
    	Preconditions2.appendFlag(builder, this.controller.resourceLoaded, "");
    	DebugLogger.logInfo(tag, builder.append(this.controller.loadDispatched).toString());
    }
  }
  
  @Override
  public final void onBatchError(String hostAppId, String errorMessage,
      CopyOnWriteArrayList<Campaign> campaigns) {
    DebugLogger.logInfo(DebugLog.decodeString(""), DebugLog.decodeString("") + campaigns.size());
    String tag = DebugLog.decodeString("");
    // Reports the error message to AdCounters before the state change.
    AdCounters.report(errorMessage, DebugLog.decodeString(""), tag);
    // Clearing the mark stops a later resource callback from dispatching a load for this failed
    // batch.
    this.controller.campaignsLoaded = false;
    campaigns.size();
    if (getRewardListener(this.controller) != null && getMessageHandler(this.controller) != null) {
      // The TimeoutTask is posted only when both a listener and a handler exist, and it carries
      // the host app id.
      getMessageHandler(this.controller).post(new TimeoutTask(this, hostAppId));
    }
  }
}
