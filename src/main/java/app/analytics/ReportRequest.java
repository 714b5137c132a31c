package app.analytics;

import app.sync2.DebugLog;
import kotlin.jvm.internal.MutablePropertyReference1Impl;

import app.sync2.HexDesCipher;

import app.launcher.ServiceLauncher;

import core.util.Lazy;

import device.DeviceInfo;

import android.os.Build;

import com.pritevik.healthly.lifestyle.health.database.SmartDatabase;

import app.model1.AnalyticsEvent;
import app.model2.Record;
import app.model2.Settings2;

import api.ApiRequest;

import prefs.SharedPref;

import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import app.tables.CounterTable;

import dao.SettingsTable;

import kotlin.reflect.KProperty;


public final class ReportRequest extends ApiRequest {
    public final List<AnalyticsEvent> events;
    public final SharedPref deviceIdHolder;
    public final SharedPref tokenHolder;
    public final SharedPref channelHolder;
    public static final KProperty<Object>[] fieldProperties;

    static {
        KProperty[] properties = new KProperty[3];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(ReportRequest.class, DebugLog.decodeString(""),
                DebugLog.decodeString(""), 0);
        properties[0] = reference;
        properties[1] = new MutablePropertyReference1Impl(ReportRequest.class, DebugLog.decodeString(""),
                DebugLog.decodeString(""), 0);
        properties[2] = new MutablePropertyReference1Impl(ReportRequest.class, DebugLog.decodeString(""),
                DebugLog.decodeString(""), 0);
        fieldProperties = properties;
    }

    public ReportRequest(OkHttpClient httpClient, List<AnalyticsEvent> list) {
        super(httpClient);
        this.events = list;
        this.deviceIdHolder = new SharedPref<>(DebugLog.decodeString(""), "");
        this.tokenHolder = new SharedPref<>(DebugLog.decodeString(""), "");
        this.channelHolder = new SharedPref<>(DebugLog.decodeString(""), "");
    }

