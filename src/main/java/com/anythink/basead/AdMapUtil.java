/*
 * Builds a small key-value map describing an ad from a request model, an ad holder or the ad model
 * itself. The two wrapper overloads only unwrap their argument and hand it to the AdBaseModel
 * overload, so all three produce the same keys. A null at any step, the argument or the model it
 * wraps, gives null rather than an empty map.
 */
package com.anythink.basead;

import android.text.TextUtils;

import com.anythink.basead.ad.BaseAdHolder;
import com.anythink.basead.request.AdRequestModel;
import com.anythink.core.common.bidding.AdBaseModel;
import com.anythink.core.common.bidding.AdMaterialModel;

import java.util.HashMap;
import java.util.Map;

import app.sync2.DebugLog;

public final class AdMapUtil {
    /**
     * 从请求模型中拿数据
     *
     * @param adRequestModel AdRequestModel
     * @return Map<String, Object>
     */
    public static Map<String, Object> toMap(AdRequestModel adRequestModel) {
        if (adRequestModel != null) {
            return toMap(adRequestModel.getAdModel());
        }
        return null;
    }

    /**
     * 从广告对象中拿数据
     *
     * @param adHolder BaseAdHolder
     * @return Map<String, Object>
     */
    public static Map<String, Object> toMap(BaseAdHolder adHolder) {
        if (adHolder != null) {
            return toMap(adHolder.getAdCache());
        }
        return null;
    }

    /**
     * 从广告模型中拿数据
     *
     * @param adBaseModel AdBaseModel
     * @return Map<String, Object>
     */
    public static Map<String, Object> toMap(AdBaseModel adBaseModel) {
        if (adBaseModel != null) {
            Map<String, Object> returnMap = new HashMap<>();
            returnMap.put(DebugLog.decodeString(""), adBaseModel.getAdSourceId());
            returnMap.put(DebugLog.decodeString(""), adBaseModel.getAdSourceName());
            // The flag is 1 when either URL is non-empty: an empty image with a set video gives 1,
            // and both empty gives 0.
            boolean isMaterialResource = !TextUtils.isEmpty(adBaseModel.getImageUrl()) || !TextUtils.isEmpty(adBaseModel.getVideoUrl());
            returnMap.put(DebugLog.decodeString(""), isMaterialResource ? 1 : 0);
            // The template type is added only for material models, so readers of the map must
            // allow that key to be absent.
            if (adBaseModel instanceof AdMaterialModel) {
                returnMap.put(DebugLog.decodeString(""), ((AdMaterialModel) adBaseModel).getTemplateType());
            }
            return returnMap;
        }
        return null;
    }
}
