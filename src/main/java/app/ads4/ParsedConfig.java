/*
 * Reads an ad's display options from a JSON object once, in the constructor, into final fields
 * that the FeatureGate getters return. The booleans and the placement id are read through zzbu
 * helpers, with false or an empty string passed as the first argument. The nested object is kept
 * only while a runtime flag is on. getNestedLayout builds a layout spec from that object or falls
 * back to the ad config's default spec.
 */
package app.ads4;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzbu;

import org.json.JSONObject;

public final class ParsedConfig extends FeatureGate {
    public final JSONObject rawExtras;
    public final boolean autoPlay;
    public final boolean muteOnStart;
    public final boolean closeOnClick;
    public final String placementId;
    public final boolean hasNestedConfig;
    public final JSONObject nestedConfig;

    public ParsedConfig(AdConfig3 adConfig, JSONObject jsonObject) {
        super(adConfig);
        this.rawExtras = zzbu.zzg(jsonObject, StringTable.StringLookup.decodeString(
                ""), StringTable.StringLookup.decodeString(""));
        this.autoPlay = zzbu.zzk(false, jsonObject, StringTable.StringLookup.decodeString(""));
        // Unlike the other booleans, muteOnStart is read with two keys.
        this.muteOnStart =
                zzbu.zzk(false, jsonObject, StringTable.StringLookup.decodeString(""),
                        StringTable.StringLookup.decodeString(""));
        this.closeOnClick = zzbu.zzk(false, jsonObject, StringTable.StringLookup.decodeString(""));
        this.placementId = zzbu.zzb("", jsonObject, StringTable.StringLookup.decodeString(""));
        // This presence check runs whether or not the flag below is on.
        this.hasNestedConfig = jsonObject.optJSONObject(StringTable.StringLookup.decodeString("")) != null;

        JSONObject nested = null;
        if (((Boolean) zzba.zzc().getFlagValue(AdFlags.nestedConfigFlag))) {
            nested = jsonObject.optJSONObject(StringTable.StringLookup.decodeString(""));
        }
        this.nestedConfig = nested;
    }

    @Override
    public final NativeAdSpec getNestedLayout() {
        JSONObject config = this.nestedConfig;
        // When no nested object was kept, for example because the flag is off, the ad config's
        // default spec is returned; otherwise a new NativeAdSpec is built on every call.
        return config != null ? new NativeAdSpec(config, 8) : this.adConfig.defaultSpec;
    }

    @Override
    public final boolean isAutoPlay() {
        return this.autoPlay;
    }

    @Override
    public final boolean isNestedConfigPresent() {
        return this.hasNestedConfig;
    }

    @Override
    public final boolean isCloseOnClick() {
        return this.closeOnClick;
    }

    @Override
    public final String getPlacementId() {
        return this.placementId;
    }

    @Override
    public final boolean isMuteOnStart() {
        return this.muteOnStart;
    }

}
