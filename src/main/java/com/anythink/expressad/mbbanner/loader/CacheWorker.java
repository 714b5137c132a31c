/*
 * Runs on its own thread, started by BannerCacheLoader.load: logs, calls
 * CampaignCacheHelper.reset() when the campaign has at least one item, then logs again.
 */
package com.anythink.expressad.mbbanner.loader;

import app.sync2.DebugLog;

import com.anythink.expressad.foundation.model.Campaign2;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.mbbanner.callback.CampaignCacheHelper;

final class CacheWorker
  implements Runnable
{
  public final BannerCacheLoader loader;
  public final Campaign2 campaignInfo;
  
  public CacheWorker(BannerCacheLoader bannerCacheLoader, Campaign2 campaignInfo)
  {
    this.loader = bannerCacheLoader;
    this.campaignInfo = campaignInfo;
  }
  
  @Override
  public final void run()
  {
    DebugLogger.logWarn(BannerCacheLoader.getTag(), DebugLog.decodeString(""));
    // A null campaign or an empty item list skips the reset, so only the two log lines run.
    if ((this.campaignInfo != null) && (this.campaignInfo.campaignItems != null) && (this.campaignInfo.campaignItems.size() > 0)) {
      BannerCacheLoader.getContext(this.loader);
      CampaignCacheHelper.reset();
    }
    DebugLogger.logWarn(BannerCacheLoader.getTag(), DebugLog.decodeString(""));
  }
}
