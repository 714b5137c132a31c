/*
 * Holds the state of one ad offer in a bidding round: its identity (network firm id, ad id,
 * request id, placement), several prices, tokens, timing values, counters and the bid offer it is
 * bound to. Offers sort through compareTo, which puts the higher SystemUtil.getSortValue first.
 * bindOffer and copyFrom each overwrite the price, token and stage group in one call and set
 * offerState to 0. resetBidStatus sets offerState back to -1. isBidding and isPriority read the
 * firm id, level and type flags, and BidResult.BidItem uses them to choose which price to report.
 */
package com.anythink.core.common.bidding;

import appending.TextAppender;

import formatting.StringAppender;

import decoding.StringDecoder2;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.common.stats.SystemUtil;
import com.anythink.core.config.PlacementConfig;

/**
 * Implements the raw Comparable, so compareTo casts its argument to AdOffer, and sorting a list
 * that mixes in other types throws ClassCastException.
 */
public class AdOffer implements Comparable {

    private String networkName;

    private int networkFirmId;

    private String placementId;

    private String unitId;

    private String requestId;

    private String sign;

    private int offerType;

    private int fillFlag;

    private int cacheFlag;

    public String tag;

    private int sourceId;

    private int offerLevel;

    private int retryCount;

    private int showState;

    private int offerState;

    private double price;

    public double sortPrice;

    public double costPrice;

    private double bidPrice;

    private String displayPrice;

    private String token;

    private String tokenSecondary;

    private String bidToken;

    /**
     * Defaults to USD; the constructor assigns the same value again, and setCurrency is the only
     * other writer.
     */
    private ATAdConst.CURRENCY currency = ATAdConst.CURRENCY.USD;

    public int priorityFlag;

    public int weight;

    public int rankIndex;

    public int shownCount;

    public int groupIndex;

    public int adType;

    public int mediaType;

    private long requestTime;

    private long pingTime;

    private long loadStartTime;

    private long loadEndTime;

    private long createTime;

    private long expireTime;

    private long expireStamp;

    private long firstShowTime;

    private long startTime;

    private long endTime;

    /**
     * Bid offer bound by bindOffer or copyFrom; getPriority reads its subErrorCode, and it may
     * stay null until one of those runs.
     */
    private BidOffer adSource;

    private String adId;

    private int loadPriority;

    private long lastCheckTime;

    private int showCount;

    private int clickCount;

    private int closeCount;

    private int skipCount;

    private int loadDuration;

    private int rewarded;

    private int sortType;

    private int renderType;

    private int adFlags;

    private int adSourceCount;

    private int bidStoreAvailable;

    private int bidStoreDuration;

    private int bidStage;

    /**
     * Leaving priorityFlag at 0 makes getPriorityFlag report 1. bidStoreAvailable starts at -1
     * instead of the int default 0, so an unset value can be told apart from an explicit 0.
     */
    public AdOffer() {
        this.priorityFlag = 0;
        this.bidStoreAvailable = -1;
        this.currency = ATAdConst.CURRENCY.USD;
    }

    /**
     * Concatenates the firm id, ad id, request id, price and sortPrice, in that fixed order,
     * through the helper appenders; reordering these steps changes every key produced, so keys
     * stored earlier would no longer match.
     */
    public final String toKey() {
        StringBuilder sb = new StringBuilder(StringDecoder2.decodeString(""));
        TextAppender.appendInt(sb, networkFirmId, "");
        StringAppender.appendString(sb, adId, "");
        StringAppender.appendString(sb, requestId, "");
        return sb.append(price).append(StringDecoder2.decodeString("")).append(sortPrice).toString();
    }

