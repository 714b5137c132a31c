/*
 * Holds one bidding offer's result and notice urls, converts it to and from a JSON string, orders
 * offers by sort price, and sends win, display and loss notices to the bidder's urls and its
 * biddingNotice listener. fromJson reads back the keys that toJson writes, including the notified
 * flag. notifyWin and notifyLoss share that synchronized flag, so once it is set neither of them
 * sends another notice. notifyDisplay has no such guard. Before a price is put into a url or
 * handed to the listener, it is multiplied by exchangeRate when that rate is positive.
 * BidManager's cache is consulted for sort prices and updated on win and loss.
 */
package com.anythink.core.common.bidding;

import app.sync2.DebugLog;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.bid.BidManager;
import com.anythink.core.bid.model.BidStatus;
import com.anythink.core.common.cache.CacheManager;
import com.anythink.core.common.config.InitManager;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.request.TrackingRequest;
import com.applovin.exoplayer2.e.e.FNpy_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BidOffer extends BaseBid implements Comparable {

    public String sourceId;

    public int networkFirmId;

    public boolean success;

    public int errorCode;
    public int subErrorCode;
    public String bidId;
    public String sceneId;
    public long createTime;
    /**
     * Epoch milliseconds, because isExpired compares it with System.currentTimeMillis().
     */
    public long expireTime;
    public String placementId;
    public String displayUrl;
    public String extraData;
    public String unitId;
    /**
     * Prices in notices are multiplied by this only when it is above zero. Zero, a negative value
     * or NaN leaves them unscaled.
     */
    public double exchangeRate;
    public String currency;

    public double minPrice;
    public String sourceName;
    public double bidPrice;
    public BidStatus bidStatus;
    /**
     * Set by the first win or loss notice that passes its checks. toJson and fromJson carry it, so
     * a restored offer that already reported stays silent.
     */
    private boolean notified;
    /**
     * Once markCacheDone sets this, sendWinNotice no longer hands the offer to
     * BidManager.cacheBid.
     */
    private boolean cacheDone;
    private final String reservedKey = ufoLg_2.OJoNCH("", FNpy_2.ufoLg(""));
    /**
     * These tokens are searched for in notice urls and replaced with a price, a loss reason, a
     * loss code or a currency.
     */
    private final String pricePlaceholder = DebugLog.decodeString("");
    private final String lossReasonPlaceholder = DebugLog.decodeString("");
    private final String lossPlaceholder = DebugLog.decodeString("");
    private final String winPricePlaceholder = DebugLog.decodeString("");
    private final String currencyPlaceholder = DebugLog.decodeString("");

    /**
     * Set by setTrackingParams and copied into every AdRequestRecord that buildAdRequest makes.
     */
    private String secondaryTrackingValue;
    private String primaryTrackingValue;
    /**
     * Set by setAdInfo. When it has not been called, these reach buildAdRequest as null.
     */
    private String adsourceType;
    private String adsourceId;
    private String adsourceTag;

    private String customData;

    /**
     * The currency passed to the base is always USD. Fields declared in this class keep their
     * defaults until a caller or fromJson sets them.
     */
    public BidOffer(boolean isSuccess, double price, String token, String winUrl, String lossUrl, String displayNotice, String message) {
        super(isSuccess, price, token, winUrl, lossUrl, displayNotice, message, ATAdConst.CURRENCY.USD);
    }


    /**
     * An expireTime that was never set (0) counts as expired at any real clock time.
     */
    public final boolean isExpired() {
        return this.expireTime < System.currentTimeMillis();
    }

    public final synchronized void markCacheDone() {
        this.cacheDone = true;
    }


    /**
     * Every key written here has a matching read in fromJson. A put that throws, such as one with
     * a NaN or infinite double, ends the try early: the remaining keys are dropped and the partial
     * object is still returned.
     */
    public final String toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(DebugLog.decodeString(""), token);
            jsonObject.put(DebugLog.decodeString(""), bidId);
            jsonObject.put(DebugLog.decodeString(""), originPrice);
            jsonObject.put(DebugLog.decodeString(""), price);
            jsonObject.put(DebugLog.decodeString(""), winNoticeUrl);
            jsonObject.put(DebugLog.decodeString(""), loseNoticeUrl);
            jsonObject.put(DebugLog.decodeString(""), sourceId);
            jsonObject.put(DebugLog.decodeString(""), networkFirmId);
            // Stored as 1 or 0, which fromJson turns back into a boolean by checking optInt == 1.
            jsonObject.put(DebugLog.decodeString(""), isSuccess ? 1 : 0);
            jsonObject.put(DebugLog.decodeString(""), errorCode);
            jsonObject.put(DebugLog.decodeString(""), errorMsg);
            jsonObject.put(DebugLog.decodeString(""), createTime);
            jsonObject.put(DebugLog.decodeString(""), expireTime);
            jsonObject.put(DebugLog.decodeString(""), notified);
            jsonObject.put(DebugLog.decodeString(""), sceneId);
            jsonObject.put(DebugLog.decodeString(""), placementId);
            jsonObject.put(DebugLog.decodeString(""), displayNoticeUrl);
            jsonObject.put(DebugLog.decodeString(""), unitId);
            jsonObject.put(DebugLog.decodeString(""), exchangeRate);

            // The sub error code sits in its own nested object. fromJson reads it only when that
            // object exists.
            JSONObject subErrorObject = new JSONObject();
            subErrorObject.put(DebugLog.decodeString(""), subErrorCode);
            jsonObject.put(DebugLog.decodeString(""), subErrorObject);

            // The key is left out for a null or empty currency, so fromJson leaves currency unset.
            if (!TextUtils.isEmpty(currency)) {
                jsonObject.put(DebugLog.decodeString(""), currency);
            }

            jsonObject.put(DebugLog.decodeString(""), minPrice);
            jsonObject.put(DebugLog.decodeString(""), sourceName);
            jsonObject.put(DebugLog.decodeString(""), bidPrice);
            jsonObject.put(DebugLog.decodeString(""), extraData);
            jsonObject.put(DebugLog.decodeString(""), useType);
            jsonObject.put(DebugLog.decodeString(""), sortPrice);
        } catch (Throwable ignored) {
        }

        return jsonObject.toString();
    }

    /**
     * Orders by sort price, highest first: returns -1 when this offer's price is greater and 1 in
     * every other case. A zero sortPrice is replaced by BidManager's cached sort price for the
     * same placement and unit. Example: 2.5 against 1.0 gives -1, so a sort puts this offer first.
     */
    @Override
    public final int compareTo(Object adOffer) {

        // Any other type makes the cast throw ClassCastException. Null passes the cast and gets
        // -1.
        BidOffer newAdOffer = (BidOffer) adOffer;
        if (newAdOffer == null) {
            return -1;
        }

        double currentSortPrice = sortPrice;

        if (currentSortPrice == 0) {
            currentSortPrice = BidManager.getInstance().getCachedSortPrice(placementId, unitId);
        }

        double newAdOfferSortPrice = newAdOffer.sortPrice;

        if (newAdOfferSortPrice == 0) {
            newAdOfferSortPrice = BidManager.getInstance().getCachedSortPrice(newAdOffer.placementId, newAdOffer.unitId);
        }

        if (currentSortPrice > newAdOfferSortPrice) {
            return -1;
        }

        return 1;
    }


    /**
     * bidPrice is used as the reported win price. The displayed offer supplies the rank index and
     * ad id for the tracking request.
     */
    public final synchronized void notifyWin(AdOffer displayOffer) {
        sendWinNotice(displayOffer, bidPrice);
    }


    public final boolean isFree() {
        return this.price == 0;
    }

    /**
     * Runs at most once per object through the notified flag. It fills the win url, tells the
     * listener and may cache the bid. Example: price 2.0 with exchangeRate 7.0 gives originPrice
     * 14.0, written as "14.0", or "14" for networkFirmId 8 or 28.
     */
    private synchronized void sendWinNotice(AdOffer adOffer, double price) {

        if (this.notified) {
            return;
        }

        this.notified = true;

        double originPrice = price;

        if (this.exchangeRate > 0) {
            originPrice = this.exchangeRate * originPrice;
        }

        // The base class's sort price is scaled by the same rule as the win price.
        double sortPrice = 0;
        if (this.exchangeRate > 0) {
            sortPrice = getSortPrice() * this.exchangeRate;
        } else {
            sortPrice = getSortPrice();
        }


        if (TextUtils.isEmpty(winNoticeUrl) == false) {
            String url = winNoticeUrl.replace(winPricePlaceholder, formatPrice(originPrice));

            // For networkFirmId 28 the url is built again from winNoticeUrl, with the price token
            // replaced by the sort price.
            if (networkFirmId == 28) {
                url = (winNoticeUrl.replace(pricePlaceholder, formatPrice(sortPrice)));
            }

            // The tracking request needs a rank index and an ad id from adOffer. Without an
            // adOffer, no win url is sent.
            if (adOffer != null) {
                TrackingRequest trackingRequest = TrackingRequest.create(url, adOffer.getRankIndex(), adOffer.getAdId());
                trackingRequest.setListener(buildAdRequest(adOffer));
                trackingRequest.load(0, null);
            }
        }

        // The listener gets the sort price for networkFirmId 28 and originPrice otherwise. The
        // detailed state is reported only when a listener exists, and the listener is kept for a
        // later display notice.
        if (this.biddingNotice != null) {
            if (networkFirmId == 28) {
                this.biddingNotice.notifyBidWin(sortPrice);
            } else {
                this.biddingNotice.notifyBidWin(originPrice);
            }

            reportEvent(adOffer);
        }

        // Winning offers of level 3 or 7 are cached under unitId, unless markCacheDone was called
        // first.
        if (adOffer != null && (adOffer.getOfferLevel() == 3 || adOffer.getOfferLevel() == 7) && !this.cacheDone) {

            BidManager.getInstance().cacheBid(this.unitId, this);
        }
    }

    private void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    private void reportEvent(AdOffer adOffer) {
        ReportHelper.reportDetailedState(buildAdRequest(adOffer));
    }

    /**
     * Can be called any number of times. Example: displayPrice 1.5 with exchangeRate 2.0 sends 3.0
     * in the url and to the listener.
     */
    public final synchronized void notifyDisplay(boolean isWinner, double displayPrice, boolean isPriority) {
        double adjustedPrice = displayPrice;
        if (this.exchangeRate > 0.0d) {
            adjustedPrice *= this.exchangeRate;
        }

        if (isWinner) {
            // A winner prefers displayUrl and falls back to displayNoticeUrl when it is empty.
            String displayUrl = this.displayUrl;
            if (TextUtils.isEmpty(displayUrl)) {
                displayUrl = this.displayNoticeUrl;
            }

            if (!TextUtils.isEmpty(displayUrl)) {
                //将url中的表达式替换
                String url = displayUrl.replace(this.pricePlaceholder, formatPrice(adjustedPrice));
                sendNoticeUrl(url);
            }
        } else if (!TextUtils.isEmpty(this.displayNoticeUrl)) {
            // A loser always uses reason code 2 and only displayNoticeUrl, with both the price and
            // the reason tokens filled.
            String reasonText = getNoticeReason(isPriority, 2);
            //将url中的表达式替换
            String url = displayNoticeUrl.replace(this.pricePlaceholder, formatPrice(adjustedPrice)).replace(this.lossReasonPlaceholder, reasonText);
            sendNoticeUrl(url);
        }
        if (this.biddingNotice != null) {
            this.biddingNotice.notifyBidDisplay(isWinner, adjustedPrice);
            if (isWinner) {
                // Clearing the listener on a win means a later notifyLoss makes no listener call.
                // A loser keeps its listener.
                this.biddingNotice = null;
            }
        }
    }


    /**
     * Fire and forget: no listener is attached to the request.
     */
    private static void sendNoticeUrl(String url) {
        TrackingRequest.createSimple(url).load(0, null);
    }


    /**
     * Returns null when there is no offer. The record serves both as the tracking listener and as
     * the payload for ReportHelper, and it carries the values given to setCustomData,
     * setTrackingParams and setAdInfo.
     */
    private AdRequestRecord buildAdRequest(AdOffer adOffer) {
        if (adOffer == null) {
            return null;
        }

        AdRequestRecord adRequestRecord = new AdRequestRecord(adOffer.getRankIndex(), adOffer.getAdId());
        adRequestRecord.setCustomData(customData);
        adRequestRecord.setSourceType(toSourceType(adOffer));
        adRequestRecord.setPlacementId(placementId);
        adRequestRecord.setSecondaryTrackingValue(secondaryTrackingValue);
        adRequestRecord.setPrimaryTrackingValue(primaryTrackingValue);

        adRequestRecord.setAdsourceId(adsourceId);
        adRequestRecord.setAdsourceType(adsourceType);
        adRequestRecord.setAdsourceTag(adsourceTag);
        return adRequestRecord;
    }


    /**
     * Level 2 maps to 2, levels 5 and 6 to 3, and any other level to 1.
     */
    private static int toSourceType(AdOffer adOffer) {
        if (adOffer == null) {
            return 0;
        }
        int level = adOffer.getOfferLevel();
        if (level != 2) {
            if (level != 5 && level != 6) {
                return 1;
            }
            return 3;
        }
        return 2;
    }


    /**
     * Cache cleanup happens first. Then the notified guard, the price adjustment, rate reporting,
     * the listener callback and the loss url follow in that order.
     */
    public final synchronized void notifyLoss(LossParams lossParams, boolean clearCache) {
        boolean isPriority;
        int rankIndex;
        BaseBid baseBid;
        int reason = lossParams.reason;
        double price = lossParams.price;
        AdOffer winOffer = lossParams.winOffer;
        AdInfo2 adInfo = lossParams.adInfo;
        AdOffer lossOffer = lossParams.lossOffer;
        // Without both offers nothing happens, and notified stays false, so a later call can still
        // report.
        if (lossOffer == null || winOffer == null) {
            return;
        }
        isPriority = lossOffer.isPriority();
        rankIndex = lossOffer.getRankIndex();
        // The cached bid is looked up through the winning offer and compared with this offer's
        // token below.
        baseBid = BidManager.getInstance().getCachedBid(winOffer);


        // This block runs even when a notice was already sent, because it sits before the notified
        // check.
        if (clearCache) {
            // The cache for this unit is cleared and reset only when the cached bid carries this
            // offer's token.
            if (baseBid != null && TextUtils.equals(baseBid.token, this.token)) {
                BidManager.getInstance().removeCachedBid(this.unitId);
                BidManager.getInstance().resetBidState(this.unitId);
            }

            // A winner of level 3 or 7 starts an async cache of this offer's token.
            if (winOffer.getOfferLevel() == 3 || winOffer.getOfferLevel() == 7) {
                CacheManager.getInstance().cacheAsync(InitManager.getInstance().getContext(), this.token);
            }
        }
        if (this.notified) {
            return;
        }
        this.notified = true;

        // A loss price equal to this bid's sort price is raised by one cent
        double raisedPrice = price;
        // Example: sort price 1.20 and loss price 1.20 give 1.21. raisedPrice reaches lossPrice
        // only when exchangeRate is not positive. With a positive rate, lossPrice is price times
        // the rate.
        if (price == getSortPrice()) {
            raisedPrice += 0.01d;
        }


        String url = this.loseNoticeUrl;
        String reasonText = this.getNoticeReason(isPriority, reason);
        double lossPrice = raisedPrice;
        // Rate info is reported with the unadjusted price before the reason check, so it goes out
        // even when no notice follows.
        ReportHelper.reportRateInfo(adInfo, winOffer, price, reasonText);
        if (this.exchangeRate > 0.0d) {
            lossPrice = price * this.exchangeRate;
        }
        // A reason text matching one fixed value ends the method here. notified is already set by
        // then, so neither the listener nor the loss url is used.
        if (reasonText.equals(DebugLog.decodeString(""))) {
            return;
        }
        if (this.biddingNotice != null) {
            HashMap<String, Object> hashMap = new HashMap<>(3);
            // Only networkFirmId 8 puts the loss code in the listener's map. For other ids the map
            // is empty.
            if (this.networkFirmId == 8) {
                hashMap.put(DebugLog.decodeString(""), getLossCode(isPriority, rankIndex));
            }
            this.biddingNotice.notifyBidLoss(reasonText, lossPrice, hashMap);
            // The listener is cleared so no later call reaches it again.
            this.biddingNotice = null;
        }
        if (!TextUtils.isEmpty(url)) {
            // The price and reason tokens are filled first. The loss token then gets the loss code
            // for id 8, one of two fixed values for id 29 depending on whether rankIndex equals
            // networkFirmId, and an empty string for any other id.
            String lossUrl = url.replace(this.pricePlaceholder, formatPrice(lossPrice)).replace(this.lossReasonPlaceholder, reasonText);
            String replaced;
            if (this.networkFirmId == 8) {
                replaced = lossUrl.replace(this.lossPlaceholder, String.valueOf(getLossCode(isPriority, rankIndex)));
            } else if (this.networkFirmId == 29) {
                replaced = lossUrl.replace(this.lossPlaceholder, this.networkFirmId == rankIndex ? DebugLog.decodeString("") : DebugLog.decodeString(""));
            } else {
                replaced = lossUrl.replace(this.lossPlaceholder, "");
            }
            // Only networkFirmId 6 also has its currency token filled, with USD.
            if (this.networkFirmId == 6) {
                lossUrl = replaced.replace(this.currencyPlaceholder, ATAdConst.CURRENCY.USD.toString());
            } else {
                lossUrl = replaced;
            }

            sendNoticeUrl(lossUrl);
        }
    }

    /**
     * When rankIndex equals networkFirmId the result is 4 with priority and 1 without. Otherwise
     * it is 3 when rankIndex is 67 or this id is 35, and 2 in all other cases. Example: rankIndex
     * 8, networkFirmId 8, not priority gives 1.
     */
    private int getLossCode(boolean isPriority, int rankIndex) {
        int priorityCode;
        if (rankIndex == this.networkFirmId) {
            priorityCode = 4;
            if (isPriority) {
                return priorityCode;
            }
            return 1;
        } else if (rankIndex != 67 && this.networkFirmId != 35) {
            return 2;
        } else {
            return 3;
        }
    }

    // Some networks expect an integer price in their notice urls
    private String formatPrice(double price) {
        if (this.networkFirmId == 8 || this.networkFirmId == 28) {
            // The cast truncates, so 3.99 becomes "3". The other path keeps the decimal, so 3.0
            // becomes "3.0".
            return String.valueOf((int) price);
        }

        return String.valueOf(price);
    }

    /**
     * Reason 3 wins for every network. Ids 8 and 29 then choose by reason == 1, id 34 defers to
     * getNoticeText (which picks by reason == 2), and every other id chooses by isPriority.
     */
    private String getNoticeReason(boolean isPriority, int reason) {
        if (reason == 3) {
            return DebugLog.decodeString("");
        } else if (this.networkFirmId == 8) {
            if (reason == 1) {
                return DebugLog.decodeString("");
            }
            return DebugLog.decodeString("");
        } else if (this.networkFirmId == 29) {
            if (reason == 1) {
                return DebugLog.decodeString("");
            }
            return DebugLog.decodeString("");
        } else if (this.networkFirmId != 34) {
            return isPriority ? DebugLog.decodeString("") : DebugLog.decodeString("");
        } else {
            return getNoticeText(reason);
        }
    }

    /**
     * Returns null when the text is not valid JSON or anything else throws. Missing string keys
     * become "" and missing int or long keys become 0.
     */
    public static BidOffer fromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            boolean isSuccess = jsonObject.optInt(DebugLog.decodeString("")) == 1;
            String token = jsonObject.optString(DebugLog.decodeString(""));
            // The price is 0 when the key is absent.
            double price = jsonObject.has(DebugLog.decodeString("")) ?
                    jsonObject.optDouble(DebugLog.decodeString("")) : 0.0d;
            String winUrl = jsonObject.optString(DebugLog.decodeString(""));
            String lossUrl = jsonObject.optString(DebugLog.decodeString(""));
            String displayNotice = jsonObject.optString(DebugLog.decodeString(""));
            String message = jsonObject.optString(DebugLog.decodeString(""));

            BidOffer adOffer = new BidOffer(isSuccess, price, token, winUrl, lossUrl, displayNotice, message);

            adOffer.bidId = jsonObject.optString(DebugLog.decodeString(""));
            adOffer.sourceId = jsonObject.optString(DebugLog.decodeString(""));
            adOffer.networkFirmId = jsonObject.optInt(DebugLog.decodeString(""));
            adOffer.errorCode = jsonObject.optInt(DebugLog.decodeString(""));
            adOffer.createTime = jsonObject.optLong(DebugLog.decodeString(""));
            adOffer.expireTime = jsonObject.optLong(DebugLog.decodeString(""));
            adOffer.notified = jsonObject.optBoolean(DebugLog.decodeString(""));
            adOffer.sceneId = jsonObject.optString(DebugLog.decodeString(""));
            adOffer.placementId = jsonObject.optString(DebugLog.decodeString(""));
            adOffer.displayUrl = jsonObject.optString(DebugLog.decodeString(""));
            adOffer.unitId = jsonObject.optString(DebugLog.decodeString(""));
            // With no default given, a missing key yields NaN, which fails the exchangeRate > 0
            // checks, so prices stay unscaled.
            adOffer.exchangeRate = jsonObject.optDouble(DebugLog.decodeString(""));
            if (jsonObject.has(DebugLog.decodeString(""))) {
                adOffer.currency = jsonObject.optString(DebugLog.decodeString(""));
            }

            JSONObject subErrorObject = jsonObject.optJSONObject(DebugLog.decodeString(""));
            if (subErrorObject != null) {
                adOffer.subErrorCode = subErrorObject.optInt(DebugLog.decodeString(""));
            }

            if (jsonObject.has(DebugLog.decodeString(""))) {
                adOffer.minPrice = jsonObject.optDouble(DebugLog.decodeString(""), 0);
            }

            adOffer.sourceName = jsonObject.optString(DebugLog.decodeString(""));

            if (jsonObject.has(DebugLog.decodeString(""))) {
                adOffer.bidPrice = jsonObject.optDouble(DebugLog.decodeString(""), 0);
            }

            adOffer.extraData = jsonObject.optString(DebugLog.decodeString(""), "");
            // A missing useType defaults to 1.
            adOffer.useType = jsonObject.optInt(DebugLog.decodeString(""), 1);

            // A missing sortPrice falls back to price, and a missing originPrice falls back to
            // sortPrice. Example: a record holding only price 1.5 ends with all three equal to
            // 1.5.
            if (jsonObject.has(DebugLog.decodeString(""))) {
                adOffer.sortPrice = jsonObject.optDouble(DebugLog.decodeString(""), 0);
            } else {
                adOffer.sortPrice = adOffer.price;
            }

            if (jsonObject.has(DebugLog.decodeString(""))) {
                adOffer.originPrice = jsonObject.optDouble(DebugLog.decodeString(""));
            } else {
                adOffer.originPrice = adOffer.sortPrice;
            }
            return adOffer;
        } catch (Throwable ignored) {

        }
        return null;
    }

    private int compareSortPrice(BidOffer adOffer) {
        if (adOffer == null) {
            return -1;
        }

        double currentSortPrice = this.sortPrice;

        if (currentSortPrice == 0) {
            currentSortPrice = BidManager.getInstance().getCachedSortPrice(this.placementId, this.unitId);
        }

        double newAdOfferSortPrice = adOffer.sortPrice;

        if (newAdOfferSortPrice == 0) {
            newAdOfferSortPrice = BidManager.getInstance().getCachedSortPrice(adOffer.placementId, adOffer.unitId);
        }

        if (currentSortPrice > newAdOfferSortPrice) {
            return -1;
        }

        return 1;
    }


    private static String getNoticeText(int reason) {
        String text = DebugLog.decodeString("");
        if (reason != 2) {
            return text;
        }
        return DebugLog.decodeString("");
    }


    private static String normalizeCurrency(int networkFirmId, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return networkFirmId == 34 ? value.replace(DebugLog.decodeString(""), ATAdConst.CURRENCY.USD.toString()) : value;
    }


    private void sendUrlReport(String url, AdOffer adOffer) {
        if (adOffer == null) {
            return;
        }
        TrackingRequest trackingRequest = TrackingRequest.create(url, adOffer.getRankIndex(), adOffer.getAdId());
        trackingRequest.setListener(buildAdRequest(adOffer));
        trackingRequest.load(0, null);
    }

    /**
     * A null map changes nothing. A key that is missing from the map stores "".
     */
    public final void setTrackingParams(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        this.primaryTrackingValue = getMapString(map, DebugLog.decodeString(""));
        this.secondaryTrackingValue = getMapString(map, DebugLog.decodeString(""));
    }

    /**
     * The numeric source type and id are stored as strings for buildAdRequest.
     */
    public final void setAdInfo(AdInfo2 adInfo) {
        if (adInfo == null) {
            return;
        }

        this.adsourceType = String.valueOf(adInfo.getAdsourceType());
        this.adsourceId = String.valueOf(adInfo.getAdsourceId());
        this.adsourceTag = adInfo.getAdsourceTag();
    }

    /**
     * Any non-null value is stored through toString(). Null becomes "".
     */
    private static String getMapString(Map<String, Object> map, String key) {
        Object value = map.get(key);
        if (value instanceof String) {
            return value.toString();
        } else if (value != null) {
            return value.toString();
        } else {
            return "";
        }
    }


    /**
     * Copied into each AdRequestRecord that buildAdRequest creates.
     */
    public final void setCustomData(String customData) {
        this.customData = customData;
    }
}
