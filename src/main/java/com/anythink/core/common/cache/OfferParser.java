/*
 * Turns one offer response JSON into an AdInfo3 for a unit id, or returns null. If the response
 * holds an object under the settings-mode key, that nested object is used as the root. Otherwise
 * the root must already have the expected key. The first element of an array in that root supplies
 * every field through opt* reads, which yield an empty string, 0 or a given default when a key is
 * missing, instead of throwing. Two embedded JSON strings are parsed in their own try blocks, so
 * bad content there only leaves those fields unset. Any other exception discards the entry. The
 * offer type comes from adxSrcTag, and placement and ad source settings are handed to
 * PlacementConfig.parse and AdSource.parse.
 */
package com.anythink.core.common.cache;

import decoder.StringDecoder2;

import android.text.TextUtils;

import com.anythink.core.common.bidding.AdInfo3;
import com.anythink.core.common.bidding.AdSource;
import com.anythink.core.common.bidding.PlacementConfig;
import com.anythink.core.common.config.CommonConstants;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OfferParser {

    /**
     * Despite its name, offerArray is a JSONObject; the method reassigns it when a nested settings
     * object is present.
     */
    public static AdInfo3 parseOffer(String unitID, JSONObject offerArray, int adxSrcTag) {
        AdInfo3 entry;
        try {
            // A nested object here replaces the root for every later read. Without one, the method
            // returns null early unless the root has the checked key.
            JSONObject cmlObj = offerArray.optJSONObject(CommonConstants.SettingKeys.settingMode);
            if (cmlObj == null) {
                if (!offerArray.has(StringDecoder2.decodeString(""))) {
                    return null;
                }
            } else {
                offerArray = cmlObj;
            }

            JSONArray offerJSONArray = offerArray.optJSONArray(StringDecoder2.decodeString(""));
            JSONObject offerJSON = offerJSONArray.optJSONObject(0);

            entry = new AdInfo3();
            entry.setUnitId(unitID);
            entry.setOfferId(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setCreativeId(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setPackageName(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setTitle(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setDescription(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setRating(offerJSON.optInt(StringDecoder2.decodeString("")));
            entry.setIconUrl(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setImageUrl(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setImageType(offerJSON.optInt(StringDecoder2.decodeString("")));

            entry.setAdLogoUrl(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setCallToAction(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setVideoUrl(offerJSON.optString(StringDecoder2.decodeString("")));

            // Read as an int and widened, so a stored 30 becomes 30L.
            entry.setVideoDuration((long) offerJSON.optInt(StringDecoder2.decodeString("")));

            entry.setEndCardUrl(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setEndCardHtml(offerJSON.optString(StringDecoder2.decodeString("")));

            entry.setClickUrl(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setClickType(offerJSON.optInt(StringDecoder2.decodeString("")));
            entry.setDeepLinkUrl(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setPreviewUrl(offerJSON.optString(StringDecoder2.decodeString("")));
            // A missing or non-numeric click mode falls back to 1 rather than 0.
            entry.setClickMode(offerJSON.optInt(StringDecoder2.decodeString(""), 1));
            entry.setImpressionTracking(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setClickTracking(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setCreativeFormat(offerJSON.optInt(StringDecoder2.decodeString("")));

            entry.setRequestId(offerJSON.optString(StringDecoder2.decodeString("")));

            // The catch is empty, so a failure here leaves the ad source id unset and parsing
            // continues with the next field.
            try {
                // Optional nested JSON; a malformed value is skipped
                String extra = offerJSON.optString(StringDecoder2.decodeString(""));
                if (!TextUtils.isEmpty(extra)) {
                    entry.setAdSourceId(new JSONObject(extra).optString(StringDecoder2.decodeString("")));
                }
            } catch (Throwable e) {
            }

            entry.setJumpUrl(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setVideoStartTracking(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setVideoProgressTracking(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setVideoCompleteTracking(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setVideoCloseTracking(offerJSON.optString(StringDecoder2.decodeString("")));

            entry.setFailedReportData(offerJSON.optString(StringDecoder2.decodeString("")));

            // All four billing types fall back to 2 when their key is absent or not numeric.
            entry.setImpressionBillingType(offerJSON.optInt(StringDecoder2.decodeString(""), 2));
            entry.setClickBillingType(offerJSON.optInt(StringDecoder2.decodeString(""), 2));
            entry.setVideoBillingType(offerJSON.optInt(StringDecoder2.decodeString(""), 2));
            entry.setInstallBillingType(offerJSON.optInt(StringDecoder2.decodeString(""), 2));

            // A missing expire time gives 0.
            entry.setExpireTime(offerJSON.optLong(StringDecoder2.decodeString(""), 0));

            // Source tag 67 gives offer type 2, every other tag type 1
            if (adxSrcTag == 67) {
                entry.setOfferType(2);
            } else {
                entry.setOfferType(1);
            }
            String placementConfigStr = offerJSON.optString(StringDecoder2.decodeString(""));
            // When the key is absent, an empty string is passed on to the parser.
            entry.setPlacementConfig(PlacementConfig.parse(placementConfigStr));
            String adsourceConfigStr = offerJSON.optString(StringDecoder2.decodeString(""));
            entry.setAdSourceConfig(AdSource.parse(adsourceConfigStr));

            // An absent bid response gives an empty string, and new JSONObject("") throws a
            // JSONException. The catch below then leaves bid id, price and token unset but keeps
            // the rest of the entry.
            try {
                String BidResponseStr = offerJSON.optString(StringDecoder2.decodeString(""));
                JSONObject jsonObject = new JSONObject(BidResponseStr);
                entry.setBidId(jsonObject.optString(StringDecoder2.decodeString("")));
                entry.setBidPrice(jsonObject.optString(StringDecoder2.decodeString("")));
                entry.setBidToken(jsonObject.optString(StringDecoder2.decodeString("")));
            } catch (Throwable e) {
            }

            // An explicit empty-string fallback, so these two fields are set to "" when missing.
            entry.setDisplaySettings(offerJSON.optString(StringDecoder2.decodeString(""), ""));
            entry.setLayoutSettings(offerJSON.optString(StringDecoder2.decodeString(""), ""));

            // The fallback of -1 keeps an absent priority apart from a real 0.
            entry.setDisplayPriority(offerJSON.optInt(StringDecoder2.decodeString(""), -1));
            entry.setClickPriority(offerJSON.optInt(StringDecoder2.decodeString(""), -1));

            entry.setExtraData(offerJSON.optString(StringDecoder2.decodeString("")));

            entry.setOrientation(offerJSON.optInt(StringDecoder2.decodeString("")));

            entry.setAppName(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setAppVersion(offerJSON.optString(StringDecoder2.decodeString("")));

            entry.setPrivacyUrl(offerJSON.optString(StringDecoder2.decodeString("")));
            entry.setPermissionUrl(offerJSON.optString(StringDecoder2.decodeString("")));

        } catch (Throwable e) {
            // Any Throwable, including the null cases from the array lookup, discards the partly
            // filled entry.
            entry = null;
        }
        return entry;
    }
}
