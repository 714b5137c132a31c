/*
 * Records one bidding round: an id, a time, and lists of won and failed items, each kept in
 * descending price order. toJson serializes it, and fromJson rebuilds it from that JSON and
 * re-sorts the parsed lists. Each item built from an AdOffer gets its price from the bid offer in
 * BidManager. Every instance method is synchronized on the result, so these calls do not
 * interleave on one object.
 */
package com.anythink.core.common.bidding;

import decoding.StringDecoder2;

import android.text.TextUtils;

import com.anythink.core.bid.BidManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BidResult {

    public static final String KEY_ID = StringDecoder2.decodeString("");
    public static final String KEY_TIME = StringDecoder2.decodeString("");
    public static final String KEY_ITEMS = StringDecoder2.decodeString("");
    public static final String KEY_FAILED = StringDecoder2.decodeString("");
    public static final String KEY_NAME = StringDecoder2.decodeString("");
    public static final String KEY_PRICE = StringDecoder2.decodeString("");
    public static final String KEY_RANK = StringDecoder2.decodeString("");
    public static final String KEY_SOURCE = StringDecoder2.decodeString("");
    public static final String KEY_EXTRA = StringDecoder2.decodeString("");

    public String bidId;

    public long bidTime;

    /**
     * Kept in descending price order by addBidItem. The capacity of 3 is only an initial size; the
     * list grows as needed.
     */
    public List<BidItem> bidItems = new ArrayList<BidItem>(3);

    public List<BidItem> failedItems = new ArrayList<BidItem>(3);

    private synchronized long getBidTime() {
        return bidTime;
    }

    public static final class BidItem {
        public String name;

        public double price;

        public int rank;

        public String extra;

        public int source;

        public BidItem() {
        }

        /**
         * Price: if BidManager has a bid offer, bidding offers use its minPrice and priority
         * offers use its price, and any other offer keeps 0.0. With no bid offer, the AdOffer's
         * own price is used. rank holds the network firm id.
         */
        public BidItem(AdOffer adOffer) {
            this.name = adOffer.getAdId();

            BidOffer offer = BidManager.getInstance().getBidOffer(adOffer);
            if (offer != null) {
                if (adOffer.isBidding()) {
                    this.price = offer.minPrice;
                } else if (adOffer.isPriority()) {
                    this.price = offer.price;
                }
            } else {
                this.price = adOffer.getPrice();
            }

            this.rank = adOffer.getNetworkFirmId();

            int offerLevel = adOffer.getOfferLevel();
            // Maps the offer level to source: levels 0 and 8 give 1, levels 1, 4 and 7 give 2,
            // level 2 gives 3, and level 3 gives 4. Any other level leaves source at 0.
            switch (offerLevel) {
                case AdSlotInfo.TYPE_NONE:
                    source = 1;
                    break;
                case AdSlotInfo.TYPE_NORMAL:
                    source = 2;
                    break;
                case AdSlotInfo.TYPE_BIDDING:
                    source = 3;
                    break;
                case AdSlotInfo.TYPE_WATERFALL:
                    source = 4;
                    break;
                case AdSlotInfo.TYPE_HEADER:
                case 7:
                    source = 2;
                    break;
                case AdSlotInfo.TYPE_LIMIT:
                    source = 1;
                    break;
                default:
            }

            // Firm id 35 forces source 2, overriding the level mapping above.
            if (35 == adOffer.getNetworkFirmId()) {
                source = 2;
            }

            // Falls back to an empty string when BidManager returned no bid offer.
            this.extra = offer != null ? offer.placementId : "";
        }

        /**
         * Writes the five fields. A failing put is caught, and the object is returned with
         * whatever keys were written.
         */
        public synchronized JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder2.decodeString(""), name);
                object.put(StringDecoder2.decodeString(""), price);
                object.put(StringDecoder2.decodeString(""), rank);
                object.put(StringDecoder2.decodeString(""), source);
                object.put(StringDecoder2.decodeString(""), extra);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return object;
        }
    }

    public synchronized JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_ID, bidId);
            object.put(KEY_TIME, bidTime);
            object.put(KEY_ITEMS, getBidItemsJson());
            object.put(KEY_FAILED, getFailedItemsJson());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return object;
    }

    public synchronized void setBidId(String bidId) {
        this.bidId = bidId;
    }

    public synchronized void setBidTime(long bidTime) {
        this.bidTime = bidTime;
    }

    private synchronized void setFailedItems(List<BidItem> items) {
        failedItems = items;
    }

    public synchronized String getBidId() {
        return bidId;
    }

    private synchronized void setBidItems(List<BidItem> items) {
        bidItems = items;
    }

    private synchronized JSONArray getBidItemsJson() {
        return itemsToJson(bidItems);
    }

    /**
     * A null list gives an empty array. An item whose toJson throws is skipped, and the rest are
     * still added.
     */
    private synchronized JSONArray itemsToJson(List<BidItem> bidItems) {
        JSONArray array = new JSONArray();
        if (bidItems != null) {
            for (BidItem bidItem : bidItems) {
                try {
                    array.put(bidItem.toJson());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        return array;
    }

    private synchronized JSONArray getFailedItemsJson() {
        return itemsToJson(failedItems);
    }

    /**
     * Null or empty input gives an empty list. getString, getDouble and getInt throw when a key is
     * missing, and the outer catch ends parsing there. Example: three entries where the second
     * lacks a price give a list holding only the first, and the sort is skipped.
     */
    private synchronized List<BidItem> parseItems(String items) {
        List<BidItem> bidItems = new ArrayList<BidItem>();

        try {
            if (!TextUtils.isEmpty(items)) {
                JSONArray array = new JSONArray(items);

                int count = array.length();
                for (int i = 0; i < count; i++) {
                    BidItem bidItem = new BidItem();

                    String single = array.optString(i);
                    JSONObject singleObj = new JSONObject(single);

                    bidItem.name = singleObj.getString(KEY_NAME);
                    bidItem.price = singleObj.getDouble(KEY_PRICE);
                    bidItem.rank = singleObj.getInt(KEY_RANK);

                    bidItem.source = singleObj.getInt(KEY_SOURCE);

                    if (singleObj.has(KEY_EXTRA)) {
                        bidItem.extra = singleObj.getString(KEY_EXTRA);
                    }

                    bidItems.add(bidItem);
                }

                // Sorts by descending price. Collections.sort is stable, so equal prices keep
                // their input order.
                Collections.sort(bidItems, new Comparator<BidItem>() {

                    @Override
                    public int compare(BidItem o1, BidItem o2) {
                        double p1 = o1.price;
                        double p2 = o2.price;

                        if (p1 > p2) {
                            return -1;
                        } else if (p1 == p2) {
                            return 0;
                        } else {
                            return 1;
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return bidItems;
    }

    public synchronized void addBidItem(BidItem bidItem) {
        insertSorted(bidItems, bidItem);
    }

    public synchronized void addFailedItem(BidItem bidItem) {
        insertSorted(failedItems, bidItem);
    }

    /**
     * Inserts before the first item with a strictly lower price, so a new item goes after existing
     * items of equal price. Example: adding 3 to [5, 3] gives [5, 3, 3], and adding 4 gives [5, 4,
     * 3]. A null item is ignored.
     */
    private synchronized void insertSorted(List<BidItem> bidItems, BidItem bidItem) {
        if (bidItem == null) {
            return;
        }

        if (bidItems.size() == 0) {
            bidItems.add(bidItem);
            return;
        }

        int insertIndex = -1;
        for (int i = 0; i < bidItems.size(); i++) {
            BidItem item = bidItems.get(i);

            if (bidItem.price > item.price) {
                insertIndex = i;
                break;
            }
        }

        if (insertIndex != -1) {
            bidItems.add(insertIndex, bidItem);
        } else {
            bidItems.add(bidItem);
        }
    }

    /**
     * Errors are caught, so a partly filled result can come back. If reading the failed list
     * throws, failedItems keeps its initial empty list. The item lists are read as strings and
     * re-parsed by parseItems.
     */
    public static BidResult fromJson(String json) {
        BidResult bidResult = new BidResult();
        try {
            JSONObject object = new JSONObject(json);
            bidResult.setBidId(object.getString(KEY_ID));
            bidResult.setBidTime(object.getLong(KEY_TIME));

            bidResult.setBidItems(bidResult.parseItems(object.getString(KEY_ITEMS)));
            bidResult.setFailedItems(bidResult.parseItems(object.getString(KEY_FAILED)));
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return bidResult;
    }
}
