/*
 * Widget that shows a line of text with its count highlighted and a button that opens the app.
 * After BaseWidget's constructor runs, it queries the repository again, reads the count from the
 * first record's note field, and stores it as text. Both fill methods set the same views, with the
 * text styled by buildMessage and the button wired to createClickIntent.
 */
package app.widget;

import app.sync2.DebugLog;
import app.alert.WidgetStyle;
import androidx.core.content.ContextCompat;
import app.core2.AppContext;
import app.db.RecordRepository;
import app.entity.Coordinates;
import app.health.db.DatabaseManager;
import app.model.Sample;
import kotlin.text.StringsKt;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.RemoteViews;

import com.pritevik.healthly.lifestyle.R;

public final class SummaryWidget extends BaseWidget {
    /**
     * String.valueOf receives an Integer or null, so a missing record or note gives the text
     * "null", and a count of 7 gives "7".
     */
    public final String levelText;

    public SummaryWidget() {
        DatabaseManager.lock.getClass();
        // A second lookup, separate from status in BaseWidget, so the two can differ if the data
        // changes between the calls.
        Sample sharedRecord = ((RecordRepository) DatabaseManager.Holder.getManager().reminderDao.dao).getFirst();
        Coordinates coordinates;
        if (sharedRecord != null) {
            coordinates = sharedRecord.note;
        } else {
            coordinates = null;
        }
        this.levelText = String.valueOf(coordinates != null ? Integer.valueOf(coordinates.count) : null);
    }

    @Override
    public final void fillPrimaryViews(RemoteViews remoteViews) {
        remoteViews.setTextViewText(R.id.vh, buildMessage());
        remoteViews.setImageViewResource(R.id.kx, R.drawable.ll);
        AppContext.INSTANCE.getClass();
        remoteViews.setTextViewText(R.id.e6, AppContext.getString(R.string.bv));
        remoteViews.setInt(R.id.e6, DebugLog.decodeString(""), R.drawable.gl);
        // Uses the ungated intent, so this button opens the app whatever clickMode the record
        // holds.
        remoteViews.setOnClickPendingIntent(R.id.e6, createClickIntent());
    }

    @Override
    public final void fillCompactViews(RemoteViews remoteViews) {
        remoteViews.setTextViewText(R.id.vh, buildMessage());
        remoteViews.setImageViewResource(R.id.kx, R.drawable.ll);
        AppContext.INSTANCE.getClass();
        remoteViews.setTextViewText(R.id.e6, AppContext.getString(R.string.bv));
        remoteViews.setInt(R.id.e6, DebugLog.decodeString(""), R.drawable.gl);
        remoteViews.setOnClickPendingIntent(R.id.e6, createClickIntent());
    }

    public final SpannableString buildMessage() {
        AppContext.INSTANCE.getClass();
        String string = AppContext.requireContext().getResources().getString(R.string.br, this.levelText);
        SpannableString spannableString = new SpannableString(string);
        // The first occurrence is highlighted, so digits matching the count earlier in the
        // template text would be styled instead of the count itself.
        int start = StringsKt.indexOf(string, this.levelText, 0, false);
        if (start >= 0) {
            int end = this.levelText.length() + start;
            // For example, a count of "7" found at index 6 spans 6 to 7; flag 18 is
            // SPAN_INCLUSIVE_INCLUSIVE, and when the count is not found (-1), no span is set.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(AppContext.requireContext(), R.color.cu)), start, end, 18);
            // Style 1 is Typeface.BOLD, applied over the same range as the colour span.
            spannableString.setSpan(new StyleSpan(1), start, end, 18);
        }
        return spannableString;
    }

    @Override
    public final WidgetStyle layoutKind() {
        // The ordinal of SUMMARY picks the branch in BaseWidget's click methods.
        return WidgetStyle.SUMMARY;
    }
}
