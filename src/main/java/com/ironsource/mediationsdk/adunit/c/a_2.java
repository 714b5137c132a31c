/*
 * Holds one ad unit's configuration, filled once by the constructor: the unit type, an id string,
 * its network settings list, a settings object, four ints and a state object, all in public
 * mutable fields. It also checks the settings object's f value and looks up network settings by
 * provider instance name.
 */
package com.ironsource.mediationsdk.adunit.c;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.c.b.a;
import com.ironsource.mediationsdk.model.NetworkSettings;

import java.util.List;

public final class a_2 {

    /**
     * The type of this ad unit.
     */
    public IronSource.AD_UNIT FNpy;

    public String ufoLg;

    /**
     * The network settings of this ad unit.
     */
    public List<NetworkSettings> OJoNCH;

    public com.ironsource.mediationsdk.utils.c Kpw;

    public int z4;

    public int d7kZk;

    public int MYTYb1x;

    public int V73Y6;

    public a OySf;

    /**
     * The eighth argument is stored in V73Y6 and the ninth in OySf; g passes -1 as the eighth.
     */
    public a_2(IronSource.AD_UNIT adUnit,
               String instanceId,
               List<NetworkSettings> networkSettings,
               com.ironsource.mediationsdk.utils.c settings,
               int loadTimeout,
               int maxAds,
               int adIndex,
               int instanceCount,
               a state) {
        this.FNpy = adUnit;
        this.ufoLg = instanceId;
        this.OJoNCH = networkSettings;
        this.Kpw = settings;
        this.z4 = loadTimeout;
        this.d7kZk = maxAds;
        this.MYTYb1x = adIndex;
        this.OySf = state;
        this.V73Y6 = instanceCount;
    }

    public final boolean a() {
        // True only when f is positive, so zero or a negative value gives false.
        return Kpw.f > 0;
    }

    /**
     * Scans the list in order and returns the first entry whose provider instance name equals the
     * argument; returns null when nothing matches, including for an empty list.
     */
    public final NetworkSettings a(String providerInstanceName) {
        for (NetworkSettings networkSetting : OJoNCH) {
            if (networkSetting.getProviderInstanceName().equals(providerInstanceName)) {
                return networkSetting;
            }
        }
        return null;
    }

}
