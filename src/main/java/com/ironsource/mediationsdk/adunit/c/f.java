/*
 * Rewarded-video layer over d that adds the reward callback. a(instance, placement) builds ad info
 * from the instance's o() key and passes it, together with the placement, to ae.a(). For any other
 * unit type it only logs a warning.
 */
package com.ironsource.mediationsdk.adunit.c;

import app.sync2.DebugLog;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceSegment;
import com.ironsource.mediationsdk.adunit.adapter.internal.BaseAdInteractionAdapter;
import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdRewardListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.adunit.d.a.b;
import com.ironsource.mediationsdk.ae;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.model.Placement;

import java.util.Set;

public abstract class f<Smash extends b<?>>
        extends d<Smash, BaseAdInteractionAdapter<?, AdapterAdRewardListener>>
        implements com.ironsource.mediationsdk.adunit.c.a.c {

    public f(a_2 config,
             Set<ImpressionDataListener> impressionDataListeners,
             IronSourceSegment segment) {
        super(config, impressionDataListeners, segment);
    }

    @Override
    public final void a(b<?> instance, Placement placement) {
        IronLog.INTERNAL.verbose(OJoNCH(instance.m()));

        // Ad info is built before the type check, so it is computed on the warning path too.
        AdInfo adInfo = FNpy.a(instance.o());
        if (krYx.adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            ae.a().a(
                    placement,
                    adInfo);
            return;
        }
        IronLog.INTERNAL.warning(DebugLog.decodeString("") + krYx.adUnit);
    }
}
