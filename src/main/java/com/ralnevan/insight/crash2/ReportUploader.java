/*
 * Fetches the upload configuration and retries on a timer until it succeeds or the retry budget
 * runs out. start sets a budget of 40 and posts retryTask. retryTask calls doUpload when the
 * network is up and reposts itself while the budget is positive. In the main process doUpload
 * fetches the config and applies it through RuntimeState; in other processes it checks the cached
 * config. Success sets the budget to zero, which stops the retries.
 */
package com.ralnevan.insight.crash2;

import strings.StringDecoder;

import com.ralnevan.insight.AppContext;
import com.ralnevan.insight.entity.ConfigRequest;
import com.ralnevan.insight.runtime.BackgroundExecutor;
import com.ralnevan.insight.runtime.RuntimeState;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.util2.LogUtils;
import com.ralnevan.insight.util2.NetworkUtils;
import com.ralnevan.insight.util2.ProcessInfoUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportUploader {

    /**
     * Retry budget shared by retryTask and doUpload; the task stops reposting once it is zero or
     * below.
     */
    private static int retryCount = 0;
    private static Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                uploadNow();
            }
            // Main-process retries run every 15 seconds and others every 60. An offline run leaves
            // the budget untouched, so the task keeps reposting until the network returns.
            if (getRetryCount() > 0) {
                TaskExecutor executor;
                if (ProcessInfoUtils.isMainProcess(AppContext.getContext())) {
                    executor = BackgroundExecutor.getInstance();
                    executor.postDelayed(getRetryTask(), 15000L);
                } else {
                    executor = BackgroundExecutor.getInstance();
                    executor.postDelayed(getRetryTask(), 60000L);
                }
            }
        }
    };

    public static void start() {
        retryCount = 40;

        BackgroundExecutor.getInstance().post(retryTask);
    }

    public static void tryUpload() {
      if (!UploadCache.isLoaded()) {
        UploadCache.load();
      }
      if (NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
        // Skips the request when the cached config does not need an update.
        if (!UploadCache.needsUpdate(false)) {
          return;
        }
        doUpload();
      }
    }

    public static boolean isUploadBlocked() {
        return false;
    }

    public static void reset() {
    }

    public static void uploadNow() {
        doUpload();
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static Runnable getRetryTask() {
        return retryTask;
    }

    private static byte[] fetchConfig() {

        byte[] resp = null;
        try {
            resp = InsightFlags.request(AppContext.getConfig().getConfigUrl(), null,
                    ConfigRequest.create().toString().getBytes());
        } catch (Throwable e) {
            LogUtils.logError(e);
        }
        return resp;
    }

    /**
     * Synchronized on the class, so the timer task and direct callers never run a fetch at the
     * same time.
     */
    private static synchronized void doUpload() {
        if (retryCount > 0) {
            retryCount--;
        }
        LogUtils.logDebug(StringDecoder.decode(""));
        if (ProcessInfoUtils.isMainProcess(AppContext.getContext())) {
            JSONArray array = null;
            try {
                byte[] resp = fetchConfig();
                if (resp != null) {
                    JSONObject json = new JSONObject(new String(resp));
                    array = json.optJSONArray(StringDecoder.decode(""));
                }
            } catch (Throwable e) {
                LogUtils.logException(StringDecoder.decode(""), e);
            }
            LogUtils.logDebug(StringDecoder.decode("") +
                    array);
            if (array == null) {
                // A failed fetch costs 11 from the budget in total. Example: 40 becomes 29, then
                // 18, 7 and -4, so the task stops after four failed fetches.
                retryCount -= 10;
                return;
            }
            RuntimeState.applyConfig(array, true);
        } else {
            UploadCache.load();
            // Non-main processes do not fetch; without a valid cached config, only one is taken
            // from the budget.
            if (!UploadCache.hasValidConfig()) {
                return;
            }
        }
        retryCount = 0;
    }
}
