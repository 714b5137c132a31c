/*
 * Writes a fixed set of request fields into a Bundle passed as Object. The top level gets seven
 * values, an optional string list and two more strings. A nested bundle holds a string, a
 * timestamp and a further nested bundle with one flag, plus another nested bundle with a string
 * only when that string is present. Three more booleans are written only when runtime flags read
 * through zzba.zzc() are on.
 */
package app.ads4;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.ArrayList;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Parameters are non-null unless marked; only opt1 and opt2 may be null, and they are stored
 * unchanged.
 */
@ParametersAreNonnullByDefault
public final class RequestInfoBundleWriter implements Contributor {
    public final boolean enabledFlag;
    public final boolean secondFlag;
    public final String stringValue;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final String tagValue;
    public final ArrayList stringList;
    public final String firstOptionalString;
    public final String secondOptionalString;
    public final String thirdString;
    public final boolean sixthFlag;
    public final String fourthString;
    public final long timestamp;
    public final boolean seventhFlag;

    public RequestInfoBundleWriter(boolean flag1, boolean flag2, String str1, boolean flag3, boolean flag4, boolean flag5, String tag, ArrayList strings, @Nullable String opt1, @Nullable String opt2, String str2, boolean flag6, String str3, long timestamp, boolean flag7) {
        this.enabledFlag = flag1;
        this.secondFlag = flag2;
        this.stringValue = str1;
        this.thirdFlag = flag3;
        this.fourthFlag = flag4;
        this.fifthFlag = flag5;
        this.tagValue = tag;
        this.stringList = strings;
        this.firstOptionalString = opt1;
        this.secondOptionalString = opt2;
        this.thirdString = str2;
        this.sixthFlag = flag6;
        this.fourthString = str3;
        this.timestamp = timestamp;
        this.seventhFlag = flag7;
    }

    @Override
    public final void writeTo(Object bundleObj) {
        Bundle bundle = (Bundle) bundleObj;

        bundle.putBoolean(StringTable.StringLookup.decodeString(""), this.enabledFlag);
        bundle.putBoolean(StringTable.StringLookup.decodeString(""), this.secondFlag);
        bundle.putString(StringTable.StringLookup.decodeString(""), this.stringValue);
        bundle.putBoolean(StringTable.StringLookup.decodeString(""), this.thirdFlag);
        bundle.putBoolean(StringTable.StringLookup.decodeString(""), this.fourthFlag);
        bundle.putBoolean(StringTable.StringLookup.decodeString(""), this.fifthFlag);
        bundle.putString(StringTable.StringLookup.decodeString(""), this.tagValue);

        // The list key is written only when the list has elements, so an empty list leaves any
        // existing entry under that key untouched.
        if (!this.stringList.isEmpty()) {
            bundle.putStringArrayList(StringTable.StringLookup.decodeString(""), this.stringList);
        }

        // A null first optional string is still written, as a null entry under its key.
        bundle.putString(StringTable.StringLookup.decodeString(""), this.firstOptionalString);
        bundle.putString(StringTable.StringLookup.decodeString(""), this.fourthString);

        // The nested bundle is obtained from BundleUtils2 for this parent and key, attached to the
        // parent, then filled; the same sequence repeats one level deeper below.
        Bundle deviceBundle = BundleUtils2.getOrCreateBundle(bundle, StringTable.StringLookup.decodeString(""));
        bundle.putBundle(StringTable.StringLookup.decodeString(""), deviceBundle);

        deviceBundle.putString(StringTable.StringLookup.decodeString(""), this.thirdString);
        deviceBundle.putLong(StringTable.StringLookup.decodeString(""), this.timestamp);

        Bundle versionBundle = BundleUtils2.getOrCreateBundle(deviceBundle, StringTable.StringLookup.decodeString(""));
        deviceBundle.putBundle(StringTable.StringLookup.decodeString(""), versionBundle);
        versionBundle.putBoolean(StringTable.StringLookup.decodeString(""), this.sixthFlag);

        // TextUtils.isEmpty treats null and empty alike, so the extra nested bundle and its string
        // are added only for a non-empty second optional string.
        if (!TextUtils.isEmpty(this.secondOptionalString)) {
            Bundle tagBundle = BundleUtils2.getOrCreateBundle(deviceBundle, StringTable.StringLookup.decodeString(""));
            deviceBundle.putBundle(StringTable.StringLookup.decodeString(""), tagBundle);
            tagBundle.putString(StringTable.StringLookup.decodeString(""), this.secondOptionalString);
        }

        // Flags are read each time writeTo runs rather than held in the writer; when this gate is
        // off, the seventh flag's key is not set.
        BooleanFlag flag1 = AdFlags.seventhFlagGate;
        if (((Boolean) zzba.zzc().readFlag(flag1)).booleanValue()) {
            bundle.putBoolean(StringTable.StringLookup.decodeString(""), this.seventhFlag);
        }

        BooleanFlag flag2 = AdFlags.nestedFlagGate;
        // Both nested values come from runtime flags rather than constructor fields, and they are
        // written only when the second gate is on.
        if (((Boolean) zzba.zzc().readFlag(flag2)).booleanValue()) {
            BooleanFlag flag3 = AdFlags.nestedFlagOne;
            boolean val1 = ((Boolean) zzba.zzc().readFlag(flag3)).booleanValue();
            bundle.putBoolean(StringTable.StringLookup.decodeString(""), val1);

            BooleanFlag flag4 = AdFlags.nestedFlagTwo;
            boolean val2 = ((Boolean) zzba.zzc().readFlag(flag4)).booleanValue();
            bundle.putBoolean(StringTable.StringLookup.decodeString(""), val2);
        }
    }
}
