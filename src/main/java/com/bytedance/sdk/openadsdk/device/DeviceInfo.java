/*
 * Collects device, display, audio, battery, screen and settings readings into one JSON object, and
 * keeps several of them in static fields that broadcast receivers and a content observer update.
 * initDeviceInfo does the one-time work: it fetches the advertising ID and stores CPU, storage,
 * hardware and root readings through PrefsManager. It also seeds the ringer, volume and power-save
 * caches. getDeviceInfo then combines live system queries with those cached fields and stored
 * preferences. registerScreenReceiver, registerVolumeReceiver and registerSettingsObserver each
 * check a static flag that is set only after registration succeeds. Any cache read before
 * initDeviceInfo or before its receiver is registered returns its default, which is 0, or true for
 * screenOn.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.bytedance.JProtect;
import com.bytedance.sdk.component.executor2.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.utils.StorageUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.CoreHelper;
import com.bytedance.sdk.openadsdk.core.CoreValueProvider;
import com.bytedance.sdk.openadsdk.core.PrefsManager;
import com.bytedance.sdk.openadsdk.core.settings.SdkSettings;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.availability.ApiException;
import app.availability.UnsupportedException;

import app.ads.cache.AdConfigCache;

/**
 * 设备相关信息api,用于提供设备相关的信息
 */
public class DeviceInfo {
    /**
     * Holds the ringer state after updateRingerMode remaps it to 1, 2 or 0, not the raw
     * AudioManager value. It stays 0 until that method succeeds.
     */
    private static int ringerMode;

    /**
     * 最大音量
     */
    private static int maxVolume;

    /**
     * 当前音量百分比
     */
    private static int volumePercent;
    /**
     * Set from an int extra of a broadcast handled by VolumeReceiver, defaulting to 0 when the
     * extra is absent. getBatteryLevel reads it back unchanged.
     */
    private static int batteryLevel;
    /**
     * Holds 1 when power saving is on and 0 when off. It holds -1 when a vendor setting could not
     * be read. initDeviceInfo, the background refresh task and SettingsReceiver all write it.
     */
    private static int powerSaveMode;

    /**
     * 屏幕状态
     */
    private static volatile boolean screenOn = true;
    /**
     * 上次屏幕查询时间
     */
    private static long lastScreenCheckTime;
    /**
     * 屏幕状态广播监听
     */
    private static volatile boolean screenReceiverRegistered = false;

    /**
     * VolumeReceiver 是否已注册
     */
    private static volatile boolean volumeReceiverRegistered = false;
    private static volatile boolean ringerReceiverRegistered = false;

    /**
     * setting数据广播监听
     */
    private static volatile boolean settingsObserverRegistered = false;
    /**
     * 缓存值，默认设置为空字符串
     */
    public static String deviceId = "";

    /**
     * Stores the value as given, with no range check, and returns it so the call can be used
     * inline, as the refresh task does.
     */
    public static int setPowerSaveMode(int powerSaveMode) {
        DeviceInfo.powerSaveMode = powerSaveMode;
        return powerSaveMode;
    }

    /**
     * 获取deviceInfo
     *
     * @param context context
     * @return deviceInfo
     */
    public static JSONObject getDeviceInfo(Context context) {
        // Uses the DeviceUtils.getStoredValue branch for the value that is multiplied by 1024, not
        // the stored device id.
        return getDeviceInfo(context, false);
    }

