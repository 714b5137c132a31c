/*
 * Sets up IAB Open Measurement objects: a Partner, a map of AdSession objects keyed by string, and
 * an active flag. AdSessionConfig.parse turns a JSON description into validated enum settings and
 * throws IllegalArgumentException on the first missing or unknown entry. validate requires active
 * to be true and a non-null object. buildSessionInfo reports the OMID version and the current
 * session keys.
 */
package com.ironsource.sdk.omid;

import static app.sync2.DebugLog.decodeString;

import android.text.TextUtils;

import com.iab.omid.library.ironsrc.Omid;
import com.iab.omid.library.ironsrc.adsession.AdSession;
import com.iab.omid.library.ironsrc.adsession.CreativeType;
import com.iab.omid.library.ironsrc.adsession.ImpressionType;
import com.iab.omid.library.ironsrc.adsession.Owner;
import com.iab.omid.library.ironsrc.adsession.Partner;
import com.ironsource.sdk.model.JsonWrapper;
import com.ironsource.sdk.utils.SDKUtils;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

public final class OmidSessionManager {

    /**
     * Read once, when the class loads.
     */
    public static final String omidVersion = Omid.getVersion();
    /**
     * Each manager instance builds its own Partner from two decodeString values.
     */
    public final Partner partner = Partner.createPartner(decodeString(""), decodeString(""));
    public final HashMap<String, AdSession> adSessions = new HashMap<>();
    public boolean active = false;

    public static final class AdSessionConfig {
        public boolean allowed;
        public String contentUrl;
        public CreativeType creativeType;
        public String customReference;
        public Owner impressionOwner;
        public ImpressionType impressionType;
        public Owner mediaOwner;

        /**
         * Checks run in this order: media owner, impression owner, creative type, impression type,
         * content url. The first failure throws, and later keys are not read. Owner text is
         * uppercased and passed to valueOf, so "native" matches NATIVE, while creative and
         * impression types match each constant's toString ignoring case.
         */
        public static AdSessionConfig parse(JSONObject jsonObject) {
            AdSessionConfig adSessionConfig = new AdSessionConfig();
            int i = 0;
            // Defaults to false when the key is missing or not a boolean.
            adSessionConfig.allowed = jsonObject.optBoolean(decodeString(""), false);
            String optString = jsonObject.optString(decodeString(""), "");
            if (TextUtils.isEmpty(optString)) {
                throw new IllegalArgumentException(decodeString(""));
            }
            try {
                adSessionConfig.mediaOwner = Owner.valueOf(optString.toUpperCase());
            } catch (IllegalArgumentException unused) {
                throw new IllegalArgumentException(new StringBuilder(decodeString(""))
                        .append(optString).toString());
            }
            String optString2 = jsonObject.optString(decodeString(""), "");
            if (TextUtils.isEmpty(optString2)) {
                throw new IllegalArgumentException(decodeString(""));
            }
            try {
                adSessionConfig.impressionOwner = Owner.valueOf(optString2.toUpperCase());
            } catch (IllegalArgumentException unused) {
                throw new IllegalArgumentException(new StringBuilder(decodeString(""))
                        .append(optString2).toString());
            }
            // Optional; an empty string is stored when the key is absent.
            adSessionConfig.customReference = jsonObject.optString(decodeString(""), "");
            String optString3 = jsonObject.optString(decodeString(""), "");
            if (TextUtils.isEmpty(optString3)) {
                throw new IllegalArgumentException(new StringBuilder(decodeString(""))
                        .append(optString3).toString());
            }
            // A match carries parsing on inside this loop and returns from there. If nothing
            // matches, control falls through to the throw at the end.
            for (CreativeType creativeType : CreativeType.values()) {
                if (optString3.equalsIgnoreCase(creativeType.toString())) {
                    adSessionConfig.creativeType = creativeType;
                    String optString4 = jsonObject.optString(decodeString(""), "");
                    if (TextUtils.isEmpty(optString4)) {
                        throw new IllegalArgumentException(new StringBuilder(decodeString(""))
                                .append(optString4).toString());
                    }
                    ImpressionType[] values = ImpressionType.values();
                    int length = values.length;
                    // i was set to 0 at the top of parse and is used only by this loop.
                    for (; i < length; i++) {
                        ImpressionType impressionType = values[i];
                        if (optString4.equalsIgnoreCase(impressionType.toString())) {
                            adSessionConfig.impressionType = impressionType;
                            String optString5 = jsonObject.optString(decodeString(""), "");
                            if (TextUtils.isEmpty(optString5)) {
                                throw new IllegalArgumentException(new StringBuilder(decodeString(""))
                                        .append(optString5).toString());
                            }
                            adSessionConfig.contentUrl = optString5;
                            // An unrecognised owner name here is caught and ignored, so this entry
                            // cannot make parse fail. No field stores it.
                            String optString6 = jsonObject.optString(decodeString(""), "");
                            Owner owner = Owner.NATIVE;
                            try {
                                Owner.valueOf(optString6.toUpperCase());
                            } catch (IllegalArgumentException unused) {
                            }
                            return adSessionConfig;
                        }
                    }
                    throw new IllegalArgumentException(new StringBuilder(decodeString(""))
                            .append(optString4).toString());
                }
            }
            throw new IllegalArgumentException(new StringBuilder(decodeString(""))
                    .append(optString3).toString());
        }
    }

    public OmidSessionManager() {
    }

    /**
     * active is checked first, so an inactive manager reports that error even when the object is
     * also null. Both cases throw IllegalStateException.
     */
    public void validate(JSONObject jsonObject) {
        if (!this.active) {
            throw new IllegalStateException(decodeString(""));
        } else if (jsonObject == null) {
            throw new IllegalStateException(decodeString(""));
        }
    }

    /**
     * Every value passes through SDKUtils.encodeString before it is stored. The session entry is
     * Arrays.toString of the adSessions keys, for example "[a, b]" or "[]" when the map is empty.
     * The order follows HashMap iteration and is not fixed.
     */
    public final JsonWrapper buildSessionInfo() {
        JsonWrapper jsonWrapper = new JsonWrapper();
        jsonWrapper.putString(decodeString(""), SDKUtils.encodeString(omidVersion));
        jsonWrapper.putString(decodeString(""), SDKUtils.encodeString(decodeString("")));
        jsonWrapper.putString(decodeString(""), SDKUtils.encodeString(decodeString("")));
        jsonWrapper.putString(decodeString(""), SDKUtils.encodeString(Arrays.toString(this.adSessions.keySet().toArray())));
        return jsonWrapper;
    }
}
