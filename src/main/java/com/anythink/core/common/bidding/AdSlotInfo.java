/*
 * Abstract base describing one slot's load attempt: request, placement, network, load counters,
 * sequence, status and source type. toJson turns it into a report object and also reads the
 * session id and a per-placement cached value from the InitManager singleton. getResultCode maps
 * the source type to one of five result strings, or to a fallback string.
 */
package com.anythink.core.common.bidding;

import decoding.StringDecoder2;

import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;

import org.json.JSONObject;

public abstract class AdSlotInfo {

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    public static final int RESULT_EXPIRED = 3;
    public static final int RESULT_TIMEOUT = 4;
    public static final int RESULT_NO_FILL = 5;
    public static final int RESULT_ERROR = 6;
    public static final int RESULT_LOADING = 7;
    public static final int RESULT_READY = 8;
    public static final int RESULT_CLOSED = 10;

    public static final String KEY = StringDecoder2.decodeString("");

    public static final String CODE_0 = StringDecoder2.decodeString("");
    public static final String CODE_1 = StringDecoder2.decodeString("");
    public static final String CODE_2 = StringDecoder2.decodeString("");
    public static final String CODE_3 = StringDecoder2.decodeString("");
    public static final String CODE_4 = StringDecoder2.decodeString("");

    public static final int TYPE_NONE = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_BIDDING = 2;
    public static final int TYPE_WATERFALL = 3;
    public static final int TYPE_HEADER = 4;
    public static final int TYPE_BACKUP = 5;
    public static final int TYPE_LIMIT = 8;

    public String requestId;

    public int loadState;

    public int loadCount;

    /**
     * -1 means no sequence was set, and toJson then leaves the key out.
     */
    public int sequence = -1;

    public String networkName;

    public String placementId;

    public int status;

    public String sourceType;

    /**
     * The type argument is written first. Any exception is caught and the object built so far is
     * returned. A non-numeric sourceType makes Integer.parseInt throw. Example: sourceType "abc"
     * leaves only the type, placement and request keys in the result.
     */
    public JSONObject toJson(int type) {
        JSONObject itemJson = new JSONObject();
        try {
            itemJson.put(StringDecoder2.decodeString(""), type);
            itemJson.put(StringDecoder2.decodeString(""), placementId);
            itemJson.put(StringDecoder2.decodeString(""), requestId);
            if (!TextUtils.isEmpty(sourceType)) {
                itemJson.put(StringDecoder2.decodeString(""), Integer.parseInt(sourceType));
            }
            itemJson.put(StringDecoder2.decodeString(""), InitManager.getInstance().getSessionId());

            // Looked up by placementId and written only when it is non-empty.
            String cacheInfo = InitManager.getInstance().getCachedValue(placementId);
            if (!TextUtils.isEmpty(cacheInfo)) {
                itemJson.put(StringDecoder2.decodeString(""), cacheInfo);
            }

            if (sequence != -1) {
                itemJson.put(StringDecoder2.decodeString(""), sequence);
            }

            // The load count, load state and status are reported only when status is 1.
            if (status == 1) {
                itemJson.put(StringDecoder2.decodeString(""), loadCount);
                itemJson.put(StringDecoder2.decodeString(""), loadState);
                itemJson.put(StringDecoder2.decodeString(""), status);
            }

            itemJson.put(StringDecoder2.decodeString(""), networkName);
            // These come from this object's own fields and are separate from the InitManager
            // session id written above.
            itemJson.put(StringDecoder2.decodeString(""), extraInfo);
            itemJson.put(StringDecoder2.decodeString(""), sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemJson;
    }

    private int getStatus() {
        return status;
    }

    private int getLoadState() {
        return loadState;
    }

    /**
     * sourceType must be non-null, because its hashCode is read first. The first switch uses the
     * hash to narrow the choice, then equals confirms the match against the CODE_ constant,
     * leaving -1 for anything else.
     */
    public final String getResultCode() {
        String sourceType = this.sourceType;
        int index;
        // the hash codes are those of the one-character strings "0" to "4"
        switch (sourceType.hashCode()) {
            case 48:
                index = sourceType.equals(CODE_0) ? 0 : -1;
                break;
            case 49:
                index = sourceType.equals(CODE_1) ? 1 : -1;
                break;
            case 50:
                index = sourceType.equals(CODE_2) ? 2 : -1;
                break;
            case 51:
                index = sourceType.equals(CODE_3) ? 3 : -1;
                break;
            case 52:
                index = sourceType.equals(CODE_4) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indexes 0 to 4 each pick their own result string; -1 falls through to the fallback
        // string below.
        switch (index) {
            case 0:
                return StringDecoder2.decodeString("");
            case 1:
                return StringDecoder2.decodeString("");
            case 2:
                return StringDecoder2.decodeString("");
            case 3:
                return StringDecoder2.decodeString("");
            case 4:
                return StringDecoder2.decodeString("");
        }
        return StringDecoder2.decodeString("");
    }

    public String tokenValue;
    public int rank;
    public int priority;

    private void setTokenValue(String tokenValue) {
        this.tokenValue = tokenValue;
    }

    private void setRank(int rank) {
        this.rank = rank;
    }

    private void setPriority(int priority) {
        this.priority = priority;
    }

    private String getTokenValue() {
        return tokenValue;
    }

    private int getPriority() {
        return priority;
    }

    private int getRank() {
        return rank;
    }

    private String extraInfo;

    private String sessionId;

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    public final String getSessionId() {
        return sessionId;
    }

    /**
     * Sets loadState to 1; toJson reports it only while status is 1.
     */
    public final void markLoaded() {
        loadState = 1;
    }

    public final int getLoadCount() {
        return loadCount;
    }

    public String sourceTag;

    public final String getSourceTag() {
        return sourceTag;
    }

    public final int getSequence() {
        return sequence;
    }

    public final String getNetworkName() {
        return networkName;
    }

    public final String getPlacementId() {
        return placementId;
    }

    public final String getRequestId() {
        return requestId;
    }

    public final String getSourceType() {
        return sourceType;
    }

    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public final void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public final void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public final void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
