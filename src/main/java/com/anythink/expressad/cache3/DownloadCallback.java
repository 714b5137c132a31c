/*
 * Handles the response of a resource download started by ResourceCache. A non-empty body is stored
 * in memory on the given cache and written to a file on a background thread. The requested URL is
 * then recorded in preferences.
 */
package com.anythink.expressad.cache3;

import android.text.TextUtils;

import com.anythink.expressad.foundation.common.net.callback.ResponseCallback;
import com.anythink.expressad.foundation.storage.prefs.PrefsStore;

import strings.Constants;

final class DownloadCallback extends ResponseCallback {
    public final ResourceCache resourceCache;
    public final String url;

    @Override
    public final void onResponse (String response) {
        // An empty or null response is ignored, so nothing is cached or recorded and a later call
        // can try again.
        if (!TextUtils.isEmpty(response)) {
            ResourceCache.setCachedValue(resourceCache, response);
            ResourceCache.startSaveThread(resourceCache, response);
            PrefsStore.getInstance().putString(Constants.decode(""),
                    url);
        }
    }

    @Override
    public final void onFinish () {
    }

    public DownloadCallback(ResourceCache resourceCache, String url) {
        this.resourceCache = resourceCache;
        this.url = url;
    }
}
