/*
 * Static helpers that resolve files and directories in the ad cache, clear that cache, add SDK
 * version and device level data to a JSON report, and compute remaining playback time. The path
 * helpers combine the context from AppContextHolder, the sub-directory name from the CacheManager
 * singleton and the multi-process flag from MultiProConfig, so a name maps to one location only
 * while those three agree. No state is held; every method is static.
 */
package com.bytedance.sdk.openadsdk.component.cache;

import app.sync2.DebugLog;

import android.content.Context;

import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.component.CacheManager;
import com.bytedance.sdk.openadsdk.core.AdConfig;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.device.CacheDirHolder;
import com.bytedance.sdk.openadsdk.multipro.MultiProConfig;

import java.io.File;

import org.json.JSONObject;

import app.filecache.CacheDirManager;

// Cache file helpers
public class AdCacheUtils {

    public static File getCacheFile(String fileName) {
        // The path is built by joining strings with the platform separator onto the data directory
        // of the cache dir registered under index 0. The cast throws ClassCastException if that
        // entry is not a CacheDirManager.
        return new File(((CacheDirManager) CacheDirFactory.getICacheDir(0)).getDataDir() + File.separator + fileName);
    }

    public static File getCacheFileForName(String fileName) {
        final CacheManager cacheManager = CacheManager.getInstance(AppContextHolder.getContext());
        // Uses the same CacheManager sub-directory as getCacheDirPath, so files from here sit
        // under that directory for the same context and process mode.
        return getCacheFileIn(AppContextHolder.getContext(), cacheManager.getSubDirName(), fileName);
    }

    public static String getSdkName() {
        return CacheDirHolder.getCacheDir();
    }

    // Resolves a file in the given cache sub-directory
    public static File getCacheFileIn(Context context, String subDir, String fileName) {
        // The multi-process flag is read again on every call, so results follow its current value.
        return FileUtils.getCacheFile(context, MultiProConfig.isMultiProcess(), subDir, fileName);
    }

    public static void deleteFile(File fileToRemove) {
        // A null argument returns at once with no side effect.
        if (fileToRemove == null) {
            return;
        }
        try {
            // Any Throwable from the file call is swallowed, so callers get no signal of failure.
            FileUtils.touchFile(fileToRemove);
        } catch (Throwable e) {
            // ignored
        }
    }

    public static String getCacheDirPath() {
        return FileUtils.getCacheDirectory(AppContextHolder.getContext(), MultiProConfig.isMultiProcess(),
                CacheManager.getInstance(AppContextHolder.getContext()).getSubDirName())
                .getAbsolutePath();
    }

    public static void clearCache(Context context) {
        try {
            // Failures, including any while obtaining the CacheManager, are swallowed.
            CacheManager.getInstance(context).clear();
        } catch (Throwable e) {
            // ignored
        }
    }

    public static void appendDeviceInfo(JSONObject result, int metadataData) {
        try {
            String sdkName = AdConfig.getInstance().getSdkVersionName();
            int sdkCode = AdConfig.getInstance().getSdkVersionCode();

            // result must already hold this section object; otherwise getJSONObject throws
            // JSONException, which is caught and printed, leaving result unchanged.
            JSONObject section = result.getJSONObject(DebugLog.decodeString(""));
            JSONObject sdk = new JSONObject();
            sdk.put(DebugLog.decodeString(""), sdkName);
            // The version code is stored as a string, made by concatenating a prefix with the int.
            sdk.put(DebugLog.decodeString(""), DebugLog.decodeString("") + sdkCode);
            section.put(DebugLog.decodeString(""), sdk);
            
            JSONObject levelInfo = section.optJSONObject(DebugLog.decodeString(""));
            // The SDK object is replaced on every call, but the level object is added only when
            // absent, so a later call keeps the first level value.
            if (levelInfo == null) {
                levelInfo = new JSONObject();
                levelInfo.put(DebugLog.decodeString(""), AppContextHolder.getDeviceManager().getLevel(metadataData));
                section.put(DebugLog.decodeString(""), levelInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getRemainingTime(AdModel model, int countdown) {
        // No clamping: a countdown of 30 and a video duration of 12 gives 18, while a duration of
        // 40 gives -10.
        return countdown - model.getVideoDuration();
    }
}
