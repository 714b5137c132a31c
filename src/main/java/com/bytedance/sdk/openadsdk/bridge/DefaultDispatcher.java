/*
 * Supplies the dispatcher that DispatcherFactory hands out, plus a helper that asks it through
 * action 1 for a replacement request URL and extra headers, falling back to the given URL whenever
 * a step yields nothing.
 */
package com.bytedance.sdk.openadsdk.bridge;

import Rq.lTqGMF_2;

import android.text.TextUtils;

import com.bytedance.sdk.component.download.cache.BaseRequest;
import com.bytedance.sdk.openadsdk.device.UrlAppender;

import java.util.Map;
import java.util.Set;

public final class DefaultDispatcher extends BaseDispatcher {
    /**
     * Read by DispatcherFactory; stays null until assigned, so lookups then fail.
     */
    public static Dispatcher instance;

    @Override
    public String getTag() {
        return lTqGMF_2.MYTYb1x("");
    }

    /**
     * Lets the dispatcher replace the url and add headers to the request.
     */
    public static String applyHeaders(BaseRequest baseRequest, String str) {
        Dispatcher dispatcher;
        // Continues only when isFeatureDisabled() returns true and a dispatcher exists.
        if (!UrlAppender.isFeatureDisabled()
                || (dispatcher = DispatcherFactory.getDispatcher(lTqGMF_2.MYTYb1x(""))) == null) {
            return str;
        }
        Map map = (Map) dispatcher.call(1, str);
        if (map == null) {
            return str;
        }
        String str2 = (String) map.get(lTqGMF_2.MYTYb1x(""));
        // An empty or absent replacement keeps the original URL.
        String str3 = TextUtils.isEmpty(str2) ? str : str2;
        Map map2 = (Map) map.get(lTqGMF_2.MYTYb1x(""));
        if (map2 != null) {
            for (String str4 : (Set<String>) map2.keySet()) {
                baseRequest.addHeader(str4, (String) map2.get(str4));
            }
        }
        return str3;
    }

}
