/*
 * Mutable counters for one request type: successes, failures, summed cost of successes, a retry
 * counter, per-code failure counts, and a flag set by any update. StatsReporter updates the fields
 * and serializes them through toJson for full figures or toSummaryJson for counts only.
 */
package com.bytedance.sdk.openadsdk.cache2;

import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class RequestStats {
    public AtomicInteger successCount = new AtomicInteger(0);
    public AtomicInteger failCount = new AtomicInteger(0);
    public AtomicLong totalCost = new AtomicLong(0);
    public AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Plain HashMap, unlike the atomic fields; keyed by response code and filled only by
     * StatsReporter.recordStat on failures.
     */
    public Map<Integer, Integer> codeCounts = new HashMap<>();
    public int type;
    public AtomicBoolean reported = new AtomicBoolean(false);

    public RequestStats(int type) {
        this.type = type;
    }

    public JSONObject toJson() {
        try {
            JSONObject jo = new JSONObject();
            jo.put(StringDecoder.decode(""), successCount.get());
            jo.put(StringDecoder.decode(""), failCount.get());
            jo.put(StringDecoder.decode(""), type);
            // Average cost uses integer division and is 0 without successes: 3 successes totalling
            // 250 ms give 83.
            jo.put(StringDecoder.decode(""), successCount.get() == 0 ? 0L : totalCost.get() / successCount.get());

            JSONObject codeCount = new JSONObject();
            if (codeCounts.size() > 0) {
                for (Map.Entry<Integer, Integer> entry : codeCounts.entrySet()) {
                    // JSON object keys must be strings, so each code is turned into text.
                    codeCount.put(entry.getKey() + "", entry.getValue());
                }
            }
            jo.put(StringDecoder.decode(""), codeCount);
            return jo;
        } catch (Exception e) {

        }
        // null is returned when JSON building fails; toSummaryJson does the same.
        return null;
    }

    public JSONObject toSummaryJson() {
        try {
            JSONObject jo = new JSONObject();
            jo.put(StringDecoder.decode(""), successCount.get());
            jo.put(StringDecoder.decode(""), failCount.get());
            jo.put(StringDecoder.decode(""), type);
            jo.put(StringDecoder.decode(""), retryCount.get());
            return jo;
        } catch (Exception e) {

        }
        return null;
    }
}
