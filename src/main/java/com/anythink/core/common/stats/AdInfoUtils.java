/*
 * Builds and fills the AdInfo2 tracking records that describe one ad request and one offer.
 * createRecord makes a new record, copies the placement configuration into it through
 * fillFromPlacement, adds the platform and load mode, then copies the caller's custom value
 * through applyExtras. fillFromUnitGroup copies one offer's data into a record: frequency-cap
 * counts, prices chosen from the fill, bidding and priority flags, and an extra JSON string.
 * bindAdapter links a record with its adapter in both directions. updateCounters depends on
 * fillFromPlacement having stored a numeric placement key, because it parses that key to look up
 * the frequency records.
 */
package com.anythink.core.common.stats;

import strings.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.cache.AdCache;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.cap.FrequencyCapManager;
import com.anythink.core.common.bidding.AdBaseModel;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.bidding.AdOffer;
import com.anythink.core.common.bidding.AdRecord;
import com.anythink.core.common.bidding.BaseBid;
import com.anythink.core.common.bidding.BidOffer;
import com.anythink.core.common.config.InitManager;

import java.util.Map;

import org.json.JSONObject;

/**
 * 广告数据构建工具类
 */
public final class AdInfoUtils {

    /**
     * 创建广告记录
     *
     * @param placementId 广告位ID
     * @param unitId      广告单元ID
     * @param requestId   请求ID
     * @param placement   广告配置
     * @param adType      广告类型
     * @param networkType 网络类型
     * @param sceneTag    场景标记
     * @param loadMode    加载模式
     * @param setting     附加设置
     * @return 广告信息对象
     */
    public static AdInfo2 createRecord(String placementId, String unitId, String requestId,
                                       PlacementConfig placement, String adType, int networkType, int sceneTag,
                                       int loadMode, Map<String, Object> setting) {
        AdInfo2 adInfo = new AdInfo2();
        adInfo.setUnitId(unitId);
        adInfo.setPlacementId(placementId);
        adInfo.setRequestId(requestId);
        adInfo.setAdType(adType);
        adInfo.setNetworkType(networkType);
        // When placement is non-null, fillFromPlacement below overwrites this scene tag with
        // placement.getSceneTag(), so the parameter value only remains when placement is null.
        adInfo.setSceneTag(sceneTag);
        adInfo.successState = 0;
        adInfo.requestType = 2;
        adInfo.stateCode = 0;

        // 设置广告位配置相关信息
        fillFromPlacement(adInfo, placement);
        adInfo.markCreated();

        // The platform comes from the InitManager singleton, so the record reflects whatever
        // platform was set there before this call.
        adInfo.setPlatform(InitManager.getInstance().getPlatform());
        adInfo.setLoadMode(loadMode);

        // 设置自定义属性
        applyExtras(setting, adInfo);
        // Custom values from setting are applied last, so they are copied after every placement
        // field has been filled.
        return adInfo;
    }

    /**
     * 绑定适配器与广告信息
     *
     * @param adapter 适配器
     * @param adInfo  广告信息
     * @param offer   广告单元信息
     * @return 广告信息对象
     */
    public static AdInfo2 bindAdapter(ATBaseAdAdapter adapter, AdInfo2 adInfo, AdOffer offer) {
        // 设置广告源信息
        adapter.setUnitGroupInfo(offer);
        // 设置请求类型
        adapter.setRefresh(adInfo.getLoadType() == 1);
        // 设置网络SDK包版本
        try {
            // If the adapter throws here, the error is swallowed and networkSdkVersion keeps its
            // previous value.
            adInfo.networkSdkVersion = adapter.getNetworkSDKVersion();
        } catch (Throwable e) {

        }

        // A network name already on the record wins, for example the one fillFromUnitGroup sets
        // from the offer's unit id; the adapter's name is only a fallback.
        if (TextUtils.isEmpty(adInfo.getNetworkName())) {
            adInfo.setNetworkName(adapter.getNetworkName());
        }
        // 自定义适配器的类名
        adInfo.setAdapterClass(adapter.getClass().getName());
        // The adapter receives the record only after the adapter class and network name have been
        // written into it.
        adapter.setTrackingInfo(adInfo);

        return adInfo;
    }

