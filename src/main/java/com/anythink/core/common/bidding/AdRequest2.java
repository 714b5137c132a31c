/*
 * Holds the state of one ad request and derives adjusted copies of it for later stages. copy()
 * moves most fields into a fresh instance with a new offer list, and each public with* method
 * calls it and then sets a few fields of its own. withBidParams also builds a JSON bidding payload
 * from the candidate offers, per-id counters read through CacheManager and a list of integer ids.
 * Copies are given the same context, map, list and config references as the source, so a change
 * made to one of those objects through a copy is seen by the source as well.
 */
package com.anythink.core.common.bidding;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATBidRequestInfo;
import com.anythink.core.cache.PlacementSetting;
import com.anythink.core.common.AdRequestContext;
import com.anythink.core.common.db.CacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdRequest2 {

    public Context context;
    public long startTime;

    public String adSceneId;
    public String placementKey;

    public String sessionId;
    public String unitId;
    public Map<String, Object> extras;
    public int requestType;
    public boolean sorted;
    public long expireTime;
    public PlacementSetting config;
    public AdRequestContext paramBuilder;
    /**
     * Starts at 2 and is passed unchanged into every copy.
     */
    public int level = 2;
    /**
     * A negative value is never carried into a copy; copy() replaces it with 10000.
     */
    public long timeoutMs;

    public AdInfo2 strategy;
    public List<AdOffer> offers;

    public double price;
    public AdOffer winner;

    public BidResult responseInfo;


    public String extra;
    public JSONObject bidParams;
    public List<AdOffer> bidOffers;
    public List<AdOffer> candidates;
    public Boolean isPreload;


    /**
     * Shared base of the with* methods; it leaves extra, bidParams, candidates, isPreload and
     * responseInfo null, so each caller sets the ones it needs.
     */
    private AdRequest2 copy(List<AdOffer> offers){
        AdRequest2 request2 = new AdRequest2();
        request2.context = context;
        request2.startTime = startTime;
        request2.bidOffers = bidOffers;
        request2.paramBuilder = paramBuilder;
        // Example: timeoutMs of -1 gives 10000 in the copy, while 0 stays 0.
        if(timeoutMs < 0){
            request2.timeoutMs = 10000;
        }else {
            request2.timeoutMs = timeoutMs;
        }
        request2.unitId = unitId;
        request2.sessionId = sessionId;
        request2.requestType = requestType;
        request2.sorted = sorted;
        request2.adSceneId = adSceneId;
        request2.placementKey = placementKey;
        request2.offers = offers;
        request2.extras = extras;
        request2.expireTime = expireTime;
        request2.config = config;
        request2.strategy = strategy;
        request2.level = level;
        request2.winner = winner;
        request2.price = price;
        return request2;
    }

    public final AdRequest2 withOffers(List<AdOffer> offers){
        return copy(offers);
    }

    /**
     * candidates must not be null because size() is called on it; an empty list skips the whole
     * payload block, so the copy's candidates and bidParams stay null.
     */
    public final AdRequest2 withBidParams(List<AdOffer> offers, List<AdOffer> candidates, Boolean isPreload){
        AdRequest2 request2 = copy(offers);
        request2.extra = extra;
        if(candidates.size() > 0){
            //竞价请求参数
            request2.candidates = new ArrayList<>();
            request2.candidates.addAll(candidates);
            // The first candidate supplies the base common parameters for the whole payload.
            AdOffer firstOffer = candidates.get(0);
            List<Integer> auctionTokenList = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for(AdOffer offer : candidates){
                // Only offers at level 7 contribute; their ad id must parse as an int, and this
                // loop is outside the try, so a non-numeric id throws NumberFormatException out of
                // the method.
                if(offer.getOfferLevel() == 7){
                    auctionTokenList.add(Integer.parseInt(offer.getAdId()));
                    ids.add(offer.getAdId());
                }
            }
            JSONObject paramsJSONObject = new JSONObject();
            ATBidRequestInfo.fillBaseCommonParams(paramsJSONObject, String.valueOf(requestType), config, firstOffer);
            try {
                String requestTypeValue = String.valueOf(requestType);
                // The request type, as a string, chooses between adding user data taken from the
                // config's build params and adding the fixed value 2.
                if (requestTypeValue.equals(DebugLog.decode(""))) {
                    Object user_data = request2.config.buildParams(request2.sessionId, request2.unitId, firstOffer).get(DebugLog.decode(""));
                    // If the build params lack the entry, toString() throws here and the catch
                    // below skips the counter and id-list steps.
                    String userData = user_data.toString();
                    if (!TextUtils.isEmpty(userData)) {
                        paramsJSONObject.put(DebugLog.decode(""), userData);
                    }
                } else if (requestTypeValue.equals(DebugLog.decode(""))) {
                    paramsJSONObject.put(DebugLog.decode(""), 2);
                }

                // Counters are fetched for the level-7 ids only; each count is written only when
                // positive, so an id with result count 3 and seat count 0 appears in the result
                // object but not the seat object.
                List<CounterItem> cis = CacheManager.getInstance(context).getCounterItems(ids);
                if(cis.size() > 0){
                    JSONObject resultObject = new JSONObject();
                    JSONObject seatObject = new JSONObject();
                    for(CounterItem ci : cis){
                        if(ci.getResultCount() > 0){
                            resultObject.put(ci.getId(), ci.getResultCount());
                        }
                        if(ci.getSeatCount() > 0){
                            seatObject.put(ci.getId(), ci.getSeatCount());
                        }
                    }
                    // An object with no entries is left out of the payload.
                    if(resultObject.length() > 0){
                        paramsJSONObject.put(DebugLog.decode(""), resultObject);
                    }
                    if(seatObject.length() > 0){
                        paramsJSONObject.put(DebugLog.decode(""), seatObject);
                    }
                }
                // The list's toString form, for example ids "12" and "34" giving "[12, 34]", is
                // parsed back into a JSONArray of numbers.
                paramsJSONObject.put(DebugLog.decode(""), new JSONArray(auctionTokenList.toString()));
            }catch (Throwable e){
                e.printStackTrace();
            }
            // Assigned even after a caught failure, so bidParams may hold only the fields filled
            // before the error.
            request2.bidParams = paramsJSONObject;
        }
        // These two are set whether or not candidates was empty.
        request2.isPreload = isPreload;
        request2.responseInfo = responseInfo;
        return request2;
    }

    public final AdRequest2 withScene(List<AdOffer> offers){
        AdRequest2 request2 = copy(offers);
        // copy() has already set both fields from this request, so the copy keeps the same scene
        // id and start time.
        request2.adSceneId = adSceneId;
        request2.startTime = startTime;
        return request2;
    }

    public final AdRequest2 withPlacementKey(List<AdOffer> offers){
        AdRequest2 request2 = copy(offers);
        request2.placementKey = placementKey;
        return request2;
    }

}
