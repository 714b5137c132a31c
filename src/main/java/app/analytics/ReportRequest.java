package app.analytics;

import support.MutableFieldReference;
import support.ReferenceRegistry;

import app.sync2.HexDesCipher;
import app.sync2.StringDecoder2;

import app.launcher.ServiceLauncher;

import core.util.LazyValue;

import device.DeviceInfo;

import android.os.Build;

import com.pritevik.healthly.lifestyle.health.database.SmartDatabase;

import app.model2.Settings4;
import app.model2.Settings5;

import api.ApiRequest;

import prefs.SharedPref;

import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import storage.CounterTable;
import storage.SettingsTable;

import reflection.FieldProperty;

import events.AnalyticsEvent;

public final class ReportRequest extends ApiRequest {
    public final List<AnalyticsEvent> events;
    public final SharedPref deviceIdHolder;
    public final SharedPref tokenHolder;
    public final SharedPref channelHolder;
    public static final FieldProperty<Object>[] fieldProperties;

    static {
        FieldProperty[] properties = new FieldProperty[3];
        MutableFieldReference reference = new MutableFieldReference(ReportRequest.class, StringDecoder2.decodeString(""),
                StringDecoder2.decodeString(""));
        ReferenceRegistry.instance.getClass();
        properties[0] = reference;
        properties[1] = new MutableFieldReference(ReportRequest.class, StringDecoder2.decodeString(""),
                StringDecoder2.decodeString(""));
        properties[2] = new MutableFieldReference(ReportRequest.class, StringDecoder2.decodeString(""),
                StringDecoder2.decodeString(""));
        fieldProperties = properties;
    }

    public ReportRequest(OkHttpClient httpClient, List<AnalyticsEvent> list) {
        super(httpClient);
        this.events = list;
        this.deviceIdHolder = new SharedPref<>(StringDecoder2.decodeString(""), "");
        this.tokenHolder = new SharedPref<>(StringDecoder2.decodeString(""), "");
        this.channelHolder = new SharedPref<>(StringDecoder2.decodeString(""), "");
    }