    /**
     * 从配置中填充数据
     *
     * @param record    广告记录
     * @param placement 广告位配置
     */
    public static void fillFromPlacement(AdInfo2 record, PlacementConfig placement) {
        // If either argument is null, the method does nothing and the record keeps its current
        // values.
        if (record != null && placement != null) {
            // The scene flag depends on whether the load count limit equals a number parsed from a
            // decoded constant.
            if (placement.getLoadCountLimit() == Integer.parseInt(StringDecoder.decode(""))) {
                record.setSceneFlag(StringDecoder.decode(""));
            } else {
                record.setSceneFlag(StringDecoder.decode(""));
            }
            record.setPriority(placement.getPriority());
            record.setAdName(placement.getAdName());
            record.setShowLimit(placement.getShowLimit());
            // The placement key is the decimal text of the load count limit, so a limit of 3
            // becomes "3"; updateCounters parses it back to an int.
            record.setPlacementKey(String.valueOf(placement.getLoadCountLimit()));
            record.setRewardSubtitle(placement.getRewardSubtitle());
            record.setRewardTitle(placement.getRewardTitle());
            // The ad revenue starts out as the placement's bid floor.
            record.setAdRevenue(placement.getBidFloor());
            record.setCurrency(placement.getCurrency());

            record.setRewardInfoMap(placement.getRewardInfoMap());
            record.setRewardInfo(placement.getRewardInfo());

            record.setExtraParams(placement.getExtraParams());

            record.setSourceMode(placement.getSourceMode());
            record.setEffectiveSourceMode(placement.getEffectiveSourceMode());

            record.setSceneTag(placement.getSceneTag());
        }
    }

    /**
     * 从下发策略中填充数据
     *
     * @param record    广告记录
     * @param offer     广告单元信息
     * @param orderId   排名
     * @param showCount 是否需要查询展示次数
     */
    public static void fillFromUnitGroup(AdInfo2 record, AdOffer offer, int orderId, boolean showCount) {
        // This stays null unless showCount is true, and then the show and click counts below fall
        // back to 0.
        AdRecord.AdEntry unitGroupRecord = null;
        if (showCount) {
            // The lookup uses record.getUnitKey(), so the unit key must already be set on the
            // record.
            unitGroupRecord = FrequencyCapManager.getInstance(InitManager.getInstance().getContext()).getRecord(record.getUnitKey(), offer.getAdId());
        }

        record.setOfferLevel(offer.getOfferLevel());
        record.setAdFormat(offer.getRankIndex());

        record.setAdId(offer.getAdId());

        record.setOfferShowCount(offer.getShowCount());
        record.setOfferClickCount(offer.getClickCount());
        record.setRankIndex(offer.getRankIndexValue());
        record.setSlotIndex(orderId);

        record.setPayload(offer.getPayload());
        record.setShowCount(unitGroupRecord != null ? unitGroupRecord.showCount : 0);
        record.setClickCount(unitGroupRecord != null ? unitGroupRecord.clickCount : 0);

        // Unfilled offers get 0.0 for both prices. Filled bidding offers take both prices from the
        // bid's minPrice, and nothing changes if the bid is null. Other filled offers use the
        // price and the sort price.
        if (offer.isFillFlag()) {
            if (offer.isBidding()) {
                BidOffer bidOffer = offer.getAdSourceValue();
                if (bidOffer != null) {
                    record.setFloorPrice(bidOffer.minPrice);
                    record.setSortPrice(bidOffer.minPrice);
                }
            } else {
                record.setFloorPrice(offer.getPrice());
                record.setSortPrice(offer.getSortPrice());
            }
        } else {
            record.setFloorPrice(0.0);
            record.setSortPrice(0.0);
        }

        // For priority offers whose group index is not 2, the bid price is the record's bid rate
        // times the offer price. For example, a rate of 0.8 and a minPrice of 2.0 give 1.6. With
        // group index 2, bidPrice and bidSource stay unchanged.
        if (offer.isPriority()) {
            if (offer.getGroupIndexValue() != 2) {
                if (offer.isBidding()) {
                    BidOffer bidOffer = offer.getAdSourceValue();
                    if (bidOffer != null) {
                        double bidPrice = bidOffer.minPrice;
                        record.setBidPrice(record.getBidRate() * bidPrice);
                        record.setBidSource(bidOffer.sourceName);
                    }
                } else {
                    double bidPrice = offer.getPrice();
                    record.setBidPrice(record.getBidRate() * bidPrice);
                    record.setBidSource(StringDecoder.decode(""));
                }
            }
        } else {
            // Non-priority offers copy the offer's bid price directly, and the bid source is the
            // session key or a decoded default when the key is empty.
            record.setBidPrice(offer.getBidPrice());
            String sessionKey = offer.getSessionKey();
            record.setBidSource(TextUtils.isEmpty(sessionKey) ? StringDecoder.decode("") : sessionKey);
        }

        record.setSignFlag(offer.getSignFlag());
        record.setToken(offer.getToken());
        record.sourceNetworkName = offer.getNetworkName();
        record.sourceFillFlag = offer.getFillFlag();
        record.sourceCacheFlag = offer.getCacheFlag();

        record.setRetryCount(offer.getRetryCountValue());
        record.setOfferState(offer.getGroupIndexValue());

        try {
            // A null or malformed payload throws here, and the catch below leaves extraJson
            // unchanged.
            JSONObject jsonObject = new JSONObject(offer.getPayload());
            JSONObject extraObject = new JSONObject();

            if (35 == offer.getRankIndex()) {
                String groupKey = jsonObject.optString(StringDecoder.decode(""));
                // For rank index 35, the group key from the payload is looked up in the cached
                // config for this unit. Both the key and its bid token are added only when a
                // matching model is found.
                PlacementConfig config = AdCache.getInstance(InitManager.getInstance().getContext()).loadAd(record.getUnitKey());

                if (config != null) {
                    AdBaseModel model = config.findOfferByKey(groupKey);
                    if (model != null) {
                        extraObject.put(StringDecoder.decode(""), groupKey);
                        extraObject.put(StringDecoder.decode(""), model.getBidToken());
                    }
                }
            }

            String placementKey = StringDecoder.decode("");
            // The payload's unit id is added only when the placement key equals a decoded key and
            // the offer level is 3 or 7. An empty id, or one equal to a decoded value, is replaced
            // by a decoded default.
            if (placementKey.equals(record.getPlacementKey())) {
                if (3 == offer.getOfferLevel() || 7 == offer.getOfferLevel()) {
                    String unitId = jsonObject.optString(StringDecoder.decode(""));
                    if (TextUtils.isEmpty(unitId) || unitId.equals(StringDecoder.decode(""))) {
                        unitId = StringDecoder.decode("");
                    }

                    extraObject.put(StringDecoder.decode(""), unitId);
                }
            }

            if (28 == offer.getRankIndex()) {
                BaseBid bid = offer.getAdSourceValue();
                if (bid != null) {
                    extraObject.put(StringDecoder.decode(""), bid.originPrice);
                }
            }

            // extraJson is written only if every step above succeeded; one failure discards the
            // partial object.
            record.setExtraJson(extraObject.toString());
        } catch (Throwable e) {

        }

        BidOffer bidOffer = offer.getAdSourceValue();
        // An empty string is stored when the offer has no bid value.
        record.setBidPlacementId(bidOffer != null ? bidOffer.placementId : "");
        record.setBidStatus(offer.getBidStatus());
        // The network name is set to the offer's unit id, and bindAdapter will not overwrite it
        // because it only fills empty names.
        record.setNetworkName(offer.getUnitId());
    }

