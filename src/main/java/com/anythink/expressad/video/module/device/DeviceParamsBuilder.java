/*
 * Extends the shared request builder with device and SDK fields for outgoing report URLs.
 * addParams first lets the parent add its own fields, then appends the OS release, device and
 * system labels, display and device values and the SDK version. After that it initializes the
 * setting cache and prepares the SDK context. Only when a setting object exists does it append one
 * more encoded field.
 */
package com.anythink.expressad.video.module.device;

import Rq.lTqGMF_2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.anythink.expressad.cache2.SettingCache;
import com.anythink.expressad.foundation.common.net.http.RequestManager;
import com.anythink.expressad.foundation.common.net.http.RequestParams;
import com.anythink.expressad.foundation.context.SdkContext;
import com.anythink.expressad.foundation.util.Encoder;
import com.anythink.expressad.foundation.util.ThreadUtils;
import com.anythink.expressad.out.SdkInfo;

import org.json.JSONObject;

public final class DeviceParamsBuilder extends RequestManager {

    public DeviceParamsBuilder(Context context) {
        super(context);
    }

    @Override
    public final void addParams(String unitId, RequestParams params){
        // The parent fields go in first, so the fields below follow them in the parameter set.
        super.addParams(unitId, params);
        params.add(lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x(""));
        params.add(lTqGMF_2.MYTYb1x(""), Build.VERSION.RELEASE);
        params.add(lTqGMF_2.MYTYb1x(""), ThreadUtils.getDeviceLabel(appContext));
        params.add(lTqGMF_2.MYTYb1x(""), ThreadUtils.getSystemLabel(appContext));
        params.add(lTqGMF_2.MYTYb1x(""), "" + ThreadUtils.getDisplayValue(appContext));
        params.add(lTqGMF_2.MYTYb1x(""), "" + ThreadUtils.getDeviceValue(appContext));
        params.add(lTqGMF_2.MYTYb1x(""), "");
        params.add(lTqGMF_2.MYTYb1x(""), SdkInfo.SDK_VERSION);

        // The cache must be initialized and the context prepared before getSetting is read, or the
        // check below could see no setting.
        SettingCache.init();
        SdkContext.getInstance().prepare();
        if (SettingCache.getSetting() != null) {
            try {
                JSONObject setTingObject = new JSONObject();
                // A new empty JSONObject always serializes to the two-character text {}, so this
                // string is never empty and the encoded form is what decides whether the field is
                // added.
                String dataStr = setTingObject.toString();
                if (!TextUtils.isEmpty(dataStr)) {
                    String encryptdataStr = Encoder.encode(dataStr);
                    if (!TextUtils.isEmpty(encryptdataStr)) {
                        params.add(lTqGMF_2.MYTYb1x(""), encryptdataStr);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