    @Override // api.ApiRequest
    public final String getAuthHeader() {
        try {
            JSONObject jSONObject = new JSONObject();
            DeviceInfo.INSTANCE.getClass();
            String deviceId = DeviceInfo.getDeviceId();
            jSONObject.put(StringDecoder2.decodeString(""), deviceId);
            String decodeString2 = StringDecoder2.decodeString("");
            Settings5 settings5 = account;
            String secretKey = null;
            jSONObject.put(decodeString2, settings5 != null ? settings5.label : null);
            String decodeString3 = StringDecoder2.decodeString("");
            Settings5 settings52 = account;
            jSONObject.put(decodeString3, String.valueOf(settings52 != null ? Integer.valueOf(settings52.fontburst) : null));
            String release = Build.VERSION.RELEASE;
            String fallback = "";
            String releaseValue = release == null ? "" : release;
            jSONObject.put(StringDecoder2.decodeString(""), releaseValue);
            String appVersion = DeviceInfo.getAppVersion();
            jSONObject.put(StringDecoder2.decodeString(""), appVersion);
            String appPackage = DeviceInfo.getAppPackage();
            jSONObject.put(StringDecoder2.decodeString(""), appPackage);
            String brand = Build.BRAND;
            String brandValue = brand == null ? "" : brand;
            jSONObject.put(StringDecoder2.decodeString(""), brandValue);
            String model = Build.MODEL;
            String modelValue = model == null ? "" : model;
            jSONObject.put(StringDecoder2.decodeString(""), modelValue);
            String langCode = Locale.getDefault().getLanguage();
            String langValue = langCode != null ? langCode : fallback;
            jSONObject.put(StringDecoder2.decodeString(""), langValue);
            SharedPref sharedPref = this.deviceIdHolder;
            FieldProperty<Object> fieldProperty = fieldProperties[0];
            if (((String) sharedPref.get()).length() > 0) {
                SharedPref sharedPref2 = this.deviceIdHolder;
                FieldProperty<Object> fieldProperty2 = fieldProperties[0];
                String storedId = (String) sharedPref2.get();
                jSONObject.put(StringDecoder2.decodeString(""), storedId);
                SharedPref sharedPref3 = this.deviceIdHolder;
                FieldProperty<Object> fieldProperty3 = fieldProperties[0];
                String storedIdAgain = (String) sharedPref3.get();
                jSONObject.put(StringDecoder2.decodeString(""), storedIdAgain);
            }
            SharedPref sharedPref4 = this.tokenHolder;
            FieldProperty<Object> fieldProperty4 = fieldProperties[1];
            String token = (String) sharedPref4.get();
            jSONObject.put(StringDecoder2.decodeString(""), token);
            SharedPref sharedPref5 = this.channelHolder;
            FieldProperty<Object> fieldProperty5 = fieldProperties[2];
            String channel = (String) sharedPref5.get();
            jSONObject.put(StringDecoder2.decodeString(""), channel);
            StringDecoder2.decodeString("");
            jSONObject.toString();
            StringDecoder2.decodeString("");
            String jSONObject2 = jSONObject.toString();
            Settings5 settings54 = account;
            return HexDesCipher.decryptToHex(jSONObject2, settings54 != null ? settings54.secretKey : secretKey);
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
                jSONObject.put(StringDecoder2.decodeString(""), name);
                String category = event.category;
                jSONObject.put(StringDecoder2.decodeString(""), category);
                String action = event.action;
                jSONObject.put(StringDecoder2.decodeString(""), action);
                long timestamp = event.timestamp;
                jSONObject.put(StringDecoder2.decodeString(""), timestamp);
                if (event.label.length() > 0) {
                    String label = event.label;
                    jSONObject.put(StringDecoder2.decodeString(""), label);
                }
                if (event.screen.length() > 0) {
                    String screen = event.screen;
                    jSONObject.put(StringDecoder2.decodeString(""), screen);
                }
                if (event.page.length() > 0) {
                    String page = event.page;
                    jSONObject.put(StringDecoder2.decodeString(""), page);
                }
                if (event.target.length() > 0) {
                    String target = event.target;
                    jSONObject.put(StringDecoder2.decodeString(""), target);
                }
                if (event.status.length() > 0) {
                    String status = event.status;
                    jSONObject.put(StringDecoder2.decodeString(""), status);
                }
                if (event.result.length() > 0) {
                    String result = event.result;
                    jSONObject.put(StringDecoder2.decodeString(""), result);
                }
                Number number = event.value;
                if (number != null) {
                    double doubleValue = number.doubleValue();
                    jSONObject.put(StringDecoder2.decodeString(""), doubleValue);
                }
                if (event.currency.length() > 0) {
                    String currency = event.currency;
                    jSONObject.put(StringDecoder2.decodeString(""), currency);
                }
                if (event.detail.length() > 0) {
                    String detail = event.detail;
                    jSONObject.put(StringDecoder2.decodeString(""), detail);
                }
                if (event.reason.length() > 0) {
                    String reason = event.reason;
                    jSONObject.put(StringDecoder2.decodeString(""), reason);
                }
                jSONArray.put(jSONObject);
            }
            StringDecoder2.decodeString("");
            jSONArray.toString();
            StringDecoder2.decodeString("");
            String jSONArray2 = jSONArray.toString();
            Settings5 settings5 = account;
            return HexDesCipher.decryptToHex(jSONArray2, settings5 != null ? settings5.secretKey : null);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    @Override // api.ApiRequest
    public final String getUrl() {
        LazyValue<ServiceLauncher> launcherHolder = ServiceLauncher.Holder;
        Settings5 settings5 = ServiceLauncher.Companion.getInstance().settings;
        String str = null;
        String reportUrl;
        if (settings5 != null) {
            LazyValue<CounterTable> tableHolder = CounterTable.RouteTableHolder;
            SmartDatabase database = CounterTable.Companion.getInstance().database;
            SettingsTable settingsDao;
            Settings4 settings4;
            if (database != null && (settingsDao = database.getSettingsDao()) != null) {
                settings4 = settingsDao.get();
            } else {
                settings4 = null;
            }
            if (settings4 != null) {
                reportUrl = settings4.reportUrl;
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
                String decodeString2 = StringDecoder2.decodeString("");
                Settings5 settings52 = account;
                if (settings52 != null) {
                    str = settings52.dropPolicy;
                }
                newBuilder.addQueryParameter(decodeString2, str);
                newBuilder.addQueryParameter(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
                String now = String.valueOf(System.currentTimeMillis());
                newBuilder.addQueryParameter(StringDecoder2.decodeString(""), now);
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
