/*
 * Shows how many whole days have passed since a timestamp kept in a long preference, and renders
 * that count into both widget layouts. buildElapsedDaysText reads the preference, converts the
 * millisecond gap to days and wraps the number in colour and style spans. Both fill methods place
 * the result beside the same icon and button.
 */
package app.widget;

import app.sync2.DebugLog;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.core2.AppContext;
import app.core2.PrefValue;


import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import androidx.core.content.ContextCompat;
import android.text.style.StyleSpan;
import android.widget.RemoteViews;

import com.pritevik.healthly.lifestyle.R;

import java.util.concurrent.TimeUnit;

import kotlin.reflect.KProperty;

import kotlin.text.StringsKt;

import app.alert.WidgetStyle;

public final class DaysCounterWidget extends BaseWidget {
    /**
     * Holds one Kotlin property reference to this class, built once in the static initializer and
     * registered through Reflection.
     */
    public static final KProperty<Object>[] properties;

    static {
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(DaysCounterWidget.class, DebugLog.decodeString(""), DebugLog.decodeString(""), 0);
        Reflection.property1(propertyReference);
        properties = new KProperty[]{propertyReference};
    }

    public static SpannableString buildElapsedDaysText() {
        AppContext appContext = AppContext.INSTANCE;
        String key = DebugLog.decodeString("");
        // Long.MIN_VALUE marks a value that was never stored; the comparison below unboxes it, so
        // it matches by value.
        Long defaultValue = Long.MIN_VALUE;
        appContext.getClass();
        PrefValue lastPressTime = new PrefValue<>(key, defaultValue);
        // The gap is made absolute, so a stored time in the future also yields a positive count.
        // toDays truncates: a gap of 277,200,000 ms (3 days 5 hours) gives "3".
        TimeUnit unit = TimeUnit.MILLISECONDS;
        long currentTimeMillis = System.currentTimeMillis();
        KProperty<Object> property = properties[0];
        long lastPress = ((Number) lastPressTime.read()).longValue();
        // No time stored yet (the unset default): no days have passed.
        String days = String.valueOf(lastPress == defaultValue ? 0L : unit.toDays(Math.abs(currentTimeMillis - lastPress)));
        String string = AppContext.requireContext().getResources().getString(R.string.bt, days);
        SpannableString spannableString = new SpannableString(string);
        // Only the first match of the digits is highlighted, so if the template holds the same
        // digits earlier, that earlier text gets the spans instead.
        int start = StringsKt.indexOf(string, days, 0, false);
        if (start >= 0) {
            int end = days.length() + start;
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.requireContext(), R.color.cu)), start, end, 18);
            spannableString.setSpan(new StyleSpan(1), start, end, 18);
        }
        return spannableString;
    }

    @Override
    public final void fillPrimaryViews(RemoteViews remoteViews) {
        remoteViews.setTextViewText(R.id.vh, buildElapsedDaysText());
        remoteViews.setImageViewResource(R.id.kx, R.drawable.lo);
        AppContext.INSTANCE.getClass();
        remoteViews.setTextViewText(R.id.e6, AppContext.getString(R.string.bv));
        remoteViews.setInt(R.id.e6, DebugLog.decodeString(""), R.drawable.gl);
        remoteViews.setOnClickPendingIntent(R.id.e6, createClickIntent());
    }

    /**
     * Same content as the primary layout; only the order of the calls differs.
     */
    @Override
    public final void fillCompactViews(RemoteViews remoteViews) {
        remoteViews.setTextViewText(R.id.vh, buildElapsedDaysText());
        AppContext.INSTANCE.getClass();
        remoteViews.setTextViewText(R.id.e6, AppContext.getString(R.string.bv));
        remoteViews.setImageViewResource(R.id.kx, R.drawable.lo);
        remoteViews.setInt(R.id.e6, DebugLog.decodeString(""), R.drawable.gl);
        remoteViews.setOnClickPendingIntent(R.id.e6, createClickIntent());
    }

    @Override
    public final WidgetStyle layoutKind() {
        return WidgetStyle.DAYS_COUNTER;
    }
}
