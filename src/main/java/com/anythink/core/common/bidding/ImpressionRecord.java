/*
 * Adds a timestamp to the JSON of the slot it records.
 */
package com.anythink.core.common.bidding;

import decoding.StringDecoder2;

import org.json.JSONObject;

public final class ImpressionRecord extends BaseInfo {

    public AdSlotInfo slotInfo;

    public long timestamp;

    public int position;

    @Override
    public final JSONObject toJson() {
        // slotInfo must be set before this call; position is passed as toJson's type argument.
        JSONObject json = this.slotInfo.toJson(this.position);
        if (json == null) {
            return null;
        }
        try {
            json.put(StringDecoder2.decodeString(""), this.timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
