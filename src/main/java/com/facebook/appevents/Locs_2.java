/*
 * Implements a callback whose success path registers six objects, each built with a small integer,
 * through the static FKW3iJB_2.FNpy call, pairing each with a different FKW3iJB_2.ufoLg_2
 * constant, while the other callback method does nothing.
 */
package com.facebook.appevents;

import com.applovin.exoplayer2.Kpw_2;
import com.applovin.exoplayer2.OySf_2;
import com.applovin.exoplayer2.z4_2;
import com.applovin.exoplayer2.e.j.FNpy_2;
import com.facebook.internal.FKW3iJB_2;

import dispatch.FeatureToggleCallback;
import dispatch.FeatureToggleHandler;

public final class Locs_2 implements com.facebook.internal.krYx_2.ufoLg_2 {
    /**
     * Left empty, so reaching this path registers nothing.
     */
    @Override
    public final void FNpy() {
    }

    @Override
    public final void onSuccess() {
        FKW3iJB_2 manager = FKW3iJB_2.FNpy;
        FKW3iJB_2.FNpy(new FeatureToggleCallback(3), FKW3iJB_2.ufoLg_2.uiYx);
        FKW3iJB_2.FNpy(new FeatureToggleHandler(4), FKW3iJB_2.ufoLg_2.stNYWk);
        FKW3iJB_2.FNpy(new Kpw_2(3), FKW3iJB_2.ufoLg_2.goabv);
        FKW3iJB_2.FNpy(new z4_2(4), FKW3iJB_2.ufoLg_2.ZeH);
        FKW3iJB_2.FNpy(new FNpy_2(2), FKW3iJB_2.ufoLg_2.lP6mFj5);
        FKW3iJB_2.FNpy(new OySf_2(5), FKW3iJB_2.ufoLg_2.mBu);
    }
}
