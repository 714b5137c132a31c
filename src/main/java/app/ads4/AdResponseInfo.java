/*
 * Captures the details of one ad load when it is constructed. It takes ids and a content URL from
 * the optional config and metadata, a request tag, the response's URL list and a creation time in
 * seconds. Extras and a signal value are included only when runtime flags allow. The zz-named
 * accessors pass these values to the parent type's callers, and every field is final, so the
 * object stays a fixed snapshot.
 */
package app.ads4;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzdm;
import com.google.android.gms.ads.internal.client.zzu;
import com.google.android.gms.ads.internal.zzt;

import java.util.List;

import org.json.JSONException;

public final class AdResponseInfo extends zzdm
{
    public final Bundle extras;
    public final AdStateStore adResponse;
    public final String adUnitId;
    public final String requestTag;
    public final String identifier;
    public final List adUrls;
    public final String contentUrl;
    public final long timestampSeconds;
    public final String signalValue;

    public final Bundle zze() {
        return this.extras;
    }

    public final zzu zzf() {
        // Returns null when no response store was given; otherwise returns the store's response
        // object.
        return (this.adResponse != null) ? this.adResponse.response : null;
    }

    public final String zzg() {
        return this.requestTag;
    }

    public final String zzh() {
        return this.adUnitId;
    }

    public final String zzi() {
        return this.identifier;
    }

    public final List zzj() {
        return this.adUrls;
    }

    public AdResponseInfo(final AdConfig3 adConfig3, final String s,
                          final AdStateStore adResponse, final AdMetadata adMetadata, final String adUnitId) {
        this.identifier = ((adConfig3 == null) ? null : adConfig3.identifier);
        this.adUnitId = adUnitId;
        this.contentUrl = ((adMetadata == null) ? null : adMetadata.url);
        String requestTag = null;

        // The given tag is replaced by a value from the config's JSON only when it matches one of
        // two known values. A missing key leaves requestTag null, so the given tag is kept.
        if (StringTable.StringLookup.decodeString("")
                .equals(s)
                || StringTable.StringLookup.decodeString("")
                .equals(s)) {
            try {
                requestTag = adConfig3.json.getString(StringTable.StringLookup.decodeString(""));
            } catch (final JSONException ex) {}
        }

        this.requestTag = ((requestTag != null) ? requestTag : s);
        this.adUrls = adResponse.urls;
        this.adResponse = adResponse;
        // Stores whole seconds; for example, 12,345 ms becomes 12.
        this.timestampSeconds = zzt.zzB().currentTimeMillis() / 1000L;

        // The metadata bundle is shared only when the bundle flag is on; otherwise a new Bundle
        // keeps extras non-null.
        if ((Boolean) zzba.zzc().getFlag(Defaults.bundleFlag) && adMetadata != null) {
            this.extras = adMetadata.bundle;
        } else {
            this.extras = new Bundle();
        }

        // Stays "" unless the flag is on, metadata exists and its referrer is non-empty, so
        // callers never see null here.
        this.signalValue = (((Boolean) zzba.zzc().getFlag(Defaults.stringFlag)).booleanValue() && adMetadata != null && !TextUtils.isEmpty(adMetadata.referrer)) ? adMetadata.referrer : "";
    }
}
