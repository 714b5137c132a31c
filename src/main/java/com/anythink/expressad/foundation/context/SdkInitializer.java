/*
 * Starts the SDK from a host-supplied map and Context and pushes the results into the shared
 * SdkContext. init keeps the application Context, runs startup and delayed thread setup, and reads
 * the app id and key from the map. It then writes them to SdkContext, rebuilds its config, copies
 * two stored preference values into AdConstants and initializes StorageInfo. Nothing happens for a
 * null ctx, and a null map stops the sequence before initialized is set. initSdk and applyConfig
 * repeat parts of this sequence using the fields already held.
 */
package com.anythink.expressad.foundation.context;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.foundation.common.AdConstants;
import com.anythink.expressad.foundation.common.startup.StartupHelper;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.foundation.util.StorageInfo;
import com.anythink.expressad.foundation.util.ThreadUtils;
import com.anythink.expressad.out.SdkInfo;

import java.util.Map;

public class SdkInitializer {

    public final int codeOne = 1;
    public final int codeTwo = 2;
    public final int codeThree = 3;
    public final int codeFour = 4;
    public final int codeFive = 5;
    public final int codeSix = 6;
    /**
     * Application Context set by init. initSdk dereferences it, so init with a non-null ctx must
     * come first.
     */
    private Context context;
    private int extraCount;
    private String extraName;
    private String appId = "";
    private String appKey = "";
    private static volatile SdkInitializer instance = null;
    private boolean initialized = false;
    private static final String TAG = DebugLog.decodeString("");

    private SdkInitializer() {
    }

    public static SdkInitializer getInstance() {
        if (instance == null) {
            synchronized (SdkInitializer.class) {
                if (instance == null) {
                    instance = new SdkInitializer();
                }
            }
        }
        return instance;
    }

    private void initSdk() {
        SdkContext.getInstance().setAppId(appId);
        SdkContext.getInstance().setAppKey(appKey);
        SdkContext.getInstance().initConfig();
        syncPreferences(context.getApplicationContext());
        StorageInfo.init(context);
        initialized = true;
    }

    /**
     * Same first three steps as initSdk without the preferences and storage steps, so it does not
     * need context.
     */
    private void applyConfig() {
        SdkContext.getInstance().setAppId(appId);
        SdkContext.getInstance().setAppKey(appKey);
        SdkContext.getInstance().initConfig();
    }

    public final void init(Map map, Context ctx) {
        if (ctx != null) {
            // Keeping the application Context rather than ctx means the singletons do not hold on
            // to a short-lived Context such as an Activity.
            context = ctx.getApplicationContext();
            SdkContext.getInstance().setContext(context);
            // Startup failures are swallowed so the remaining setup still runs.
            try {
                StartupHelper.init(context);
            } catch (Exception e) {
            }

            // ThreadUtils.init is deferred by 300 ms through InitManager. The runnable uses the
            // original ctx argument, not the stored application Context.
            InitManager.getInstance().runDelayed(new Runnable() {
                @Override
                public final void run() {
                    ThreadUtils.init(ctx);
                }
            }, 300L);
            if (map != null) {
                // When a key is missing the field keeps its previous value, which is "" at first.
                // A value that is not a String throws ClassCastException from the cast.
                if (map.containsKey(DebugLog.decodeString(""))) {
                    appId = (String) map.get(DebugLog.decodeString(""));
                }
                if (map.containsKey(DebugLog.decodeString(""))) {
                    appKey = (String) map.get(DebugLog.decodeString(""));
                }
                // The id and key are set before initConfig. initialized is set last, so it becomes
                // true only if every earlier step returned normally.
                SdkContext.getInstance().setAppId(appId);
                SdkContext.getInstance().setAppKey(appKey);
                SdkContext.getInstance().initConfig();
                syncPreferences(context.getApplicationContext());
                StorageInfo.init(context);
                initialized = true;
            }
        }
    }

    private static String getVendorKey() {
        return SdkInfo.VENDOR_KEY;
    }

    // Copies the stored values into AdConstants only when neither has been set yet.
    private static void syncPreferences(Context context) {
        // Both values start as "", so a missing preferences file or entry copies empty strings.
        String secondValue = "";
        try {
            String firstValue = "";
            SharedPreferences sharedPreferences = context.getSharedPreferences(DebugLog.decodeString(""), Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                String string = sharedPreferences.getString(DebugLog.decodeString(""), secondValue);
                secondValue = sharedPreferences.getString(DebugLog.decodeString(""), secondValue);
                firstValue = string;
            }
            // Because the checks are nested, a non-empty value in either field leaves both
            // unchanged. For example, emptyCo "" with emptyCp "x" changes nothing.
            if (TextUtils.isEmpty(AdConstants.emptyCo)) {
                if (TextUtils.isEmpty(AdConstants.emptyCp)) {
                    AdConstants.emptyCo = firstValue;
                    AdConstants.emptyCp = secondValue;
                }
            }
        } catch (Throwable th) {
            // Any Throwable is only logged, so a preferences failure never aborts init.
            DebugLogger.logErrorThrowable(TAG, th.getMessage(), th);
        }
    }

    private static void noOp() {
    }
}
