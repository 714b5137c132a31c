/*
 * Parses a JSON configuration object into an unmodifiable list of ad entries and five optional
 * lists that AdListParser builds. The constructor first walks a required top-level array, building
 * an AdItem from each element and skipping any element whose construction throws JSONException. It
 * then reads an optional nested object and passes it to AdListParser.parseAds once for each list,
 * each time under a different key. When the nested object is absent, all five lists are null
 * rather than empty.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdConfig4 {
    public final List ads;
    public final List interstitials;
    public final List banners;
    public final List nativeAds;
    public final List appOpenAds;
    public final List inlineAds;

    public AdConfig4(JSONObject json) throws JSONException {
        // The JSON is pretty-printed with an indent of two only when AdLog.isLoggable(2) holds, so
        // the cost of that toString call is skipped otherwise.
        if (AdLog.isLoggable(2)) {
            zze.zza(StringTable.StringLookup.decodeString("").concat(String.valueOf(json.toString(2))));
        }
        // getJSONArray throws if the key is missing or not an array, which fails the whole
        // constructor, unlike the per-element errors handled below.
        JSONArray arr = json.getJSONArray(StringTable.StringLookup.decodeString(""));
        ArrayList validAds = new ArrayList(arr.length());
        int configIdx = -1;
        int i = 0;
        while (i < arr.length()) {
            AdItem ad;
            try {
                // A malformed element is dropped and the index still advances; for example, with
                // three elements where the second fails, ads holds two items.
                ad = new AdItem(arr.getJSONObject(i));
            } catch (JSONException e) {
                ++i;
                continue;
            }
            StringTable.StringLookup.decodeString("").equalsIgnoreCase(ad.label);
            validAds.add(ad);
            // configIdx records the raw array index of the first item with the matching tag, not
            // its position in validAds, and the search stops once it is set.
            if (configIdx < 0) {
                for (Object tag : ad.tags) {
                    if (((String) tag).equals(StringTable.StringLookup.decodeString(""))) {
                        configIdx = i;
                        break;
                    }
                }
            }
            ++i;
        }
        arr.length();
        this.ads = Collections.unmodifiableList(validAds);
        json.optString(StringTable.StringLookup.decodeString(""));
        json.optInt(StringTable.StringLookup.decodeString(""), -1);
        json.optLong(StringTable.StringLookup.decodeString(""), -1L);
        JSONObject outerConfig = json.optJSONObject(StringTable.StringLookup.decodeString(""));
        // The final fields must be assigned on both branches, so callers need to check for null
        // before using any of the five lists.
        if (outerConfig != null) {
            outerConfig.optLong(StringTable.StringLookup.decodeString(""), -1L);
            zzt.zzg();
            this.interstitials = AdListParser.parseAds(StringTable.StringLookup.decodeString(""), outerConfig);
            zzt.zzg();
            this.banners = AdListParser.parseAds(StringTable.StringLookup.decodeString(""), outerConfig);
            zzt.zzg();
            this.nativeAds = AdListParser.parseAds(StringTable.StringLookup.decodeString(""), outerConfig);
            zzt.zzg();
            this.appOpenAds = AdListParser.parseAds(StringTable.StringLookup.decodeString(""), outerConfig);
            zzt.zzg();
            this.inlineAds = AdListParser.parseAds(StringTable.StringLookup.decodeString(""), outerConfig);
            outerConfig.optBoolean(StringTable.StringLookup.decodeString(""), false);
            outerConfig.optLong(StringTable.StringLookup.decodeString(""), -1L);
            AdSignalKey.fromJson(outerConfig.optJSONArray(StringTable.StringLookup.decodeString("")));
            outerConfig.optBoolean(StringTable.StringLookup.decodeString(""), false);
            outerConfig.optBoolean(StringTable.StringLookup.decodeString(""), false);
            outerConfig.optBoolean(StringTable.StringLookup.decodeString(""), false);
            outerConfig.optBoolean(StringTable.StringLookup.decodeString(""), false);
        } else {
            this.interstitials = null;
            this.banners = null;
            this.nativeAds = null;
            this.appOpenAds = null;
            this.inlineAds = null;
        }
    }
}
