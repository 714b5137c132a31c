/*
 * Routes ad-unit events to a per-unit singleton chosen by the unit given at construction. Errors
 * for interstitial go to F.a() and errors for rewarded video go to ae.a(). Any other unit only
 * logs an internal warning with the unit appended.
 */
package ironsource.bridge;

import app.sync2.DebugLog;

import com.ironsource.mediationsdk.F;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.ae;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class AdUnitEventForwarder {
    public IronSource.AD_UNIT adUnit;

    public AdUnitEventForwarder(IronSource.AD_UNIT adUnit) {
        this.adUnit = adUnit;
    }

    public final void forwardError(IronSourceError error) {
        if (adUnit == IronSource.AD_UNIT.INTERSTITIAL) {
            F.a().a(error);
        } else if (adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            ae.a().a(error);
        } else {
            IronLog.INTERNAL.warning(DebugLog.decodeString("") + adUnit);
        }
    }

    /**
     * Only rewarded video accepts ad info, so an interstitial unit takes the warning branch here
     * even though forwardError handles it.
     */
    public final void forwardAdInfo(boolean isReward, AdInfo adInfo) {
        if (adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            ae.a().a(isReward, adInfo);
        } else {
            IronLog.INTERNAL.warning(DebugLog.decodeString("") + adUnit);
        }
    }
}
