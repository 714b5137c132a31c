/*
 * Reports which intents the device can handle. A list string from the event map is split into
 * entries, and each entry is split into a URI and an optional action. Each pair is checked with
 * PackageManager.resolveActivity, and the per-entry booleans are sent back through the provider as
 * one event.
 */
package app.ads4;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.util.zze;

import java.util.HashMap;
import java.util.Map;

public final class PackageResolveHandler implements EventHandler {
    public static final PackageResolveHandler INSTANCE = new PackageResolveHandler();

    @Override
    public final void onEvent(Object obj, Map map) {
        ContextProvider2 provider = (ContextProvider2) obj;
        OverlayCloseHandler closeHandleMgr = OverlayRegistry.handler;
        String str = (String) map.get(StringTable.StringLookup.decodeString(""));
        // Missing or empty input only logs a warning, and no reply event is sent.
        if (TextUtils.isEmpty(str)) {
            AdLog.logWarning(StringTable.StringLookup.decodeString(""));
            return;
        }
        String[] split = str.split(StringTable.StringLookup.decodeString(""));
        HashMap hashMap = new HashMap();
        Context context = provider.getContext();
        PackageManager packageManager = context.getPackageManager();
        for (String str2 : split) {
            // A limit of 2 keeps any further delimiters inside the action part.
            String[] split2 = str2.split(StringTable.StringLookup.decodeString(""), 2);
            String trim = split2[0].trim();
            String trim2 = split2.length > 1 ? split2[1].trim() : StringTable.StringLookup.decodeString("");
            Uri parse = Uri.parse(trim);
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the
            // default category count.
            Boolean bool = packageManager.resolveActivity(new Intent(trim2, parse), 65536) != null;
            // Results are keyed by the raw entry, so duplicate entries collapse into one result.
            hashMap.put(str2, bool);
            zze.zza(StringTable.StringLookup.decodeString("") + str2 + StringTable.StringLookup.decodeString("") + bool);
        }
        ((AdEventListener2) provider).dispatchEvent(StringTable.StringLookup.decodeString(""), hashMap);
    }
}
