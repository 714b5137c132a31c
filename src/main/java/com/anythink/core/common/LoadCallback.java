/*
 * Receives AdCache's config callbacks for one LoadTask and holds the record, context, device key
 * and ad name that task prepared. A fresh config is passed to a DataReadyTask and a late one to a
 * LateLoadTask, both on the TaskExecutor. An error fails the load with state code 5 through the
 * reporting failure path.
 */
package com.anythink.core.common;

import app.sync2.DebugLog;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.cache.AdCache;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.bidding.AdInfo2;
import com.anythink.core.common.config.CommonConstants;
import com.anythink.core.common.stats.NetworkLogUtil;
import com.anythink.core.common.stats.SystemUtil;
import com.anythink.core.common.task.TaskExecutor;

import org.json.JSONObject;

final class LoadCallback implements AdCache.LoadListener {

    public final LoadTask task;
    public final AdInfo2 info;
    public final Context context;
    public final String unitId;
    public final String adName;

    public LoadCallback(LoadTask p, AdInfo2 info, Context context, String unitGroupUnitId, String adName) {
        this.task = p;
        this.info = info;
        this.context = context;
        this.unitId = unitGroupUnitId;
        this.adName = adName;
    }

    @Override
    public final void onAdLoaded(PlacementConfig config) {
        TaskExecutor.getInstance().post(new DataReadyTask(this, config));
    }

    @Override
    public final void onAdLoadedLate(PlacementConfig config) {
        // A late config with a different ad name means the earlier loaded ad no longer matches, so
        // loadState is reset to 0 to turn off LoadTask's cached-ad shortcut.
        if (!TextUtils.equals(adName, config.getAdName())) {
            task.manager.loadState = 0;
        }
        TaskExecutor.getInstance().post(new LateLoadTask(this, config));
    }

    @Override
    public final void onError(AdError adError) {
        CommonConstants.UrlConfig uploadConfig = null;
        String uploadUrl = uploadConfig.urlUpload;

        String placementKey = task.placementKey;
        String formatError = SystemUtil.formatKey(task.unitId);
        String errorMsg = adError.printStackTrace();
        // The diagnostic payload is built and logged only when network-log debugging is on; any
        // failure while building it is ignored.
        if (ATSDK.isNetworkLogDebug()) {
            try {
                JSONObject payload = new JSONObject();
                payload.put(DebugLog.decodeString(""), uploadConfig.urlBackup);
                payload.put(DebugLog.decodeString(""), uploadUrl);
                payload.put(DebugLog.decodeString(""), placementKey);
                payload.put(DebugLog.decodeString(""), formatError);
                payload.put(DebugLog.decodeString(""), errorMsg);
                NetworkLogUtil.logText(DebugLog.decodeString(""), payload.toString(), TextUtils.equals(uploadConfig.urlUpload, uploadUrl));
            } catch (Throwable ignored) {
            }
        }
        // The failure reaches listeners as a new error built from the platform code and message of
        // the callback error.
        AdError originError = ErrorCode.getErrorCode(DebugLog.decodeString(""), adError.getPlatformCode(), adError.getPlatformMSG());
        info.setStateCode(5);
        // failLoad always reports, and it clears isLoading through the shared failure path.
        AdLoadManager.failLoad(task.manager, info, originError);
    }
}
