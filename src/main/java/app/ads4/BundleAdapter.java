/*
 * Writes the ad size and display properties into a Bundle passed to contribute. Boolean entries
 * are added only when their condition holds. Density, width and height are always written. A list
 * of per-size child bundles is built either from the size's child array or from the size itself.
 */
package app.ads4;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzq;

import java.util.ArrayList;

public final class BundleAdapter implements Contributor {
    public final zzq adSize;
    public final String adUnitId;
    public final boolean useCustomSize;
    public final String appName;
    public final float density;
    public final int width;
    public final int height;
    public final String sizeLabel;
    public final boolean showFlag;

    public BundleAdapter(zzq adSize, String str, boolean z4, String str2, float f3, int width, int height, String str3, boolean z10) {
        StringTable.StringLookup.decodeString("");
        this.adSize = adSize;
        this.adUnitId = str;
        this.useCustomSize = z4;
        this.appName = str2;
        this.density = f3;
        this.width = width;
        this.height = height;
        this.sizeLabel = str3;
        this.showFlag = z10;
    }

    public final void contribute(Object obj) {
        Bundle bundle = (Bundle) obj;
        // These two entries depend on zze being -1 and zzb_2 being -2, checked independently of
        // each other.
        BundleUtils2.putStringIfTrue(bundle, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), this.adSize.zze == -1);
        BundleUtils2.putStringIfTrue(bundle, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), this.adSize.zzb_2 == -2);
        String string = StringTable.StringLookup.decodeString("");
        zzq currentSize = this.adSize;
        // Boolean keys are put only when their condition is true, so a false condition leaves the
        // key absent rather than storing false.
        if (currentSize.zzj) {
            bundle.putBoolean(string, true);
        }
        BundleUtils2.putStringIfTrue(bundle, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), currentSize.zzm);
        BundleUtils2.putStringIfTrue(bundle, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), this.adSize.zzn);
        BundleUtils2.putStringIfTrue(bundle, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), this.adSize.zzo);
        String string2 = StringTable.StringLookup.decodeString("");
        if (this.showFlag) {
            bundle.putBoolean(string2, true);
        }
        String string3 = StringTable.StringLookup.decodeString("");
        zzq sizeForFlag = this.adSize;
        if (sizeForFlag.zzo) {
            bundle.putBoolean(string3, true);
        }
        BundleUtils2.putStringIfNotNull(StringTable.StringLookup.decodeString(""), bundle, this.adUnitId);
        BundleUtils2.putStringIfTrue(bundle, StringTable.StringLookup.decodeString(""), StringTable.StringLookup.decodeString(""), this.useCustomSize);
        String str = this.appName;
        // TextUtils.isEmpty is true for both null and "", so for either one the condition passed
        // here is false.
        BundleUtils2.putStringIfTrue(bundle, StringTable.StringLookup.decodeString(""), str, !TextUtils.isEmpty(str));
        // Density, width and height are written on every call, with no condition.
        bundle.putFloat(StringTable.StringLookup.decodeString(""), this.density);
        bundle.putInt(StringTable.StringLookup.decodeString(""), this.width);
        bundle.putInt(StringTable.StringLookup.decodeString(""), this.height);
        String str2 = this.sizeLabel;
        BundleUtils2.putStringIfTrue(bundle, StringTable.StringLookup.decodeString(""), str2, !TextUtils.isEmpty(str2));
        // With zzg null there is one child bundle taken from the main size. Otherwise there is one
        // per entry, so three child sizes give three bundles and an empty array gives an empty
        // list.
        ArrayList sizeBundles = new ArrayList();
        zzq[] sizeArray = this.adSize.zzg;
        if (sizeArray == null) {
            Bundle bundle2 = new Bundle();
            bundle2.putInt(StringTable.StringLookup.decodeString(""), this.adSize.zzb_2);
            bundle2.putInt(StringTable.StringLookup.decodeString(""), this.adSize.zze);
            bundle2.putBoolean(StringTable.StringLookup.decodeString(""), this.adSize.zzi);
            sizeBundles.add(bundle2);
        } else {
            for (zzq childSize : sizeArray) {
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean(StringTable.StringLookup.decodeString(""), childSize.zzi);
                bundle3.putInt(StringTable.StringLookup.decodeString(""), childSize.zzb_2);
                bundle3.putInt(StringTable.StringLookup.decodeString(""), childSize.zze);
                sizeBundles.add(bundle3);
            }
        }
        bundle.putParcelableArrayList(StringTable.StringLookup.decodeString(""), sizeBundles);
    }
}
