/*
 * Holds one outgoing request: its id, url, extra parameters and settings, plus a state code and a
 * finished flag. buildParams flattens the id, url and extras into one string map.
 */
package com.ironsource.sdk.model;

import static app.sync2.DebugLog.decodeString;

import com.ironsource.sdk.settings.AdSettings2;

import java.util.HashMap;
import java.util.Map;

public final class RequestData {
    public Map<String, String> extraParams;
    public boolean finished;
    /**
     * Starts at -1, and the constructor does not change it.
     */
    public int retryCount = -1;
    public String requestId;
    public AdSettings2 settings;
    public int state;
    public String url;

    /**
     * Extras are added last, so an extra with the same key as the id or url entry overwrites it.
     * Null extras are skipped.
     */
    public final Map<String, String> buildParams() {
        HashMap hashMap = new HashMap();
        hashMap.put(decodeString(""), this.requestId);
        hashMap.put(decodeString(""), this.url);
        Map<String, String> map = this.extraParams;
        if (map != null) {
            hashMap.putAll(map);
        }
        return hashMap;
    }

    public RequestData(String str, String str2, Map<String, String> map, AdSettings2 adSettings2) {
        this.requestId = str;
        this.url = str2;
        this.extraParams = map;
        this.settings = adSettings2;
        this.state = 0;
        this.finished = false;
    }

    /**
     * Writes to state are serialized on this object.
     */
    public final synchronized void setState(int i) {
        this.state = i;
    }
}
