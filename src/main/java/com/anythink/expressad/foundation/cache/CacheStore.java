/*
 * Holds per-unit lists of AdRecord objects in static maps, one map per type constant, and
 * serializes a unit's list to a JSON array string. addRecord and appendRecord build a record from
 * a Campaign's request-id notice and record value, choose the map through getTypeMap, and append
 * to the unit's list, creating the list on first use. When no type is given, getJsonArray and
 * findMapForKey search the maps in the fixed order A through G. Callers share these maps through
 * static fields, and nothing in this class synchronizes access to them.
 */
package com.anythink.expressad.foundation.cache;

import decoder.StringDecoder2;

import android.text.TextUtils;

import com.anythink.expressad.foundation.common.record.AdRecord;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheStore {
    /**
     * Type keys compared in getTypeMap; each one selects the map with the same letter.
     */
    public static final String TYPE_A = StringDecoder2.decodeString("");
    public static final String TYPE_B = StringDecoder2.decodeString("");
    public static final String TYPE_C = StringDecoder2.decodeString("");
    public static final String TYPE_D = StringDecoder2.decodeString("");
    public static final String TYPE_E = StringDecoder2.decodeString("");
    public static final String TYPE_F = StringDecoder2.decodeString("");
    public static final String TYPE_G = StringDecoder2.decodeString("");
    private static final String TAG = "";

    public static Map<String, Long> timestamps = new HashMap();
    public static Map<String, List<AdRecord>> typeListsI = new HashMap();
    public static Map<String, List<AdRecord>> typeListsA = new HashMap();
    public static Map<String, List<AdRecord>> typeListsB = new HashMap();
    public static Map<String, List<AdRecord>> typeListsC = new HashMap();
    public static Map<String, List<AdRecord>> typeListsD = new HashMap();
    public static Map<String, List<AdRecord>> typeListsE = new HashMap();
    public static Map<String, List<AdRecord>> typeListsF = new HashMap();
    public static Map<String, List<AdRecord>> typeListsG = new HashMap();

    // Keeps at most 20 records per unit id, dropping the oldest one.
    public static void addRecord(String unitId, Campaign campaign, String type) {
        // getTypeMap is called outside the try, so a null type throws NullPointerException to the
        // caller, while an unknown type yields null and the call does nothing.
        Map<String, List<AdRecord>> map = getTypeMap(type);
        if (campaign != null && map != null) {
            try {
                String requestIdNotice = campaign.getRequestIdNotice();
                // Campaigns without a request-id notice are not recorded.
                if (TextUtils.isEmpty(requestIdNotice))
                    return;

                AdRecord record = new AdRecord(campaign.getRequestIdNotice(), campaign.getRecordValue());
                if (map.containsKey(unitId)) {
                    List<AdRecord> recordList = map.get(unitId);
                    // The check is for exactly 20 before adding, so a full list drops index 0, the
                    // oldest record, and ends back at 20; appendRecord adds without this check.
                    if (recordList != null && recordList.size() == 20) {
                        recordList.remove(0);
                    }

                    if (recordList != null) {
                        recordList.add(record);
                    }
                } else {
                    List<AdRecord> recordList = new ArrayList<>();
                    recordList.add(record);
                    map.put(unitId, recordList);
                }
            } catch (Throwable e) {
                DebugLogger.logErrorThrowable(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Same as addRecord but with no cap on list length.
     */
    private static void appendRecord(String unitId, Campaign campaign, String type) {
        Map<String, List<AdRecord>> map = getTypeMap(type);
        if (campaign != null && map != null) {
            try {
                String requestIdNotice = campaign.getRequestIdNotice();
                if (TextUtils.isEmpty(requestIdNotice))
                    return;

                AdRecord record = new AdRecord(campaign.getRequestIdNotice(), campaign.getRecordValue());
                if (map.containsKey(unitId)) {
                    List<AdRecord> recordList = map.get(unitId);
                    if (recordList != null) {
                        recordList.add(record);
                    }
                } else {
                    List<AdRecord> recordList = new ArrayList<>();
                    recordList.add(record);
                    map.put(unitId, recordList);
                }
            } catch (Throwable e) {
                DebugLogger.logErrorThrowable(TAG, e.getMessage(), e);
            }
        }
    }

    private static Map<String, List<AdRecord>> getTypeMap(String type) {
        // type.equals needs a non-null type; the constants are checked in order and the first
        // match wins.
        if (type.equals(TYPE_A)) {
            return typeListsA;
        } else if (type.equals(TYPE_B)) {
            return typeListsB;
        } else if (type.equals(TYPE_C)) {
            return typeListsC;
        } else if (type.equals(TYPE_D)) {
            return typeListsD;
        } else if (type.equals(TYPE_E)) {
            return typeListsE;
        } else if (type.equals(TYPE_F)) {
            return typeListsF;
        } else if (type.equals(TYPE_G)) {
            return typeListsG;
        }
        return null;
    }

    private static String getJsonArray(String unitId, String type) {
        JSONArray jsonArray = new JSONArray();
        Map<String, List<AdRecord>> map = null;
        // With an empty type, the first of maps A to G that holds unitId is used, the same order
        // as findMapForKey.
        if (!TextUtils.isEmpty(type)) {
            map = getTypeMap(type);
        } else {
            if (typeListsA.containsKey(unitId)) {
                map = typeListsA;
            } else if (typeListsB.containsKey(unitId)) {
                map = typeListsB;
            } else if (typeListsC.containsKey(unitId)) {
                map = typeListsC;
            } else if (typeListsD.containsKey(unitId)) {
                map = typeListsD;
            } else if (typeListsE.containsKey(unitId)) {
                map = typeListsE;
            } else if (typeListsF.containsKey(unitId)) {
                map = typeListsF;
            } else if (typeListsG.containsKey(unitId)) {
                map = typeListsG;
            }
        }

        try {
            if (map != null) {
                // A blank unitId, or a unit with no list, yields an empty array, serialized as
                // "[]".
                if (StringUtils2.isNotBlank(unitId) && map.containsKey(unitId)) {
                    List<AdRecord> recordList = map.get(unitId);
                    if (recordList != null && recordList.size() > 0) {
                        for (int i = 0; i < recordList.size(); ++i) {
                            // Each record becomes one object holding its request-id notice and its
                            // value, in list order, oldest first.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(StringDecoder2.decodeString(""), recordList.get(i).getRequestIdNotice());
                            jsonObject.put(StringDecoder2.decodeString(""), recordList.get(i).getValue());
                            jsonArray.put(jsonObject);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure while filling the array is printed, and the entries added so far are still
            // returned.
            e.printStackTrace();
        }
        return jsonArray.toString();
    }

    /**
     * Clears each map passed, skipping null ones; any throwable is logged instead of propagated.
     */
    private static void clearMaps(Map... maps) {
        try {
            for (Map existingMap : maps) {
                if (existingMap != null) {
                    existingMap.clear();
                }
            }
        } catch (Throwable e) {
            DebugLogger.logErrorThrowable(TAG, e.getMessage(), e);
        }
    }

    /**
     * Returns the first map, in order A through G, whose keys contain key, or null when none does;
     * a unit id present in several maps resolves to the earliest.
     */
    private static Map<String, List<AdRecord>> findMapForKey(String key) {
        if (typeListsA.containsKey(key)) {
            return typeListsA;
        } else if (typeListsB.containsKey(key)) {
            return typeListsB;
        } else if (typeListsC.containsKey(key)) {
            return typeListsC;
        } else if (typeListsD.containsKey(key)) {
            return typeListsD;
        } else if (typeListsE.containsKey(key)) {
            return typeListsE;
        } else if (typeListsF.containsKey(key)) {
            return typeListsF;
        } else if (typeListsG.containsKey(key)) {
            return typeListsG;
        }
        return null;
    }
}
