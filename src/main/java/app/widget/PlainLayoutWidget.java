/*
 * Fills the primary and compact widget layouts with the same fixed content: a static message, a
 * button label, an icon and a button background. The button is wired to the pending intent from
 * createClickIntent, and the class keeps no state of its own.
 */
package app.widget;

import app.sync2.DebugLog;

import app.core2.AppContext;

import android.widget.RemoteViews;

import com.pritevik.healthly.lifestyle.R;

import app.alert.WidgetStyle;

public final class PlainLayoutWidget extends BaseWidget {
    @Override
    public final void fillPrimaryViews(RemoteViews remoteViews) {
        AppContext.INSTANCE.getClass();
        remoteViews.setTextViewText(R.id.vh, AppContext.getString(R.string.bu));
        remoteViews.setTextViewText(R.id.e6, AppContext.getString(R.string.bv));
        remoteViews.setImageViewResource(R.id.kx, R.drawable.lq);
        // Passes the gg background drawable, where the alarm and days-counter widgets pass gl.
        remoteViews.setInt(R.id.e6, DebugLog.decodeString(""), R.drawable.gg);
        remoteViews.setOnClickPendingIntent(R.id.e6, createClickIntent());
    }

    @Override
    public final void fillCompactViews(RemoteViews remoteViews) {
        AppContext.INSTANCE.getClass();
        remoteViews.setTextViewText(R.id.vh, AppContext.getString(R.string.bu));
        remoteViews.setTextViewText(R.id.e6, AppContext.getString(R.string.bv));
        remoteViews.setImageViewResource(R.id.kx, R.drawable.lq);
        remoteViews.setInt(R.id.e6, DebugLog.decodeString(""), R.drawable.gg);
        remoteViews.setOnClickPendingIntent(R.id.e6, createClickIntent());
    }

    @Override
    public final WidgetStyle layoutKind() {
        return WidgetStyle.PLAIN;
    }
}
