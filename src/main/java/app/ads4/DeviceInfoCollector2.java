/*
 * Fills a map supplied by the caller with device and app attributes: OS release and SDK level,
 * values from ads SDK utilities, the package name, a two-way choice from a context check, a joined
 * list of SDK strings and the client id. The package name and client id are read once, at
 * construction, from the context and settings. HashMap.put overwrites any entry that already uses
 * one of these keys.
 */
package app.ads4;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.HashMap;

public final class DeviceInfoCollector2 {
    public final Context appContext;
    public final String packageName;
    public final String clientId;

    public DeviceInfoCollector2(Context appContext, ClientSettings settings) {
        this.appContext = appContext;
        this.packageName = appContext.getPackageName();
        this.clientId = settings.clientId;
    }

    /**
     * The key for the release entry comes from nested ufoLg calls that also receive the map. Two
     * flags control whether extra values join the list and whether the API-30 entry is added.
     */
    public final void addDeviceInfo(HashMap map) {
        map.put(androidx.appcompat.widget.dq8R.ufoLg("", map,
                androidx.appcompat.widget.dq8R.ufoLg("", map, StringTable.StringLookup.decodeString(""), ""), ""),
                Build.VERSION.RELEASE);
        map.put(StringTable.StringLookup.decodeString(""), Build.VERSION.SDK);
        zzt.zzp();
        map.put(StringTable.StringLookup.decodeString(""), zzs.zzq());
        map.put(StringTable.StringLookup.decodeString(""), this.packageName);
        zzt.zzp();
        map.put(StringTable.StringLookup.decodeString(""), zzs.zzA(this.appContext) ? StringTable.StringLookup.decodeString("") : StringTable.StringLookup.decodeString(""));
        ArrayList arrayList = FeatureFlags.collectSdkStrings();
        // When collectStringsFlag is on, the extra values are appended after the SDK strings and
        // therefore follow them in the joined value.
        if (((Boolean) zzba.zzc().getValue(FeatureFlags.collectStringsFlag)).booleanValue()) {
            arrayList.addAll(zzt.zzo().getUtil().zzh().extraValues);
        }
        map.put(StringTable.StringLookup.decodeString(""), TextUtils.join(StringTable.StringLookup.decodeString(""), arrayList));
        map.put(StringTable.StringLookup.decodeString(""), this.clientId);
        // With the flag off, this entry is left out completely; it is not written with the
        // negative value.
        if (((Boolean) zzba.zzc().getValue(FeatureFlags.decoderQueryFlag)).booleanValue()) {
            map.put(StringTable.StringLookup.decodeString(""), CallerUtils.FeatureChecks.hasApi30Feature(this.appContext) ? StringTable.StringLookup.decodeString("") : StringTable.StringLookup.decodeString(""));
        }
    }
}