    @Override // api.ApiRequest
    public final String getAuthHeader() {
        try {
            JSONObject jSONObject = new JSONObject();
            DeviceInfo.INSTANCE.getClass();
            String deviceId = DeviceInfo.getDeviceId();
            jSONObject.put(DebugLog.decodeString(""), deviceId);
            String decodeString2 = DebugLog.decodeString("");
            Settings2 settings5 = ServiceLauncher.Holder.getInstance().settings;
            String secretKey = null;
            jSONObject.put(decodeString2, settings5 != null ? settings5.unitName : null);
            String decodeString3 = DebugLog.decodeString("");
            Settings2 settings52 = ServiceLauncher.Holder.getInstance().settings;
            jSONObject.put(decodeString3, String.valueOf(settings52 != null ? Integer.valueOf(settings52.interval) : null));
            String release = Build.VERSION.RELEASE;
            String fallback = "";
            String releaseValue = release == null ? "" : release;
            jSONObject.put(DebugLog.decodeString(""), releaseValue);
            String appVersion = DeviceInfo.getAppVersion();
            jSONObject.put(DebugLog.decodeString(""), appVersion);
            String appPackage = DeviceInfo.getAppPackage();
            jSONObject.put(DebugLog.decodeString(""), appPackage);
            String brand = Build.BRAND;
            String brandValue = brand == null ? "" : brand;
            jSONObject.put(DebugLog.decodeString(""), brandValue);
            String model = Build.MODEL;
            String modelValue = model == null ? "" : model;
            jSONObject.put(DebugLog.decodeString(""), modelValue);
            String langCode = Locale.getDefault().getLanguage();
            String langValue = langCode != null ? langCode : fallback;
            jSONObject.put(DebugLog.decodeString(""), langValue);
            SharedPref sharedPref = this.deviceIdHolder;
            KProperty<Object> fieldProperty = fieldProperties[0];
            if (((String) sharedPref.get()).length() > 0) {
                SharedPref sharedPref2 = this.deviceIdHolder;
                KProperty<Object> fieldProperty2 = fieldProperties[0];
                String storedId = (String) sharedPref2.get();
                jSONObject.put(DebugLog.decodeString(""), storedId);
                SharedPref sharedPref3 = this.deviceIdHolder;
                KProperty<Object> fieldProperty3 = fieldProperties[0];
                String storedIdAgain = (String) sharedPref3.get();
                jSONObject.put(DebugLog.decodeString(""), storedIdAgain);
            }
            SharedPref sharedPref4 = this.tokenHolder;
            KProperty<Object> fieldProperty4 = fieldProperties[1];
            String token = (String) sharedPref4.get();
            jSONObject.put(DebugLog.decodeString(""), token);
            SharedPref sharedPref5 = this.channelHolder;
            KProperty<Object> fieldProperty5 = fieldProperties[2];
            String channel = (String) sharedPref5.get();
            jSONObject.put(DebugLog.decodeString(""), channel);
            DebugLog.decodeString("");
            jSONObject.toString();
            DebugLog.decodeString("");
            String jSONObject2 = jSONObject.toString();
            Settings2 settings54 = ServiceLauncher.Holder.getInstance().settings;
            return HexDesCipher.encryptToHex(jSONObject2, settings54 != null ? settings54.themeName : secretKey);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override // api.ApiRequest
    public final String getBody() {
        try {
            JSONArray jSONArray = new JSONArray();
            for (AnalyticsEvent event : this.events) {
                JSONObject jSONObject = new JSONObject();
                String name = event.name;
                jSONObject.put(DebugLog.decodeString(""), name);
                String category = event.category;
                jSONObject.put(DebugLog.decodeString(""), category);
                String action = event.action;
                jSONObject.put(DebugLog.decodeString(""), action);
                long timestamp = event.timestamp;
                jSONObject.put(DebugLog.decodeString(""), timestamp);
                if (event.label.length() > 0) {
                    String label = event.label;
                    jSONObject.put(DebugLog.decodeString(""), label);
                }
                if (event.screen.length() > 0) {
                    String screen = event.screen;
                    jSONObject.put(DebugLog.decodeString(""), screen);
                }
                if (event.page.length() > 0) {
                    String page = event.page;
                    jSONObject.put(DebugLog.decodeString(""), page);
                }
                if (event.target.length() > 0) {
                    String target = event.target;
                    jSONObject.put(DebugLog.decodeString(""), target);
                }
                if (event.status.length() > 0) {
                    String status = event.status;
                    jSONObject.put(DebugLog.decodeString(""), status);
                }
                if (event.result.length() > 0) {
                    String result = event.result;
                    jSONObject.put(DebugLog.decodeString(""), result);
                }
                Number number = event.value;
                if (number != null) {
                    double doubleValue = number.doubleValue();
                    jSONObject.put(DebugLog.decodeString(""), doubleValue);
                }
                if (event.currency.length() > 0) {
                    String currency = event.currency;
                    jSONObject.put(DebugLog.decodeString(""), currency);
                }
                if (event.detail.length() > 0) {
                    String detail = event.detail;
                    jSONObject.put(DebugLog.decodeString(""), detail);
                }
                if (event.reason.length() > 0) {
                    String reason = event.reason;
                    jSONObject.put(DebugLog.decodeString(""), reason);
                }
                jSONArray.put(jSONObject);
            }
            DebugLog.decodeString("");
            jSONArray.toString();
            DebugLog.decodeString("");
            String jSONArray2 = jSONArray.toString();
            Settings2 settings5 = ServiceLauncher.Holder.getInstance().settings;
            return HexDesCipher.encryptToHex(jSONArray2, settings5 != null ? settings5.themeName : null);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override // api.ApiRequest
    public final String getUrl() {
        Lazy<ServiceLauncher> launcherHolder = ServiceLauncher.instance;
        Settings2 settings5 = ServiceLauncher.Holder.getInstance().settings;
        String str = null;
        String reportUrl;
        if (settings5 != null) {
            Lazy<CounterTable> tableHolder = CounterTable.TABLES;
            SmartDatabase database = CounterTable.Companion.getInstance().database;
            SettingsTable settingsDao;
            Record settings4;
            if (database != null && (settingsDao = database.getSettingsDao()) != null) {
                settings4 = settingsDao.get();
            } else {
                settings4 = null;
            }
            if (settings4 != null) {
                reportUrl = settings4.title;
                if (reportUrl == null) {
                    reportUrl = "";
                }
            } else {
                reportUrl = "";
            }
        } else {
            reportUrl = "";
        }
        HttpUrl parse = HttpUrl.Companion.parse(reportUrl);
        if (parse != null) {
            HttpUrl.Builder newBuilder = parse.newBuilder();
            if (newBuilder != null) {
                String decodeString2 = DebugLog.decodeString("");
                Settings2 settings52 = ServiceLauncher.Holder.getInstance().settings;
                if (settings52 != null) {
                    str = settings52.languageCode;
                }
                newBuilder.addQueryParameter(decodeString2, str);
                newBuilder.addQueryParameter(DebugLog.decodeString(""), DebugLog.decodeString(""));
                String now = String.valueOf(System.currentTimeMillis());
                newBuilder.addQueryParameter(DebugLog.decodeString(""), now);
                str = newBuilder.toString();
            }
        }
        return str;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
