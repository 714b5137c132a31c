/*
 * Builds a NativeAdData from one JSON ad response when it is called, usually on an executor. It
 * copies the type, format, advertiser and star rating into the ad. It then checks the type against
 * the request's templateIds and, for type 3, checks the headline against nativeAdOptions. A failed
 * check throws AdError2 with code 1. Finally it stores a URL, encoded when the settings ask for
 * it, and five more optional strings as string extras. All JSON keys and error texts are produced
 * by StringDecoder.DebugLog.decodeString.
 */
package app.ads4;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class JsonResponseTask implements Callable {
    public final AdConfig3 settings;
    public final ResultPair context;
    public final JSONObject json;

    public JsonResponseTask(ResultPair context, AdConfig3 settings, JSONObject json) {
        this.context = context;
        this.settings = settings;
        this.json = json;
    }

    @Override
    public final Object call() throws AdError2 {
        ResultPair context = this.context;
        AdConfig3 settings = this.settings;
        JSONObject json = this.json;
        NativeAdData ad = new NativeAdData();
        // A missing type gives -1, so the template check below looks up the string "-1".
        int type = json.optInt(StringDecoder.DebugLog.decodeString(""), -1);
        // Each field write is made while holding the ad's own monitor, the same object the ad's
        // methods may lock.
        synchronized (ad) {
            ad.adType = type;
        }
        String format = json.optString(StringDecoder.DebugLog.decodeString(""));
        synchronized (ad) {
            ad.formatName = format;
        }
        JSONObject meta = json.optJSONObject(StringDecoder.DebugLog.decodeString(""));
        // A missing metadata object leaves the advertiser null instead of failing.
        String advertiser = meta != null ? meta.optString(StringDecoder.DebugLog.decodeString("")) : null;
        synchronized (ad) {
            ad.advertiser = advertiser;
        }
        AdRequestConfig3 config = (AdRequestConfig3) context.first.requestConfig;
        // The request config lists allowed template ids as strings, so the int type is converted
        // before the lookup. An unknown type rejects the whole response.
        if (!config.templateIds.contains(Integer.toString(ad.getAdType()))) {
            int adType = ad.getAdType();
            throw new AdError2(1, NumberFormatter.LogMessageBuilder.appendInt("", new StringBuilder(), adType));
        }
        // Only type 3 ads need a headline, and it must be non-null and also present in the
        // request's nativeAdOptions.
        if (ad.getAdType() == 3) {
            if (ad.getHeadline() == null) {
                throw new AdError2(1, StringDecoder.DebugLog.decodeString(""));
            }
            if (!config.nativeAdOptions.contains(ad.getHeadline())) {
                throw new AdError2(1, StringDecoder.DebugLog.decodeString(""));
            }
        }
        // Missing star ratings default to -1.0.
        double starRating = json.optDouble(StringDecoder.DebugLog.decodeString(""), -1.0d);
        synchronized (ad) {
            ad.starRating = starRating;
        }
        String url = json.optString(StringDecoder.DebugLog.decodeString(""), null);
        // When shouldEncode is set, zzt.zzp() is called before zzs.zzv(). The URL, which may be
        // null, is replaced by the Encryptor output before it is stored.
        if (settings.shouldEncode) {
            zzt.zzp();
            url = Encryptor.ColorMath.encrypt("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(zzs.zzv()), url);
        }
        ad.putStringExtra(StringDecoder.DebugLog.decodeString(""), url);
        // These extras default to null when their keys are absent.
        ad.putStringExtra(StringDecoder.DebugLog.decodeString(""), json.optString(StringDecoder.DebugLog.decodeString(""), null));
        ad.putStringExtra(StringDecoder.DebugLog.decodeString(""), json.optString(StringDecoder.DebugLog.decodeString(""), null));
        ad.putStringExtra(StringDecoder.DebugLog.decodeString(""), json.optString(StringDecoder.DebugLog.decodeString(""), null));
        ad.putStringExtra(StringDecoder.DebugLog.decodeString(""), json.optString(StringDecoder.DebugLog.decodeString(""), null));
        ad.putStringExtra(StringDecoder.DebugLog.decodeString(""), json.optString(StringDecoder.DebugLog.decodeString(""), null));
        return ad;
    }
}
