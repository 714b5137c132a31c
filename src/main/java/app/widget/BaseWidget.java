/*
 * Base for home-screen widgets drawn with RemoteViews. The constructor loads the first record from
 * the repository behind DatabaseManager, the label array and the icon array, and picks a random
 * label index. buildCompactViews and buildPrimaryViews inflate a layout, let the subclass fill it,
 * then call bindClickListener. Click behaviour depends on the ordinal of the subclass's layoutKind
 * and on the clickMode of the matching field of that record: 1 enables the launch intent in
 * createPrimaryClickIntent, and 0 makes bindClickListener attach an empty intent to R.id.mb.
 */
package app.widget;

import app.sync2.DebugLog;
import app.ads4.ParseFailure;
import app.alert.WidgetStyle;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import app.core2.AndroidUtils;
import app.core2.AppContext;
import app.db.RecordRepository;
import app.health.db.DatabaseManager;
import app.model.Sample;
import app.model3.ChartConfig;
import random.AbstractRandom;
import kotlin.ranges.IntRange;
import app.sync2.PermissionUtils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.widget.RemoteViews;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.StartActivity;

import java.util.NoSuchElementException;

public abstract class BaseWidget {

    /**
     * Obtained from R.array.a1 in the constructor and kept open for the widget's lifetime.
     */
    public final TypedArray iconArray;
    public final String[] labels;
    /**
     * Random index into labels in the range 0 to lastIndex; for five labels it is one of 0 to 4.
     * It is sent as an extra only for ordinal 0.
     */
    public final int levelIndex;
    /**
     * May be null when the repository has no record; every click check treats null as disabled.
     */
    public final Sample status;

