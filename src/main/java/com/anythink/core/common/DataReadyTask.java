/*
 * Continues a load on the TaskExecutor once the placement config has arrived. Under the manager's
 * monitor it stores the config's load timeout and fills the tracking record from the config. It
 * then either fails the load, when the config's load count limit written as a string differs from
 * the task's unit id, or passes everything to doLoad.
 */
package com.anythink.core.common;

import app.sync2.DebugLog;

import android.text.TextUtils;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.report.ReportHelper;
import com.anythink.core.common.stats.AdInfoUtils;
import com.anythink.core.common.stats.SystemUtil;

final class DataReadyTask implements Runnable {
    public final LoadCallback callback;
    public final PlacementConfig config;

    public DataReadyTask(LoadCallback loadCallback, PlacementConfig placementConfig) {

        callback = loadCallback;
        this.config = placementConfig;
    }

    @Override
    public final void run() {
        // Uses the same monitor as LoadTask, so the checks and the load do not interleave with
        // another load of the same manager.
        synchronized (callback.task.manager) {

            AdLoadManager.setTimeout(callback.task.manager, config.getLoadTimeoutMs());
            AdInfoUtils.fillFromPlacement(callback.info, config);
            // Example: a limit of 3 and a unit id of "5" fail the load with an error whose message
            // carries both formatted values.
            if (!TextUtils.equals(String.valueOf(config.getLoadCountLimit()), callback.task.unitId)) {
                AdError adError = ErrorCode.getErrorCode(DebugLog.decodeString(""), "", DebugLog.decodeString("") + SystemUtil.formatKey(callback.task.unitId) + DebugLog.decodeString("") + SystemUtil.formatKey(String.valueOf(config.getLoadCountLimit())));
                callback.task.manager.notifyLoadFail(adError);
                callback.info.setLoadingFlag(false);
                ReportHelper.reportError(callback.info, adError);
                // Unlike failWithError, this path skips event 10; the notification still starts
                // the cool-down.
                callback.task.manager.isLoading = false;
                return;
            }

            AdLoadManager.doLoadStatic(callback.task.manager, callback.context, callback.task.placementKey, callback.unitId, config, callback.info, callback.task.requestContext);
        }
    }
}
