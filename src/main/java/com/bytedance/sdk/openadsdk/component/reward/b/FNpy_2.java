package com.bytedance.sdk.openadsdk.component.reward.b;

import app.sync2.DebugLog;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

import com.bytedance.sdk.component.utils.t;

import org.apache.poi.util.HexDump;

/**
 * 控件查找与资源字符串解密工具类
 */
public final class FNpy_2 {

    /**
     * 根据 ID 字符串查找 View(自动解密 + R.id 获取)
     *
     * @param encodedId 资源 ID(加密后)
     * @param context   Activity
     * @param root      根布局
     * @return 对应的 View
     */
    public static View findView(String encodedId, Activity context, View root) {
        String realId = DebugLog.decodeString(encodedId);
        int resId = t.e(context, realId);
        return root.findViewById(resId);
    }

    /**
     * 依次追加十六进制数值、token 与解密后的后缀
     *
     * @param value         追加的数字
     * @param sb            填充的 StringBuffer
     * @param appendToken   追加 token
     * @param encodedSuffix 数值后方的固定字符
     */
    public static void appendHex(int value,
                                 StringBuffer sb,
                                 String appendToken,
                                 String encodedSuffix) {
        String selected = HexDump.shortToHex(value);
        sb.append(selected);
        sb.append(appendToken);
        sb.append(DebugLog.decodeString(encodedSuffix));
    }

    /**
     * 写入 long 值，并返回解密后的字符串
     */
    public static String putLongValue(long backupFirstTime,
                                      ContentValues cv,
                                      String tableAction,
                                      String idName) {
        cv.put(tableAction, backupFirstTime);
        return DebugLog.decodeString(idName);
    }
}