    public BaseWidget() {
        DatabaseManager.lock.getClass();
        this.status = ((RecordRepository) DatabaseManager.Holder.getManager().reminderDao.dao).getFirst();
        this.labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.a2);
        TypedArray obtainTypedArray = AppContext.requireContext().getResources().obtainTypedArray(R.array.a1);
        this.iconArray = obtainTypedArray;
        Intrinsics.checkNotNull(this.labels, DebugLog.decodeString(""));
        // Picks a random index into the labels.
        IntRange range = new IntRange(0, ArraysKt.getLastIndex(this.labels));
        AbstractRandom.DefaultRandom defaultRandom = AbstractRandom.defaultInstance;
        DebugLog.decodeString("");
        Intrinsics.checkNotNull(defaultRandom, DebugLog.decodeString(""));
        int index;
        try {
            index = PermissionUtils.nextIndexOf(defaultRandom, range);
        } catch (IllegalArgumentException e) {
            // Any IllegalArgumentException from nextIndexOf is rethrown as NoSuchElementException
            // with the same message.
            throw new NoSuchElementException(e.getMessage());
        }
        this.levelIndex = index;
    }

    /**
     * Its ordinal (0 to 4) selects the record field and the ChartConfig value that the click
     * methods use.
     */
    public abstract WidgetStyle layoutKind();

    public abstract void fillCompactViews(RemoteViews remoteViews);

    public abstract void fillPrimaryViews(RemoteViews remoteViews);

    /**
     * Returns null unless the record field matching the ordinal has clickMode 1; an ordinal
     * outside 0 to 4 throws ParseFailure.
     */
    public final PendingIntent createPrimaryClickIntent() {
        boolean enabled;
        AppContext.INSTANCE.getClass();
        Context ctx = AppContext.requireContext();
        Intent intent = new Intent(ctx, StartActivity.class);
        // 268468224 is 0x10008000, which combines FLAG_ACTIVITY_NEW_TASK (0x10000000) and
        // FLAG_ACTIVITY_CLEAR_TASK (0x8000), so the activity starts in a fresh task.
        intent.setFlags(268468224);
        int ordinal = layoutKind().ordinal();
        PendingIntent pendingIntent = null;
        if (ordinal == 0) {
            Sample sample = this.status;
            // Each branch checks a different field of the record: tag for 0, reading for 1, note
            // for 2, source for 3 and kind for 4.
            if (sample == null || sample.tag == null || sample.tag.clickMode != 1) {
                enabled = false;
            } else {
                enabled = true;
            }
            if (enabled) {
                intent.putExtra(DebugLog.decodeString(""), this.levelIndex);
                intent.putExtra(DebugLog.decodeString(""), ChartConfig.LIST_DETAIL.value);
                Context context = AppContext.requireContext();
                AndroidUtils.INSTANCE.getClass();
                // Every PendingIntent here uses request code 628596, and PendingIntent matching
                // ignores extras, so intents for the same activity share one token; the flags from
                // getPendingIntentFlags decide whether the new extras replace the old ones.
                pendingIntent = PendingIntent.getActivity(context, 628596, intent, AndroidUtils.getPendingIntentFlags());
            }
            return pendingIntent;
        } else if (ordinal == 1) {
            Sample sample = this.status;
            if (sample == null || sample.reading == null || sample.reading.clickMode != 1) {
                enabled = false;
            } else {
                enabled = true;
            }
            if (enabled) {
                intent.putExtra(DebugLog.decodeString(""), ChartConfig.BLOOD_SUGAR_REMINDER.value);
                Context context = AppContext.requireContext();
                AndroidUtils.INSTANCE.getClass();
                pendingIntent = PendingIntent.getActivity(context, 628596, intent, AndroidUtils.getPendingIntentFlags());
            }
            return pendingIntent;
        } else if (ordinal == 2) {
            Sample sample = this.status;
            if (sample == null || sample.note == null || sample.note.clickMode != 1) {
                enabled = false;
            } else {
                enabled = true;
            }
            if (enabled) {
                intent.putExtra(DebugLog.decodeString(""), ChartConfig.BLOOD_SUGAR.value);
                Context context = AppContext.requireContext();
                AndroidUtils.INSTANCE.getClass();
                pendingIntent = PendingIntent.getActivity(context, 628596, intent, AndroidUtils.getPendingIntentFlags());
            }
            return pendingIntent;
        } else if (ordinal == 3) {
            Sample sample = this.status;
            if (sample == null || sample.source == null || sample.source.clickMode != 1) {
                enabled = false;
            } else {
                enabled = true;
            }
            if (enabled) {
                intent.putExtra(DebugLog.decodeString(""), ChartConfig.BLOOD_SUGAR_RECORD.value);
                Context context = AppContext.requireContext();
                AndroidUtils.INSTANCE.getClass();
                pendingIntent = PendingIntent.getActivity(context, 628596, intent, AndroidUtils.getPendingIntentFlags());
            }
            return pendingIntent;
        } else if (ordinal == 4) {
            Sample sample = this.status;
            if (sample == null || sample.kind == null || sample.kind.clickMode != 1) {
                enabled = false;
            } else {
                enabled = true;
            }
            if (enabled) {
                intent.putExtra(DebugLog.decodeString(""), ChartConfig.BLOOD_SUGAR_CHART.value);
                Context context = AppContext.requireContext();
                AndroidUtils.INSTANCE.getClass();
                pendingIntent = PendingIntent.getActivity(context, 628596, intent, AndroidUtils.getPendingIntentFlags());
            }
            return pendingIntent;
        } else {
            throw new ParseFailure();
        }
    }

    /**
     * Acts only when the matching field has clickMode 0; for other modes, a null record or an
     * unknown ordinal, it leaves the views unchanged.
     */
    public final void bindClickListener(RemoteViews view) {
        int ordinal = layoutKind().ordinal();
        boolean enabled = false;
        if (ordinal == 0) {
            Sample sample = this.status;
            if (sample != null && sample.tag != null && sample.tag.clickMode == 0) {
                enabled = true;
            }
            if (enabled) {
                // Called after the fill step in both build methods, so this empty intent replaces
                // any click the subclass set on R.id.mb.
                view.setOnClickPendingIntent(R.id.mb, createEmptyPendingIntent());
            }
        } else if (ordinal == 1) {
            Sample sample = this.status;
            if (sample != null && sample.reading != null && sample.reading.clickMode == 0) {
                enabled = true;
            }
            if (enabled) {
                view.setOnClickPendingIntent(R.id.mb, createEmptyPendingIntent());
            }
        } else if (ordinal == 2) {
            Sample sample = this.status;
            if (sample != null && sample.note != null && sample.note.clickMode == 0) {
                enabled = true;
            }
            if (enabled) {
                view.setOnClickPendingIntent(R.id.mb, createEmptyPendingIntent());
            }
        } else if (ordinal == 3) {
            Sample sample = this.status;
            if (sample != null && sample.source != null && sample.source.clickMode == 0) {
                enabled = true;
            }
            if (enabled) {
                view.setOnClickPendingIntent(R.id.mb, createEmptyPendingIntent());
            }
        } else if (ordinal == 4) {
            Sample sample = this.status;
            if (sample != null && sample.kind != null && sample.kind.clickMode == 0) {
                enabled = true;
            }
            if (enabled) {
                view.setOnClickPendingIntent(R.id.mb, createEmptyPendingIntent());
            }
        }
    }

    public final PendingIntent createEmptyPendingIntent() {
        AppContext.INSTANCE.getClass();
        Context context = AppContext.requireContext();
        // The Intent has no component, so it does not match the StartActivity intents that share
        // the same request code.
        Intent intent = new Intent();
        AndroidUtils.INSTANCE.getClass();
        return PendingIntent.getActivity(context, 628596, intent, AndroidUtils.getPendingIntentFlags());
    }

    /**
     * Unlike createPrimaryClickIntent, this has no clickMode check and always returns an intent;
     * an unknown ordinal yields one with no extras.
     */
    public final PendingIntent createClickIntent() {
        AppContext.INSTANCE.getClass();
        Context context = AppContext.requireContext();
        Intent intent = new Intent(context, StartActivity.class);
        intent.setFlags(268468224);
        int ordinal = layoutKind().ordinal();
        if (ordinal == 0) {
            intent.putExtra(DebugLog.decodeString(""), this.levelIndex);
            intent.putExtra(DebugLog.decodeString(""), ChartConfig.LIST_DETAIL.value);
        } else if (ordinal == 1) {
            intent.putExtra(DebugLog.decodeString(""), ChartConfig.BLOOD_SUGAR_REMINDER.value);
        } else if (ordinal == 2) {
            intent.putExtra(DebugLog.decodeString(""), ChartConfig.BLOOD_SUGAR.value);
        } else if (ordinal == 3) {
            intent.putExtra(DebugLog.decodeString(""), ChartConfig.BLOOD_SUGAR_RECORD.value);
        } else if (ordinal == 4) {
            intent.putExtra(DebugLog.decodeString(""), ChartConfig.BLOOD_SUGAR_CHART.value);
        }
        Context context2 = AppContext.requireContext();
        AndroidUtils.INSTANCE.getClass();
        return PendingIntent.getActivity(context2, 628596, intent, AndroidUtils.getPendingIntentFlags());
    }

    public final RemoteViews buildCompactViews() {
        AppContext.INSTANCE.getClass();
        // R.layout.fc is the compact layout; fillCompactViews must run before bindClickListener so
        // the click override is applied last.
        RemoteViews remoteViews = new RemoteViews(AppContext.requireContext().getPackageName(), R.layout.fc);
        fillCompactViews(remoteViews);
        bindClickListener(remoteViews);
        return remoteViews;
    }

    public final RemoteViews buildPrimaryViews() {
        AppContext.INSTANCE.getClass();
        // Same order as the compact build, but uses R.layout.f9 and fillPrimaryViews.
        RemoteViews remoteViews = new RemoteViews(AppContext.requireContext().getPackageName(), R.layout.f9);
        fillPrimaryViews(remoteViews);
        bindClickListener(remoteViews);
        return remoteViews;
    }
}