    /**
     * 收集设备信息
     *
     * @param context     上下文
     * @param useDeviceId 为 true 时使用 DeviceUtils.getStoredDeviceId，否则使用 DeviceUtils.getStoredValue
     * @return JSONObject
     */
    @JProtect
    @Keep
    public static JSONObject getDeviceInfo(Context context, boolean useDeviceId) {
        // Every put sits inside one try block, so the first exception stops filling and the keys
        // added so far are what the caller gets.
        JSONObject json = new JSONObject();

        try {
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), getSecureSettingValue(context));
            addModelInfo(json);
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), getDeviceType(context));
            // A constant 1 is written on every call, whatever the device.
            json.put(DebugLog.decodeString(""), 1);
            DebugLog.decodeString("");
            // The string concatenation turns a null release into the text "null", so the key is
            // still written instead of being dropped by JSONObject.put.
            json.put(DebugLog.decodeString(""), "" + Build.VERSION.RELEASE);
            json.put(DebugLog.decodeString(""), Build.MANUFACTURER);
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), DeviceUtils.getNetworkTypeCode(context));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), DisplayUtils.getScreenWidth(context));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), DisplayUtils.getScreenHeight(context));
            // The core value is included only when the settings enable it, so this key can be
            // absent.
            if (AppContextHolder.getSettings().isCoreValueEnabled()) {
                DebugLog.decodeString("");
                json.put(DebugLog.decodeString(""), CoreValueProvider.getInstance().getValue());
            }
            SdkSettings settings = AppContextHolder.getSettings();
            DebugLog.decodeString("");
            if (settings.isEnabled(DebugLog.decodeString(""))) {
                DebugLog.decodeString("");
                // Wall-clock time minus time since boot gives the boot moment in epoch
                // milliseconds. For example, a clock of 5,000,000 and an elapsed time of 1,200,000
                // give "3800000". Both values are stored as strings.
                json.put(DebugLog.decodeString(""), (System.currentTimeMillis() - SystemClock.elapsedRealtime()) + "");
                DebugLog.decodeString("");
                json.put(DebugLog.decodeString(""), SystemClock.elapsedRealtime() + "");
            }

            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), CoreHelper.getDeviceMetric(context));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), DeviceInfo2.getSystemVersion());
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), CoreHelper.getDeviceStat(context));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), DeviceUtils.getTimeZoneOffsetString());
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), CoreHelper.getDeviceSetting());
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), CarrierInfo.getOperatorName());

            // Long.parseLong throws on a null or non-numeric stored value, which skips every key
            // after this one. A value of "2048" is stored as "2097152".
            String free = useDeviceId ? DeviceUtils.getStoredDeviceId(context) :
                    DeviceUtils.getStoredValue(context);
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), String.valueOf(Long.parseLong(free) * 1024L));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), getLanguageTag());
            String brightnessKey = DebugLog.decodeString("");
            float brightness = getScreenBrightness();
            DebugLog.decodeString("");
            // Multiplying by ten, taking the ceiling and dividing by ten rounds up to one decimal,
            // so 0.42 would become 0.5. The -1.0 marker for an unavailable brightness stays -1.0.
            json.put(brightnessKey, Math.ceil((double) (brightness * 10f)) / 10);
            DebugLog.decodeString("");
            // The value is inverted: 0 means the screen is on and 1 means it is off.
            json.put(DebugLog.decodeString(""), isScreenOn() ? 0 : 1);
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), CpuInfo.readPrefIntA(context));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), CpuInfo.readPrefIntB(context));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), CpuInfo.readPrefIntC(context));
            // The level is cast to int below, which truncates any fraction.
            BatteryInfo.BatteryState batteryState = BatteryInfo.getBatteryInfo();
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), (int) batteryState.level);
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), batteryState.status);
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), String.valueOf(DeviceUtils.getStoredLongThird(context)));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), String.valueOf(DeviceUtils.getStoredLongFirst(context)));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), String.valueOf(DeviceUtils.getStoredLongSecond(context)));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), DeviceUtils.getStoredIntValue(context));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), getAccessibilityState());
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            // Looks up an app resource by name through ResourceUtils and stores whatever that
            // lookup returns.
            json.put(DebugLog.decodeString(""), ResourceUtils.getResource(context, DebugLog.decodeString("")));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), getGlobalSettingFlag(context));
            DebugLog.decodeString("");
            // These readings come from the cached static fields and are not refreshed here. They
            // stay 0 until initDeviceInfo or the receivers have set them.
            json.put(DebugLog.decodeString(""), getNightMode(context));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), getBatteryLevel(context));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), getRingerMode(context));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), getDensity(context));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), getCurrentVolumePercent(context));
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), getPowerSaveMode(context));

            // MNC and MCC are each gated by their own settings flag, so either one may be missing.
            if (settings.isEnabled(DebugLog.decodeString(""))) {
                DebugLog.decodeString("");
                json.put(DebugLog.decodeString(""), CarrierInfo.getMnc());
            }

            DebugLog.decodeString("");
            if (settings.isEnabled(DebugLog.decodeString(""))) {
                DebugLog.decodeString("");
                json.put(DebugLog.decodeString(""), CarrierInfo.getMcc());
            }
        } catch (Exception ignored) {
        }

        // Never returns null, but the object may be partial or empty if a step threw.
        return json;
    }

    /**
     * 注册屏幕状态广播，并读取当前屏幕状态
     */
    @JProtect
    @Keep
    public static void registerScreenReceiver(Context context) {
        // The current power state is read before the receiver is registered, so screenOn is
        // correct even before the first broadcast arrives. The flag is set only after
        // registerReceiver succeeds, so a failed attempt is retried on the next call.
        if (!screenReceiverRegistered) {
            try {
                // The system service is cast to PowerManager. A null result leaves screenOn at its
                // previous value.
                PowerManager powerManager = (PowerManager) context.getSystemService(DebugLog.decodeString(""));
                if (powerManager != null) {
                    screenOn = powerManager.isScreenOn();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            try {
                ScreenReceiver receiver = new ScreenReceiver();
                IntentFilter filter = new IntentFilter();
                DebugLog.decodeString("");
                filter.addAction(DebugLog.decodeString(""));
                DebugLog.decodeString("");
                filter.addAction(DebugLog.decodeString(""));
                context.registerReceiver(receiver, filter);
                screenReceiverRegistered = true;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Thin wrapper that only delegates to addModel.
     */
    private static void addModelInfo(JSONObject json) throws JSONException {
        addModel(json);
    }

    /**
     * 填充Model值
     *
     * @param json json
     * @throws JSONException e
     */
    private static void addModel(JSONObject json) throws JSONException {
        // Build.MODEL is always written. The value cached in AdConfigCache is added only when its
        // settings flag is enabled.
        json.put(DebugLog.decodeString(""), Build.MODEL);
        if (AppContextHolder.getSettings().isEnabled(DebugLog.decodeString(""))) {
            DebugLog.decodeString("");
            json.put(DebugLog.decodeString(""), AdConfigCache.getInstance().getCachedValue());
        }
    }

    public static int getStoredInt() {
        // Returns -1 when the preference key has never been stored.
        return PrefsManager.getInstance(AppContextHolder.getContext()).getInt(DebugLog.decodeString(""), -1);
    }

    public static int setVolumePercent(int volumePercent) {
        DeviceInfo.volumePercent = volumePercent;
        return volumePercent;
    }

    /**
     * Returns the value just assigned. VolumeReceiver.doRegister sets this to true after a
     * successful registration.
     */
    public static boolean setVolumeReceiverRegistered(boolean volumeReceiverRegistered) {
        DeviceInfo.volumeReceiverRegistered = volumeReceiverRegistered;
        return volumeReceiverRegistered;
    }

    public static int setBatteryLevel(int batteryLevel) {
        DeviceInfo.batteryLevel = batteryLevel;
        return batteryLevel;
    }

    public static int getMaxVolume() {
        return maxVolume;
    }

    public static int getVolumePercent() {
        return volumePercent;
    }

    public static boolean isVolumeReceiverRegistered() {
        return volumeReceiverRegistered;
    }

    public static int detectPowerSaveMode(Context context) {
        return readPowerSaveMode(context);
    }

    /**
     * Television is checked first, so a large-screen TV reports 3, not 2. Large and extra-large
     * screens report 2, and everything else reports 1.
     */
    public static int getDeviceType(Context context) {
        if (isTelevision(context)) {
            return 3;
        } else {
            return isLargeScreen(context) ? 2 : 1;
        }
    }

    public static boolean isLargeScreen(Context context) {
        try {
            Configuration ex = context.getResources().getConfiguration();
            int screenLayout = ex.screenLayout;
            // The mask 15 (0x0F) is Configuration.SCREENLAYOUT_SIZE_MASK. Sizes run SMALL 1,
            // NORMAL 2, LARGE 3, XLARGE 4, so the >= LARGE test covers both large and extra-large.
            screenLayout &= 15;
            return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean isTelevision(Context context) {
        try {
            Configuration ex = context.getResources().getConfiguration();
            int screenLayout = ex.uiMode;
            // The mask 15 is Configuration.UI_MODE_TYPE_MASK. The type is compared against
            // UI_MODE_TYPE_TELEVISION, which is 4.
            screenLayout &= 15;
            return screenLayout == Configuration.UI_MODE_TYPE_TELEVISION;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static float getScreenBrightness() {
        // The value stays -1 when the context is null, the read throws, or the setting is missing.
        // Each of these yields the -1.0 result below.
        int brightness = -1;
        try {
            Context ex = AppContextHolder.getContext();
            if (ex != null) {
                brightness = Settings.System.getInt(ex.getContentResolver(),
                        DebugLog.decodeString(""), -1);
            }
        } catch (Throwable t) {
            DebugLog.decodeString("");
            Logger2.e(DebugLog.decodeString(""), t.getMessage());
        }

        if (brightness < 0) {
            return -1.0F;
        } else {
            // The raw 0..255 value is scaled to 0..1 and rounded to tenths. For example, 128 gives
            // 0.50196, then round(5.0196) is 5, giving 0.5. A value of 255 gives 1.0.
            float rs = (float) brightness / 255.0F;
            return Math.round(rs * 10.0F) / 10.0F;
        }
    }

    /**
     * 获取默认语言标签(BCP 47)
     *
     * @return String
     */
    public static String getLanguageTag() {
        // Produces a BCP 47 tag such as "en-US". An empty tag is returned as "".
        String ln = Locale.getDefault().toLanguageTag();
        return !TextUtils.isEmpty(ln) ? ln : "";
    }

    /**
     * 获取屏幕状态(判断是否亮屏)，熄屏时最多每 10 秒重新查询一次
     *
     * @return 屏幕状态
     */
    @JProtect
    @Keep
    public static boolean isScreenOn() {
        // The system is queried only while the cached state says off and at least 10,000 ms have
        // passed since the last query. While the cache says on, it is returned as is, and
        // ScreenReceiver is what switches it off. lastScreenCheckTime starts at 0, so the first
        // off check queries at once on any device that has been up for 10 s.
        if (!screenOn && SystemClock.elapsedRealtime() - lastScreenCheckTime >= 10000L) {
            lastScreenCheckTime = SystemClock.elapsedRealtime();
            try {
                PowerManager ex = (PowerManager) AppContextHolder.getContext()
                        .getSystemService(DebugLog.decodeString(""));
                if (ex != null) {
                    // This recheck uses isInteractive, while registerScreenReceiver uses
                    // isScreenOn for its first reading.
                    screenOn = ex.isInteractive();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return screenOn;
    }

    public static boolean setScreenOn(boolean screenOn) {
        // The assignment expression returns the value just stored.
        return DeviceInfo.screenOn = screenOn;
    }

    /**
     * 无障碍服务状态: 1 开启, 0 关闭, -1 无法获取
     */
    public static int getAccessibilityState() {
        // The system service is cast to AccessibilityManager. The result is -1 only when that
        // lookup returns null.
        AccessibilityManager manager = (AccessibilityManager) AppContextHolder.getContext()
                .getSystemService(DebugLog.decodeString(""));
        if (manager == null) {
            return -1;
        }
        return manager.isEnabled() ? 1 : 0;
    }

    /**
     * 获取缓存的铃声状态
     *
     * @return 铃声状态
     */
    private static int getRingerMode(Context context) {
        // The context parameter is unused here. The value comes from the cache filled by
        // updateRingerMode.
        return ringerMode;
    }


    /**
     * 获取缓存的设备音量百分比
     *
     * @return 百分比值
     */
    private static int getCurrentVolumePercent(Context context) {
        // Returns the cached value that updateVolume and VolumeReceiver maintain, as a 0..100
        // percentage once the maximum volume is known.
        return volumePercent;
    }

    /**
     * 获取缓存的设备电量值
     *
     * @return 电量值
     */
    private static int getBatteryLevel(Context context) {
        return batteryLevel;
    }

    /**
     * 获取缓存的省电模式状态
     *
     * @return 模式状态值
     */
    private static int getPowerSaveMode(Context context) {
        return powerSaveMode;
    }

    /**
     * Density is dpi divided by 160, for example 2.0 on a 320 dpi screen. An exception here ends
     * the caller's try block.
     */
    private static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    private static int getNightMode(Context context) {
        try {
            int ex = context.getApplicationContext().getResources().getConfiguration().uiMode;
            // The mask 48 (0x30) is UI_MODE_NIGHT_MASK. A value of 32 is NIGHT_YES and 16 is
            // NIGHT_NO; the undefined value 0 falls through to -1.
            ex &= 48;
            if (ex == 32) {
                return 1;
            }

            if (ex == 16) {
                return 0;
            }
        } catch (Throwable ignored) {
        }

        return -1;
    }

    /**
     * 读取 Settings.Secure 中的整数设置
     *
     * @return 设置值，失败返回 -1
     */
    public static int getSecureSettingValue(Context context) {
        // A null context short-circuits to the same -1 used for read failures.
        if (context == null) {
            return -1;
        } else {
            try {
                // Settings.Secure.getInt with a default does not throw for a missing key; it
                // returns -1.
                int th = Settings.Secure.getInt(context.getContentResolver(), DebugLog
                        .decodeString(""), -1);
                return th;
            } catch (Throwable t) {
                DebugLog.decodeString("");
                Logger2.e(DebugLog.decodeString(""), t.getMessage());
                return -1;
            }
        }
    }

    /**
     * 读取 Settings.Global 中的开关设置
     *
     * @param context context
     * @return 1 开启, 0 关闭, -1 读取失败
     */
    public static int getGlobalSettingFlag(Context context) {
        try {
            // A missing setting reads as 0. Any nonzero value is normalized, so a stored 2 reports
            // 1, and -1 is left for exceptions.
            int ex = Settings.Global.getInt(context.getContentResolver(), DebugLog
                    .decodeString(""), 0);
            return ex != 0 ? 1 : 0;
        } catch (Throwable ignored) {
            return -1;
        }
    }

    /**
     * Runs AdIdFetcher synchronously on the calling thread, so this call blocks while the
     * advertising ID is looked up; failures are logged inside the fetcher. The remaining steps
     * need a non-null application context and are all skipped without one.
     */
    @JProtect
    @Keep
    public static void initDeviceInfo() {
        (new AdIdFetcher()).run();
        Context context = AppContextHolder.getContext();
        if (context != null) {
            // The CPU count, maximum frequency and minimum frequency are each stored as ints. The
            // count is read again for each frequency lookup instead of reusing cpuCount.
            int cpuCount = CpuInfo.getCpuCount();
            PrefsManager.getInstance(context).putInt(DebugLog.decodeString(""), cpuCount);
            int maxFreq = CpuInfo.readMaxCpuFreq(CpuInfo.getCpuCount());
            PrefsManager.getInstance(context).putInt(DebugLog.decodeString(""), maxFreq);
            int minFreq = CpuInfo.readMinCpuFreq(CpuInfo.getCpuCount());
            PrefsManager.getInstance(context).putInt(DebugLog.decodeString(""), minFreq);
            // The hardware string is stored only when it is non-null.
            String hard = DeviceUtils.getHardwareInfo();
            if (hard != null) {
                PrefsManager.getInstance(context).putString(DebugLog.decodeString(""), hard);
            }

            // Three storage totals are stored as longs under separate keys.
            long t = DeviceUtils.getTotalStorage();
            DebugLog.decodeString("");
            PrefsManager.getInstance(context).putLong(DebugLog.decodeString(""), t);
            long m = StorageUtils.getTotalSize();
            DebugLog.decodeString("");
            PrefsManager.getInstance(context).putLong(DebugLog.decodeString(""), m);
            long et = DeviceUtils.getExternalStorageTotal();
            DebugLog.decodeString("");
            PrefsManager.getInstance(context).putLong(DebugLog.decodeString(""), et);
            // Root status is stored as 1 or 0.
            int root = DeviceUtils.isRooted() ? 1 : 0;
            PrefsManager.getInstance(context).putInt(DebugLog.decodeString(""), root);
            // A device id is generated only when neither memory nor preferences hold one, so an
            // existing id is never overwritten. The value chosen depends on whether a class can be
            // loaded by name.
            if (TextUtils.isEmpty(getDeviceId(context))) {
                try {
                    Class.forName(DebugLog.decodeString(""));
                    deviceId = DebugLog.decodeString("");
                } catch (ClassNotFoundException e) {
                    deviceId = DebugLog.decodeString("");
                }

                PrefsManager prefs = PrefsManager.getInstance(context);
                DebugLog.decodeString("");
                prefs.putString(DebugLog.decodeString(""), deviceId);
            }

            // Seeds the ringer, volume and power-save caches that getDeviceInfo reads and that the
            // receivers later keep current.
            updateRingerMode();
            updateVolume(context);
            powerSaveMode = readPowerSaveMode(context);
        }
    }

    public static String getDeviceId(Context context) {
        // Lazily loads the id from preferences. While it stays empty, every call reads the
        // preferences again.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = PrefsManager.getInstance(context).getString(DebugLog.decodeString(""), "");
        }

        return deviceId;
    }

    private static void updateVolume(Context context) {
        try {
            AudioManager ex = (AudioManager) context.getSystemService(DebugLog.decodeString(""));
            // Stream 3 is AudioManager.STREAM_MUSIC. The percentage is current divided by maximum
            // times 100, truncated, so 7 of 15 gives 46. A maximum of 0 makes 0/0 NaN, which casts
            // to 0.
            maxVolume = ex.getStreamMaxVolume(3);
            volumePercent = (int) ((double) ex.getStreamVolume(3) / (double) maxVolume * 100.0D);
        } catch (Throwable ignored) {
        }

    }

    public static void updateRingerMode() {
        try {
            AudioManager ex = (AudioManager) AppContextHolder.getContext().getSystemService(DebugLog.decodeString(""));
            // RINGER_MODE_NORMAL (2) maps to 1, VIBRATE (1) maps to 2, and SILENT (0) or anything
            // else maps to 0. Failures leave the previous cache untouched.
            int mode = ex.getRingerMode();
            if (mode == 2) {
                ringerMode = 1;
            } else if (mode == 1) {
                ringerMode = 2;
            } else {
                ringerMode = 0;
            }
        } catch (Throwable ignored) {
        }

    }

    public static void registerVolumeReceiver(Context context) {
        if (context != null) {
            // Registers on the application context, so the receiver is tied to the app rather than
            // the caller's component.
            DeviceInfo.VolumeReceiver.register(context.getApplicationContext());
        }
    }

    public static void refreshPowerSaveMode(Context context) {
        refreshPowerSaveModeAsync(context);
    }

    /**
     * 在后台线程重新读取省电模式
     */
    private static void refreshPowerSaveModeAsync(final Context context) {
        // A null context is ignored. Otherwise the power-save read runs as a named task submitted
        // through NetworkUtils, off the caller's thread.
        if (context != null) {
            String taskName = DebugLog.decodeString("");
            final Context appContext = context.getApplicationContext();
            NetworkUtils.submit(new NamedRunnable(taskName) {
                public void run() {
                    DeviceInfo.setPowerSaveMode(DeviceInfo.detectPowerSaveMode(appContext));
                }
            });
        }
    }

    public static void registerSettingsObserver(Context context) {
        // The flag is set only after registration succeeds, so a throwing attempt may be retried
        // later.
        if (!settingsObserverRegistered && context != null) {
            Context appContext = context.getApplicationContext();
            if (appContext == null) {
                return;
            }

            try {
                // One manufacturer is watched through a content observer on a settings URI; every
                // other device gets SettingsReceiver.
                if (Build.MANUFACTURER.equalsIgnoreCase(DebugLog.decodeString(""))) {
                    registerSettingsContentObserver(appContext);
                } else {
                    DeviceInfo.SettingsReceiver.register(appContext);
                }

                settingsObserverRegistered = true;
            } catch (Throwable ignored) {
            }
        }
    }

    private static void registerSettingsContentObserver(final Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return;
        }

        // With a null Handler, onChange runs on a binder thread. Each change schedules the
        // asynchronous power-save refresh.
        ContentObserver observer = new ContentObserver((Handler) null) {
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                DeviceInfo.refreshPowerSaveMode(appContext);
            }
        };
        // Passing false for notifyForDescendants watches only this exact URI, not URIs below it.
        context.getContentResolver().registerContentObserver(Uri.parse(DebugLog.decodeString("")),
                false, observer);
    }

    /**
     * A null context or any exception gives 0. Two manufacturers are read from vendor settings,
     * and all others use PowerManager.isPowerSaveMode.
     */
    private static int readPowerSaveMode(Context context) {
        if (context == null) {
            return 0;
        } else {
            try {
                String ex = Build.MANUFACTURER;
                if (!ex.equalsIgnoreCase(DebugLog.decodeString("")) && !ex.equalsIgnoreCase(DebugLog
                        .decodeString(""))) {
                    PowerManager mPMelse = (PowerManager) context.getSystemService(DebugLog.decodeString
                            (""));
                    return mPMelse.isPowerSaveMode() ? 1 : 0;
                } else {
                    return readVendorPowerSaveMode(context);
                }
            } catch (Throwable ignored) {
                return 0;
            }
        }
    }

    /**
     * 部分厂商的省电模式保存在 Settings.System 中
     */
    private static int readVendorPowerSaveMode(Context context) {
        // Settings.System.getInt without a default throws SettingNotFoundException for a missing
        // key, which is caught here and returned as -1. One vendor counts 1 as on and the other
        // counts 4 as on; any other value is 0.
        try {
            String res = Build.MANUFACTURER;
            if (res.equalsIgnoreCase(DebugLog.decodeString(""))) {
                if (Settings.System.getInt(context.getContentResolver(), DebugLog.decodeString
                        ("")) == 1) {
                    return 1;
                } else {
                    return 0;
                }
            } else if (res.equalsIgnoreCase(DebugLog.decodeString(""))) {
                if (Settings.System.getInt(context.getContentResolver(), DebugLog.decodeString
                        ("")) == 4) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } catch (Throwable ignored) {
            return -1;
        }
    }

    /**
     * 读取广告 ID 及限制广告跟踪状态并缓存
     */
    public static class AdIdFetcher implements Runnable {
        /**
         * limit starts at -1 as a sentinel, so nothing is stored when the lookup returns null
         * info. The ID is cached in memory and persisted only when its settings flag is on and the
         * ID is non-empty.
         */
        public void run() {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.getContext());
                int limit = -1;
                if (info != null) {
                    limit = info.isLimitAdTrackingEnabled() ? 1 : 0;
                    if (AppContextHolder.getSettings().isEnabled(DebugLog.decodeString(""))) {
                        String id = info.getId();
                        if (!TextUtils.isEmpty(id)) {
                            AdConfigCache.getInstance().cachedValue = id;
                            AdConfigCache.store(id);
                        }
                    }
                }

                // Stores the limit-ad-tracking state as 1 or 0.
                if (limit != -1) {
                    PrefsManager.getInstance(AppContextHolder.getContext()).putInt(DebugLog.decodeString(""), limit);
                }
            } catch (IOException e) {
                // Three expected lookup failures are logged at info level, and any other Throwable
                // is logged as an error. None of them propagate to initDeviceInfo.
                Logger2.info(DebugLog.decodeString(""),
                        DebugLog.decodeString(""), e);
            } catch (UnsupportedException e) {
                Logger2.info(DebugLog.decodeString(""),
                        DebugLog.decodeString(""), e);
            } catch (ApiException e) {
                Logger2.info(DebugLog.decodeString(""),
                        DebugLog.decodeString(""), e);
            } catch (Throwable t) {
                Logger2.e(DebugLog.decodeString(""), t.getMessage());
            }

        }
    }

    public static class ScreenReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            // The first matching action marks the screen on and the second marks it off. Any other
            // action is ignored and logs nothing.
            if (DebugLog.decodeString("").equals(intent.getAction())) {
                DeviceInfo.setScreenOn(true);
                Logger2.info(DebugLog.decodeString(""), DebugLog
                        .decodeString(""));
            } else if (DebugLog.decodeString("").equals(intent.getAction())) {
                DeviceInfo.setScreenOn(false);
                Logger2.info(DebugLog.decodeString(""), DebugLog
                        .decodeString(""));
            }

        }
    }

    public static class SettingsReceiver extends BroadcastReceiver {
        /**
         * The first action triggers the asynchronous power-save re-read. The second reads an int
         * extra directly, where only 1 counts as on and a missing extra counts as off.
         */
        public void onReceive(Context context, Intent intent) {
            if (intent != null && context != null) {
                if (DebugLog.decodeString("").equals(intent.getAction())) {
                    DeviceInfo.refreshPowerSaveMode(context);
                } else if (DebugLog.decodeString("").equals(intent.getAction())) {
                    int mode = intent.getIntExtra(DebugLog.decodeString(""),
                            0);
                    DeviceInfo.setPowerSaveMode(mode == 1 ? 1 : 0);
                }

            }
        }

        /**
         * No flag is checked here. Repeated registration is prevented only by
         * settingsObserverRegistered in registerSettingsObserver.
         */
        private static void doRegister(Context context) {
            if (context != null) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(DebugLog.decodeString(""));
                intentFilter.addAction(DebugLog.decodeString(""));
                DeviceInfo.SettingsReceiver receiver = new DeviceInfo.SettingsReceiver();
                context.registerReceiver(receiver, intentFilter);
            }
        }

        /**
         * The private constructor means instances are created only by doRegister.
         */
        private SettingsReceiver() {
        }

        public static void register(Context context) {
            doRegister(context);
        }
    }

    public static class VolumeReceiver extends BroadcastReceiver {
        private static void doRegister(Context context) {
            // The flag is set only after registerReceiver succeeds, so a failed attempt leaves
            // room for a later retry.
            if (!DeviceInfo.isVolumeReceiverRegistered() && context != null) {
                try {
                    IntentFilter ex = new IntentFilter();
                    ex.addAction(DebugLog.decodeString(""));
                    ex.addAction(DebugLog.decodeString(""));
                    DeviceInfo.VolumeReceiver receiver = new DeviceInfo.VolumeReceiver();
                    context.registerReceiver(receiver, ex);
                    DeviceInfo.setVolumeReceiverRegistered(true);
                } catch (Throwable ignored) {
                }

            }
        }

        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (DebugLog.decodeString("").equals(intent.getAction())) {
                // Extras without a stream type read as -1 and are skipped. Only stream 3 (music)
                // updates the volume.
                int streamType = intent.getIntExtra(DebugLog.decodeString(""), -1);
                if (streamType == 3) {
                    // The raw level is stored first and then replaced by a percentage when the
                    // maximum is known, so level 7 of 15 becomes 46. If maxVolume is still 0, the
                    // raw level remains stored.
                    DeviceInfo.setVolumePercent(intent.getIntExtra(DebugLog.decodeString(""), 0));
                    if (DeviceInfo.getMaxVolume() != 0) {
                        DeviceInfo.setVolumePercent((int) ((double) DeviceInfo.getVolumePercent() / (double) DeviceInfo.getMaxVolume()
                                * 100.0D));
                    }
                }
            } else if (DebugLog.decodeString("").equals(intent.getAction())) {
                // The int extra becomes the cached battery level, with 0 used when the extra is
                // missing.
                DeviceInfo.setBatteryLevel(intent.getIntExtra(DebugLog.decodeString(""), 0));
            }

        }

        /**
         * Public entry point that delegates to doRegister, where the flag guard and registration
         * happen.
         */
        public static void register(Context context) {
            doRegister(context);
        }
    }
}