    /**
     * 更新广告展示和点击次数
     *
     * @param context   上下文
     * @param adInfo2   广告记录
     */
    public static void updateCounters(Context context, AdInfo2 adInfo2) {
        int totalShowCount = 0;
        int totalClickCount = 0;
        int placementShowCount = 0;
        int placementClickCount = 0;

        AdRecord adEntry = null;
        long nowTime = System.currentTimeMillis();
        // Integer.parseInt throws NumberFormatException if the placement key is null or not
        // numeric.
        Map<String, AdRecord> unitGroupMap = FrequencyCapManager.getInstance(context).getRecords(Integer.parseInt(adInfo2.getPlacementKey()));

        if (unitGroupMap != null) {
            // The totals add up the show and click counts of every unit record under this
            // placement.
            for (AdRecord unitGroup : unitGroupMap.values()) {
                totalShowCount += unitGroup.showCount;
                totalClickCount += unitGroup.clickCount;
            }

            adEntry = unitGroupMap.get(adInfo2.getUnitKey());
        }

        // Each total is the stored sum plus one, counting the current event. For example, records
        // with 3 and 2 shows give a total show count of 6.
        adInfo2.setTotalShowCount(++totalShowCount);
        adInfo2.setTotalClickCount(++totalClickCount);

        // A unit with no stored record starts from 0, so its counts become 1.
        placementShowCount = adEntry != null ? adEntry.showCount : 0;
        adInfo2.setPlacementShowCount(++placementShowCount);

        placementClickCount = adEntry != null ? adEntry.clickCount : 0;
        adInfo2.setPlacementClickCount(++placementClickCount);

        StringDecoder.decode("");
        System.currentTimeMillis();
    }

    /**
     * 设置自定义信息
     *
     * @param setting       客户端设置信息
     * @param atAdInfo      广告信息
     */
    public static void applyExtras(Map<String, Object> setting, AdInfo2 atAdInfo) {
        // A null setting, or a missing or null value, leaves customValue unchanged; otherwise the
        // value's toString() is stored.
        if (setting != null) {
            Object customData = setting.get(StringDecoder.decode(""));
            if (customData != null) {
                atAdInfo.setCustomValue(customData.toString());
            }
        }
    }
}
