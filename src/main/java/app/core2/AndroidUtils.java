/*
 * Static Android helpers for density conversion, day boundaries, date formatting, number rounding,
 * toasts, opening links and locale handling. Several of them reach resources through
 * AppContext.requireContext, so they throw (or, in launchUri, fail silently) until the application
 * context has been stored there. Language selection flows from detectAppLanguage, which prefers a
 * code saved through PrefValue and otherwise matches the system locale, into withAppLocale, which
 * builds a context carrying that locale.
 */
package app.core2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.widget.Toast;

import app.model3.AppLanguage;
import app.sync2.DebugLog;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.reflect.KProperty;

public final class AndroidUtils {

    public static final KProperty<Object>[] delegates = new KProperty[] {
            new PropertyReference1Impl(AndroidUtils.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0),
    };

    /**
     * Scales by the display density, e.g. 16 dp on a screen with density 2.0 gives 32 px.
     */
    public static float dpToPx(Context ctx, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                ctx.getResources().getDisplayMetrics());
    }

    /**
     * Returns local midnight of the current day in epoch milliseconds, using the default time
     * zone; together with endOfToday it bounds today inclusively.
     */
    public static long startOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime().getTime();
    }

    /**
     * Any failure, including an unset application context or no activity able to handle the
     * intent, is printed and swallowed, so callers get no signal.
     */
    public static void launchUri(String address) {
        try {
            AppContext.INSTANCE.getClass();
            Context ctx = AppContext.requireContext();
            Intent intent = new Intent(DebugLog.decodeString(""));
            // The application context is not an Activity, so Android requires the new-task flag to
            // start an activity from it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(address));
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last millisecond of the current local day, 23:59:59.999, so a timestamp t falls
     * today when startOfToday() <= t <= endOfToday().
     */
    public static long endOfToday() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime().getTime();
    }

    /**
     * The argument is a string resource id, resolved with getText; this throws if the application
     * context has not been set.
     */
    public static void showToast(int message) {
        AppContext.INSTANCE.getClass();
        Toast.makeText(AppContext.requireContext(), AppContext.requireContext().getResources().getText(message), Toast.LENGTH_SHORT).show();
    }

    /**
     * A null context falls back to the application context; the returned context carries the
     * locale chosen by detectAppLanguage.
     */
    public static Context withAppLocale(Context context) {
        Context base = context != null ? context : AppContext.requireContext();
        AppLanguage lang = AndroidUtils.detectAppLanguage();
        Locale locale = new Locale(lang.language, lang.country);
        Configuration config = base.getResources().getConfiguration();
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    public static AppLanguage detectAppLanguage() {
        AppContext.INSTANCE.getClass();
        // The stored language code defaults to the empty string, which is what selects the
        // system-locale branch below.
        PrefValue prefValue = new PrefValue(DebugLog.decodeString(""), (Object) "");
        if ((((String) prefValue.read()).length() > 0 ? 1 : 0) != 0) {
            // A stored code that matches no language falls through to DEFAULT rather than trying
            // the system locale.
            for (AppLanguage appLang : AppLanguage.values()) {
                if (Intrinsics.areEqual((String) prefValue.read(), appLang.code)) {
                    return appLang;
                }
            }
        } else {
            Locale locale = AppContext.requireContext().getResources().getConfiguration().locale;
            for (AppLanguage appLang : AppLanguage.values()) {
                // For a Chinese system locale the language alone does not pick an entry, so the
                // country must match; other locales match on language only, and the first matching
                // entry in declaration order wins.
                if (Intrinsics.areEqual(locale.getLanguage(), Locale.CHINA.getLanguage())) {
                    if (Intrinsics.areEqual(locale.getCountry(), appLang.country)) {
                        return appLang;
                    }
                } else if (Intrinsics.areEqual(locale.getLanguage(), appLang.language)) {
                    return appLang;
                }
            }
        }
        return AppLanguage.DEFAULT;
    }

    /**
     * Formats with Android's DateFormat in the device's default locale and time zone.
     */
    public static String formatDate(long timeMillis, String pattern) {
        return DateFormat.format(pattern, timeMillis).toString();
    }

    /**
     * Formats with DecimalFormat and parses the text back to a float; if either step throws, the
     * input is returned unchanged.
     */
    public static float roundToOneDecimal(float value) {
        try {
            value = Float.parseFloat(new DecimalFormat(DebugLog.decodeString("")).format(Float.valueOf(value)));
        } catch (Exception e) {
        }
        return value;
    }

    public static int getPendingIntentFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from API 23, so older devices get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }

    public static final AndroidUtils INSTANCE = new AndroidUtils();
}
