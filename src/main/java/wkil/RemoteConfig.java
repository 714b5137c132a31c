package wkil;

import kotlin.jvm.internal.Intrinsics;

import logging.Log2;

import app.sync2.DebugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfig {
    public final ArrayList<BindTargetContinuation> entries;
    public final String subtitle;
    public final String summary;
    public final String title;

    static {
        Log2.log("", "", "");
    }

    public RemoteConfig(JSONObject map) throws JSONException {
        DebugLog.decodeString("");
        
        String title = map.getString(DebugLog.decodeString(""));
        Intrinsics.checkNotNull(title, DebugLog.decodeString(""));
        this.title = title;
        
        String subtitle = map.optString(DebugLog.decodeString(""));
        Intrinsics.checkNotNull(subtitle, DebugLog.decodeString(""));
        this.subtitle = subtitle;
        
        String summary = map.optString(DebugLog.decodeString(""), DebugLog.decodeString(""));
        Intrinsics.checkNotNull(summary, DebugLog.decodeString(""));
        this.summary = summary;
        
        ArrayList entries = new ArrayList();
        JSONArray list = map.optJSONArray(DebugLog.decodeString(""));
        if (list != null) {
            int length = list.length();
            if (length > 0) {
                int index = 0;
                do {
                    int nextIndex = index + 1;
                    JSONObject obj = list.getJSONObject(index);
                    Intrinsics.checkNotNull(obj, DebugLog.decodeString(""));
                    entries.add(new BindTargetContinuation(obj));
                    index = nextIndex;
                } while (index < length);
            }
        }
        this.entries = entries;
    }
}
