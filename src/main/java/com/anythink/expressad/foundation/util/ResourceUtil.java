/*
 * Resolves resource IDs and Resources for the host app. getIdentifier2 takes the package from
 * SdkContext, falls back to the context's package name, and returns INVALID_ID (-1) when no
 * package is found, the context is null or a lookup throws. The class also holds decoded string
 * constants and a getResources that returns null on failure.
 */
package com.anythink.expressad.foundation.util;

import reporting.Reporter;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.res.Resources;

import com.anythink.expressad.foundation.context.SdkContext;

/**
 * 资源工具类<br/>
 * 作用：取得资源ID
 */
public final class ResourceUtil {

    /**
     * 资源ID 无效
     */
    public static final int INVALID_ID = -1;

    private static final String TAG = DebugLog.decodeString("");

    public static final String DEFAULT_PATH = DebugLog.decodeString("");
    public static final String DEFAULT_TYPE = DebugLog.decodeString("");

    public static final String DEFAULT_NAME = DebugLog.decodeString("");

    public static final String DEFAULT_KEY = DebugLog.decodeString("");
    public static final String DEFAULT_TAG = DebugLog.decodeString("");

    public static final String DEFAULT_SCHEME = DebugLog.decodeString("");
    public static final String DEFAULT_DEF_TYPE = DebugLog.decodeString("");


    /**
     * 取得 宿主App 资源
     */
    public static Resources getResources(Context context) {
        // Returns null when the context is null or getResources throws, so callers must check the
        // result.
        try {
            if (null != context)
                return context.getResources();
        } catch (Exception exce) {
            DebugLogger.logError(TAG, DebugLog.decodeString("") + exce.getMessage());
        }
        return null;
    }


    /**
     * 获取资源Id
     * <p>
     *
     * @param context 运行App的 上下文
     * @param resName 资源名字
     * @return 资源Id 取得失败返回 INVALID_ID
     */
    public static int getIdentifier2(Context context, String resName, String resType) {
        try {
            String defPackage = "";
            try {
                defPackage = SdkContext.getInstance().getPackageName();
            } catch (Exception e) {
                // An exception from SdkContext is logged and leaves defPackage empty, so the
                // context's package is used instead.
                DebugLogger.logError(TAG, DebugLog.decodeString("") + resName);
            }
            if (StringUtils2.isBlank(defPackage) && null != context) {
                defPackage = context.getPackageName();
            }
            if (StringUtils2.isBlank(defPackage)) {
                return INVALID_ID;
            }

            // With a null context the result stays -1. getIdentifier returns 0 when no resource
            // matches, so callers see 0 for a missing name and -1 for the other failures.
            int ct = INVALID_ID;
            /** 获取ID */
            if (null != context)
                ct = context.getResources().getIdentifier(resName, resType, defPackage);

            return ct;
        } catch (Exception exce) {
            // Any exception is reported through Reporter with the resource name and TAG, and then
            // INVALID_ID is returned.
            Reporter.reportError(resName, DebugLog.decodeString(""), TAG);
            return INVALID_ID;
        }
    }

}
