/*
 * Collects string parameters for an event in a concurrent map and hands refresh work to the
 * dispatcher's executor. addInfo() always records the ad id. It records the title only when the
 * title flag is on and the title is non-empty.
 */
package app.ads4;

import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.concurrent.ConcurrentHashMap;

public final class EventDispatcher5 {
    public final ConfigBuilder5 dispatcher;
    public final ConcurrentHashMap params;

    public final void scheduleRefresh() {
        this.dispatcher.executor.execute(new DispatchRunnable(this, 2));
    }

    public final void addInfo(AdItem item) {
        String adId = item.adId;
        // ConcurrentHashMap rejects null values, so a null adId throws NullPointerException here.
        this.params.put(StringDecoder.DebugLog.decodeString("wtTU"), adId);
        final var titleFlag = AdFlags.titleParamFlag;
        if (((Boolean) zzba.zzc().get(titleFlag)).booleanValue()) {
            String decodeString = StringDecoder.DebugLog.decodeString("09zP");
            String title = item.title;
            if (!TextUtils.isEmpty(title)) {
                this.params.put(decodeString, title);
            }
        }
    }

    public EventDispatcher5(ConfigBuilder5 configBuilder5) {
        this.dispatcher = configBuilder5;
        this.params = new ConcurrentHashMap();
    }

    public final void put(String str, String str2) {
        this.params.put(str, str2);
    }
}
