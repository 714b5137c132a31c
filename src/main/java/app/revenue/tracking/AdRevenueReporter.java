/*
 * Reports each paid ad impression three ways: as an AnalyticsEvent launched on the tracker's
 * coroutine dispatcher, and through logRevenueEvent to Firebase Analytics and to an
 * AppEventsLogger, which gets both a plain event and a purchase. reportAdRevenue is the entry
 * point. It also adds the impression's micro-units to the stored pendingMicros sum. Once that sum
 * reaches 0.01 currency units, it sends a second event under thresholdEvent and resets the sum to
 * zero.
 */
package app.revenue.tracking;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import app.sync2.DebugLog;

import app.analytics3.AnalyticsReporter;
import app.analytics3.CmsLogEventContinuation;

import app.crash.CrashReporter;

import app.launcher.ServiceLauncher;

import app.model2.UserProfile;

import app.signature.DebugFlags;

import android.app.Application;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import core.util.UnitValue;

import app.model1.AnalyticsEvent;
import app.events.AppInfo;
import app.events.DeviceInfo;

import java.math.BigDecimal;
import java.util.Currency;

import prefs.SharedPref;

/**
 * Forwards ad impression revenue to the app tracker and to Firebase and Facebook analytics.
 *
 * Values are also accumulated locally and reported once more when the sum reaches 0.01.
 */
public final class AdRevenueReporter {
    public static final String thresholdEvent =
            DebugLog.decodeString("");
    public static final String revenueEvent =
            DebugLog.decodeString("");
    public static final String currencyCode =
            DebugLog.decodeString("");
    public static final AdRevenueReporter INSTANCE = new AdRevenueReporter();
    /**
     * Holds, as a Long with default 0, the revenue in micro-units not yet sent as a threshold
     * event; summing whole micros keeps many tiny impressions exact.
     */
    public static final SharedPref pendingMicros =
            new SharedPref<Long>(DebugLog.decodeString(""), 0L);

    /**
     * Micros are turned into currency units by dividing by 1,000,000, so 2500 micros become
     * 0.0025.
     */
    public static void reportAdRevenue(final UserProfile ad, final AdValue revenueAmount) {
        double valueMicros = revenueAmount.getValueMicros() / 1000000.0d;
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        AnalyticsReporter tracker = ServiceLauncher.Holder.getInstance().tracker;
        long currentTimeMillis = System.currentTimeMillis();
        double revenue = revenueAmount.getValueMicros() / 1000000.0d;
        // The event name joins fullName, city and country with underscores; the label adds the
        // timestamp to the city so repeated impressions for one profile get distinct labels.
        AnalyticsEvent event = new AnalyticsEvent(currentTimeMillis, ad.fullName + "_" + ad.city + "_" + ad.country,
                AppInfo.AD_REVENUE.id, DeviceInfo.ADMOB.deviceId);
        event.label = ad.city + currentTimeMillis;
        event.screen = ad.country;
        event.currency = revenueAmount.getCurrencyCode();
        event.value = revenue;
        // The coroutine is launched without being awaited, so the analytics logging below runs
        // regardless of when the tracker finishes.
        BuildersKt.launch(tracker.dispatcher, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CmsLogEventContinuation(event, tracker, null));
        logRevenueEvent(revenueEvent, valueMicros, ad);
        // Pending 8000 micros plus an impression of 2500 gives 10500 micros, or 0.0105, which
        // passes the check below.
        long longValue = ((Number) pendingMicros.get()).longValue() + revenueAmount.getValueMicros();
        double d = longValue / 1000000.0d;
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        // Below 0.01 the sum is kept for later impressions; once it is reported, it drops to 0 so
        // each micro is counted in only one threshold event.
        if (d >= 0.01d) {
            logRevenueEvent(thresholdEvent, d, ad);
            longValue = 0;
        }
        // Stores either the reset value or the grown sum, so the count carries into the next call.
        pendingMicros.set(longValue);
    }

    /**
     * The amount is sent with the class constant currencyCode, not with the impression's own
     * currency code.
     */
    public static void logRevenueEvent(final String eventName, final double valueUSD, final UserProfile context) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ServiceLauncher.Holder.getInstance().getApplication());
            Bundle bundle = new Bundle();
            bundle.putDouble(DebugLog.decodeString(""), valueUSD);
            bundle.putString(DebugLog.decodeString(""), currencyCode);
            UnitValue unitValue = UnitValue.INSTANCE;
            // The Firebase event carries only the value and the currency.
            firebaseAnalytics.logEvent(eventName, bundle);
            Bundle bundle2 = new Bundle();
            bundle2.putString(DebugLog.decodeString(""), currencyCode);
            StringBuilder sb = new StringBuilder();
            // The second bundle is shared by the plain event and the purchase below: currency, a
            // prefixed fullName_city string, the country and a fixed int 1.
            bundle2.putString(DebugLog.decodeString(""),
                    sb.append(DebugLog.decodeString("")).append(context.fullName).append("_").append(context.city).toString());
            bundle2.putString(DebugLog.decodeString(""), context.country);
            bundle2.putInt(DebugLog.decodeString(""), 1);
            Application application = ServiceLauncher.Holder.getInstance().getApplication();
            DebugLog.decodeString("");
            AppEventsLogger logger = new AppEventsLogger(application);
            logger.loggerImpl.logEvent(eventName, valueUSD, bundle2);
            BigDecimal valueOf = BigDecimal.valueOf(valueUSD);
            Currency currency = Currency.getInstance(currencyCode);
            AppEventsLoggerImpl loggerImpl = logger.loggerImpl;
            // The purchase is logged only while the logger is not flagged as crashing.
            if (!CrashReporter.isReported(loggerImpl)) {
                try {
                    if (DebugFlags.isEnabled()) {
                        DebugLog.decodeString("");
                    }
                    // The purchase is logged with the same amount and bundle as the event logged
                    // just above.
                    loggerImpl.logPurchase(valueOf, currency, bundle2, false);
                } catch (Throwable th) {
                    // The failure is passed to CrashReporter together with this logger, which is
                    // the object checked by isReported before the purchase.
                    CrashReporter.report(th, loggerImpl);
                }
            }
            DebugLog.decodeString("");
            DebugLog.decodeString("");
            DebugLog.decodeString("");
        } catch (Exception e) {
            DebugLog.decodeString("");
            e.toString();
            DebugLog.decodeString("");
        }
    }
}
