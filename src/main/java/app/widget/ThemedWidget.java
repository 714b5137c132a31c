/*
 * Fills both widget layouts from an indexed set of labels and icons, picking the entry by
 * levelIndex. labels, levelIndex and iconArray are inherited from BaseWidget and read on each
 * fill, so the index current at render time decides what is shown.
 */
package app.widget;

import app.sync2.DebugLog;

import app.core2.AppContext;

import android.content.res.TypedArray;
import android.widget.RemoteViews;

import com.pritevik.healthly.lifestyle.R;

import app.alert.WidgetStyle;

public final class ThemedWidget extends BaseWidget {
    @Override
    public final void fillPrimaryViews(RemoteViews remoteViews) {
        String[] texts = labels;
        // labels and iconArray share this index, so both must list entries in the same order and
        // hold at least levelIndex + 1 items; an out-of-range index makes labels[i] throw.
        int i = levelIndex;
        remoteViews.setTextViewText(R.id.vh, texts[i]);
        AppContext.INSTANCE.getClass();
        remoteViews.setTextViewText(R.id.e6, AppContext.getString(R.string.fc));
        TypedArray typedArray = iconArray;
        // getResourceId falls back to 0 when the entry holds no resource.
        remoteViews.setImageViewResource(R.id.kx, typedArray.getResourceId(i, 0));
        remoteViews.setInt(R.id.e6, DebugLog.decodeString(""), R.drawable.gg);
        remoteViews.setOnClickPendingIntent(R.id.e6, createClickIntent());
    }

    @Override
    public final void fillCompactViews(RemoteViews remoteViews) {
        String[] texts = labels;
        int i = levelIndex;
        remoteViews.setTextViewText(R.id.vh, texts[i]);
        AppContext.INSTANCE.getClass();
        remoteViews.setTextViewText(R.id.e6, AppContext.getString(R.string.fc));
        remoteViews.setImageViewResource(R.id.kx, iconArray.getResourceId(i, 0));
        remoteViews.setInt(R.id.e6, DebugLog.decodeString(""), R.drawable.gg);
        remoteViews.setOnClickPendingIntent(R.id.e6, createClickIntent());
    }

    @Override
    public final WidgetStyle layoutKind() {
        return WidgetStyle.THEMED;
    }
}