    /**
     * True only when offerType is exactly 1; BidItem then reports the bid offer's full price
     * instead of its minPrice.
     */
    public final boolean isPriority() {
        return offerType == 1;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final long getEndTime() {
        return endTime;
    }

    /**
     * A nonzero subErrorCode on the bound source overrides the weight; with no source, or a code
     * of 0, the weight is returned. Example: weight 5 and subErrorCode 3 give 3, while
     * subErrorCode 0 gives 5.
     */
    public final int getPriority() {
        if (null != adSource && adSource.subErrorCode != 0) {
            return adSource.subErrorCode;
        }
        return weight;
    }

    public final int getOfferState() {
        return offerState;
    }

    /**
     * -1 marks the offer as unbound; bindOffer and copyFrom set the state back to 0.
     */
    public final void resetBidStatus() {
        offerState = -1;
    }

    public final int getNetworkFirmId() {
        return networkFirmId;
    }

    /**
     * Sorts in descending order of SystemUtil.getSortValue: returns -1 when this offer's value is
     * greater and 1 otherwise, so equal values also give 1.
     */
    @Override
    public int compareTo(Object obj) {
        AdOffer offer = (AdOffer) obj;
        long rev = SystemUtil.getSortValue(this) > SystemUtil.getSortValue(offer) ? -1 : 1;
        return (int) rev;
    }

    public final String getNetworkPlacementId() {
        return placementId;
    }

    public final int getFillFlag() {
        return fillFlag;
    }

    public final int getCacheFlag() {
        return cacheFlag;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final String getUnitId() {
        return unitId;
    }

    public final int getOfferType() {
        return offerType;
    }

    public final long getRequestTime() {
        return requestTime;
    }

    public final int getOfferLevel() {
        return offerLevel;
    }

    public final int getSortType() {
        return sortType;
    }

    public final long getPingTime() {
        return pingTime;
    }

    public final int getShowState() {
        return showState;
    }

    public final long getLoadStartTime() {
        return loadStartTime;
    }

    public final long getLoadEndTime() {
        return loadEndTime;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final long getFirstShowTime() {
        return firstShowTime;
    }

    public final String getAdId() {
        return adId;
    }

    public final String getNetworkName() {
        return networkName;
    }

    public final int getSourceId() {
        return sourceId;
    }

    public final int getAdFlags() {
        return adFlags;
    }

    public final double getPrice() {
        return price;
    }

    public final String getToken() {
        return token;
    }

    public final String getTokenSecondary() {
        return tokenSecondary;
    }

    private void setLoadPriority(int i) {
        loadPriority = i;
    }

    public final void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public final void setNetworkFirmId(int networkFirmId) {
        this.networkFirmId = networkFirmId;
    }

    public final void setFillFlag(int fillFlag) {
        this.fillFlag = fillFlag;
    }

    public final void setCacheFlag(int cacheFlag) {
        this.cacheFlag = cacheFlag;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    public final void setOfferLevel(int offerLevel) {
        this.offerLevel = offerLevel;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public final void setShowState(int showState) {
        this.showState = showState;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public final void setAdFlags(int adFlags) {
        this.adFlags = adFlags;
    }

    public final void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public final void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public final void setCloseCount(int closeCount) {
        this.closeCount = closeCount;
    }

    public final void setSkipCount(int skipCount) {
        this.skipCount = skipCount;
    }

    public final void setLoadDuration(int loadDuration) {
        this.loadDuration = loadDuration;
    }

    public final void setRewarded(int rewarded) {
        this.rewarded = rewarded;
    }

    public final void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public final void setBidStoreDuration(int bidStoreDuration) {
        this.bidStoreDuration = bidStoreDuration;
    }

    public final void setPriorityFlag(int priorityFlag) {
        this.priorityFlag = priorityFlag;
    }

    public final void setShownCount(int shownCount) {
        this.shownCount = shownCount;
    }

    public final void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public final void setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
    }

    public final void setBidStoreAvailable(int bidStoreAvailable) {
        this.bidStoreAvailable = bidStoreAvailable;
    }

    public final void setWeight(int weight) {
        this.weight = weight;
    }

    public final void setAdSourceCount(int adSourceCount) {
        this.adSourceCount = adSourceCount;
    }

    public final void setAdType(int adType) {
        this.adType = adType;
    }

    private void setBidToken(String str) {
        bidToken = str;
    }

    public final void setNetworkPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public final void setOfferType(int offerType) {
        this.offerType = offerType;
    }

    public final void setFirstShowTime(long firstShowTime) {
        this.firstShowTime = firstShowTime;
    }

    public final void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setTokenSecondary(String tokenSecondary) {
        this.tokenSecondary = tokenSecondary;
    }

    public final void setDisplayPrice(String displayPrice) {
        this.displayPrice = displayPrice;
    }

    public final void setExpireStamp(long j) {
        expireStamp = j;
    }

    public final void setRequestTime(long j) {
        requestTime = j;
    }

    public final void setPingTime(long j) {
        pingTime = j;
    }

    public final void setLoadStartTime(long startTime) {
        this.loadStartTime = startTime;
    }

    public final void setLoadEndTime(long endTime) {
        this.loadEndTime = endTime;
    }

    public final void setAdId(String adId) {
        this.adId = adId;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public final void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public final void setSortPrice(double sortPrice) {
        this.sortPrice = sortPrice;
    }

    private void setBidOffer(BidOffer bidOffer) {
        this.adSource = bidOffer;
    }

    /**
     * Applies the same descending rule as compareTo, but takes a typed argument, so no cast is
     * needed.
     */
    private int compareOffer(AdOffer some) {
        long rev = SystemUtil.getSortValue(this) > SystemUtil.getSortValue(some) ? -1 : 1;
        return (int) rev;
    }

    /**
     * Copies only when both ad ids match, and calls equals on the source's adId, so the source
     * needs a non-null adId. It is synchronized on this offer. The price, sortPrice, tokens, bid
     * source and stage are taken over, while fields such as costPrice, bidPrice and currency are
     * kept.
     */
    public final synchronized void copyFrom(AdOffer adOffer, int priority, int showState, int bidStage) {
        if (adOffer.adId.equals(this.adId)) {
            this.price = adOffer.price;
            this.sortPrice = adOffer.sortPrice;
            this.showState = showState;
            this.token = adOffer.token;
            this.bidToken = adOffer.bidToken;
            this.offerState = 0;
            // A priority of 0 keeps the source's load priority. Example: priority 0 with a source
            // value of 3 gives 3, while priority 2 gives 2.
            if (priority == 0) {
                this.loadPriority = adOffer.loadPriority;
            } else {
                this.loadPriority = priority;
            }
            this.tokenSecondary = adOffer.tokenSecondary;
            this.adSource = adOffer.adSource;
            this.bidStage = bidStage;
        }
    }

    public final void setCurrency(ATAdConst.CURRENCY currency) {
        this.currency = currency;
    }

    /**
     * Picks the first positive value in a fixed order: costPrice, then the placement's ad revenue,
     * else 0.0. Example: costPrice 0 with ad revenue 1.5 gives 1.5, and costPrice 2.0 gives 2.0
     * whatever the revenue. Negative values fall through like zero.
     */
    public final double getBidPriceFor(PlacementConfig placementConfig) {
        if (costPrice > 0) {
            return costPrice;
        }
        if (null != placementConfig) {
            double adRevenue = placementConfig.getAdRevenue();
            if (adRevenue > 0) {
                return adRevenue;
            }
        }
        if (costPrice > 0) {
            return costPrice;
        }
        return 0.0;
    }

    /**
     * Unlike copyFrom, this binds any offer without comparing ad ids, is not synchronized, and
     * stores priority as given, even when it is 0.
     */
    public final void bindOffer(BidOffer offer, int priority, int showState, int bidStage) {
        // 更新广告的收益和token信息
        this.showState = showState;
        this.price = offer.getPrice();
        this.sortPrice = offer.getSortPrice();
        this.token = offer.token;
        // bidToken is filled from the offer's currency field, not from a token field.
        this.bidToken = offer.currency;
        // 0 marks the offer as bound; resetBidStatus sets it back to -1.
        this.offerState = 0;
        this.loadPriority = priority;
        this.adSource = offer;
        this.bidStage = bidStage;
    }

    private long getCreateTime() {
        return createTime;
    }

    public final int getShowCount() {
        return showCount;
    }

    public final int getClickCount() {
        return clickCount;
    }

    public final int getCloseCount() {
        return closeCount;
    }

    public final int getSkipCount() {
        return skipCount;
    }

    public final String getDisplayPrice() {
        return displayPrice;
    }

    public final long getExpireTime() {
        return expireTime;
    }

    public final long getExpireStamp() {
        return expireStamp;
    }

    public final double getBidPrice() {
        return bidPrice;
    }

    public final int getLoadDuration() {
        return loadDuration;
    }

    public final int getRewarded() {
        return rewarded;
    }

    /**
     * True only when renderType is exactly 2; every other value counts as not rendered.
     */
    public final boolean isRendered() {
        return renderType == 2;
    }

    public final BidOffer getAdSource() {
        return adSource;
    }

    public final int getLoadPriority() {
        return loadPriority;
    }

    public final int getBidStage() {
        return bidStage;
    }

    /**
     * Stage 1 holds only until the next bindOffer or copyFrom, which both overwrite bidStage with
     * the stage they are passed.
     */
    public final void markBidding() {
        bidStage = 1;
    }

    public final String getBidToken() {
        return bidToken;
    }

    public final int getBidStoreDuration() {
        return bidStoreDuration;
    }

    /**
     * Non-positive stored values report 1. Example: 0 or -3 give 1, and 4 gives 4.
     */
    public final int getPriorityFlag() {
        return this.priorityFlag > 0 ? this.priorityFlag : 1;
    }

    public final int getShownCount() {
        return shownCount;
    }

    public final int getGroupIndex() {
        return groupIndex;
    }

    public final String getTag() {
        return tag;
    }

    public final int getRankIndex() {
        return rankIndex;
    }

    public final int getBidStoreAvailable() {
        return bidStoreAvailable;
    }

    /**
     * Both conditions must hold: firm id 1 and offer level 1. BidItem then reports the bid offer's
     * minPrice.
     */
    public final boolean isBidding() {
        return networkFirmId == 1 && offerLevel == 1;
    }

    public final int getAdSourceCount() {
        return adSourceCount;
    }

    public final ATAdConst.CURRENCY getCurrency() {
        return currency;
    }

    public final int getAdType() {
        return adType;
    }

    public final int getMediaType() {
        return mediaType;
    }

    public final double getSortPrice() {
        return sortPrice;
    }
}
