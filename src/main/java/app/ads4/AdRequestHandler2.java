/*
 * Turns a map of string parameters into a load on an AdSlot2, tracked in the AdRegistry that
 * zzt.zzy() returns. When a key string is given, it builds the key list and refuses a second load
 * for a slot already registered. It then sets optional size values, picks a LoadStrategy from a
 * count parameter and the shared LoadCounter, and starts a LoadEntry. Without a key, it reuses the
 * strategy already registered for the slot. Both paths then apply the same four optional integers
 * to the strategy.
 */
package app.ads4;

import com.google.android.gms.ads.internal.zzt;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdRequestHandler2 implements CommandHandler {

    /**
     * Returns null when the key is absent and when its value does not parse, and logs the key and
     * raw value in the second case. A key mapped to null also ends here, because
     * Integer.parseInt(null) throws NumberFormatException. A value that is not a String fails the
     * cast with ClassCastException, which is not caught.
     */
    public static final Integer parseIntParam(String key, Map params) {
        if (!params.containsKey(key)) {
            return null;
        }
        try {
            String value = (String) params.get(key);
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            String value = (String) params.get(key);
            AdLog.warn(StringTable.StringLookup.decodeString("") + key + StringTable.StringLookup.decodeString("") + value);
        }
        return null;
    }

    @Override
    public final void handleRequest(Object obj, Map params) {
        LoadStrategy handler;
        AdSlot2 adSlot = (AdSlot2) obj;
        // The log copy is a new JSONObject, so removing one entry from it before logging leaves
        // params unchanged.
        if (AdLog.isLoggable(3)) {
            JSONObject copy = new JSONObject(params);
            copy.remove(StringTable.StringLookup.decodeString(""));
            AdLog.debug(StringTable.StringLookup.decodeString("").concat(copy.toString()));
        }
        AdRegistry lifecycle = zzt.zzy();
        // When this key is present, the handler starts nothing: it checks the registry for the
        // slot, warns if the slot is not allowed, and returns on both branches.
        if (params.containsKey(StringTable.StringLookup.decodeString(""))) {
            if (!lifecycle.isAllowed(adSlot)) {
                AdLog.warn(StringTable.StringLookup.decodeString(""));
                return;
            }
            return;
        }
        String str = (String) params.get(StringTable.StringLookup.decodeString(""));
        Integer num = parseIntParam(StringTable.StringLookup.decodeString(""), params);
        Integer num2 = parseIntParam(StringTable.StringLookup.decodeString(""), params);
        Integer num3 = parseIntParam(StringTable.StringLookup.decodeString(""), params);
        AdConfig adConfig = new AdConfig((String) params.get(StringTable.StringLookup.decodeString("")));
        boolean keepAlive = adConfig.keepAlive;
        if (str == null) {
            // Reuse the strategy of the entry already registered for this slot
            Iterator<LoadEntry> it = lifecycle.iterator();
            while (true) {
                if (it.hasNext()) {
                    LoadEntry next = it.next();
                    // Slots are matched by identity (==), not by equals, and the first matching
                    // entry wins.
                    if (next.view == adSlot) {
                        handler = next.strategy;
                        break;
                    }
                } else {
                    handler = null;
                    break;
                }
            }
            if (handler == null) {
                AdLog.warn(StringTable.StringLookup.decodeString(""));
                return;
            }
        } else {
            // The key list defaults to the single key, and a JSON array parameter replaces it with
            // its elements. An empty array gives an empty list, not the fallback. Malformed JSON
            // is logged and falls back to the single key.
            String[] strArr2 = {str};
            String str2 = (String) params.get(StringTable.StringLookup.decodeString(""));
            if (str2 != null) {
                try {
                    JSONArray jSONArray = new JSONArray(str2);
                    String[] strArr3 = new String[jSONArray.length()];
                    for (int i = 0; i < jSONArray.length(); i++) {
                        strArr3[i] = jSONArray.getString(i);
                    }
                    strArr2 = strArr3;
                } catch (JSONException e) {
                    AdLog.warn(StringTable.StringLookup.decodeString("").concat(str2));
                    strArr2 = null;
                }
            }
            if (strArr2 == null) {
                strArr2 = new String[]{str};
            }
            // Refuse to start a second load for a slot that is already registered
            Iterator<LoadEntry> it2 = lifecycle.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    handler = null;
                    break;
                }
                LoadEntry next2 = it2.next();
                // With keepAlive off, any entry for this slot blocks the load. With keepAlive on,
                // only an entry registered under the same key blocks it, so one slot can hold
                // loads for several keys.
                if (next2.view == adSlot && (!keepAlive || str.equals(next2.key))) {
                    handler = next2.strategy;
                    break;
                }
            }
            if (handler != null) {
                AdLog.warn(StringTable.StringLookup.decodeString(""));
                return;
            } else if (adSlot.getConfig() == null) {
                AdLog.warn(StringTable.StringLookup.decodeString(""));
                return;
            } else {
                // A missing or unparseable count means 0, which selects CachedFileLoader below.
                Integer num4 = parseIntParam(StringTable.StringLookup.decodeString(""), params);
                if (num4 == null) {
                    num4 = 0;
                }
                if (num != null) {
                    adSlot.setWidth(num.intValue());
                }
                if (num2 != null) {
                    adSlot.setHeight(num2.intValue());
                }
                if (num3 != null) {
                    adSlot.setDepth(num3.intValue());
                }
                int intValue = num4.intValue();
                EmptyHolder holder = adSlot.getConfig().holder;
                // The strategy is chosen by count, then by LoadCounter.count against two adConfig
                // thresholds. With count 1, bannerWidth 3 and timeoutMs 10, a counter of 2 gives
                // MediaPreloader, 5 gives UrlBufferLoader and 12 gives UrlHandler.
                if (intValue <= 0) {
                    handler = new CachedFileLoader(adSlot);
                } else {
                    int i2 = LoadCounter.count.get();
                    if (i2 < adConfig.bannerWidth) {
                        handler = new MediaPreloader(adSlot, adConfig);
                    } else if (i2 < adConfig.timeoutMs) {
                        handler = new UrlBufferLoader(adSlot, adConfig);
                    } else {
                        handler = new UrlHandler(adSlot);
                    }
                }
                // The entry is started before the four optional settings below are applied, so the
                // strategy receives them only after start() has run.
                new LoadEntry(adSlot, handler, str, strArr2).start();
                Integer parseIntParam = parseIntParam(StringTable.StringLookup.decodeString(""), params);
                if (parseIntParam != null) {
                    handler.setPriority(parseIntParam);
                }
                Integer parseIntParam2 = parseIntParam(StringTable.StringLookup.decodeString(""), params);
                if (parseIntParam2 != null) {
                    handler.setRetries(parseIntParam2);
                }
                Integer parseIntParam3 = parseIntParam(StringTable.StringLookup.decodeString(""), params);
                if (parseIntParam3 != null) {
                    handler.setLimit(parseIntParam3);
                }
                Integer parseIntParam4 = parseIntParam(StringTable.StringLookup.decodeString(""), params);
                if (parseIntParam4 != null) {
                    handler.setTimeout(parseIntParam4);
                    return;
                }
                return;
            }
        }
        // On the reuse path, the same four optional settings go to the strategy found for the
        // slot, and nothing new is registered.
        Integer parseIntParam5 = parseIntParam(StringTable.StringLookup.decodeString(""), params);
        if (parseIntParam5 != null) {
            handler.setPriority(parseIntParam5);
        }
        Integer parseIntParam22 = parseIntParam(StringTable.StringLookup.decodeString(""), params);
        if (parseIntParam22 != null) {
            handler.setRetries(parseIntParam22);
        }
        Integer parseIntParam32 = parseIntParam(StringTable.StringLookup.decodeString(""), params);
        if (parseIntParam32 != null) {
            handler.setLimit(parseIntParam32);
        }
        Integer parseIntParam42 = parseIntParam(StringTable.StringLookup.decodeString(""), params);
        if (parseIntParam42 != null) {
            handler.setTimeout(parseIntParam42);
        }
    }
}
