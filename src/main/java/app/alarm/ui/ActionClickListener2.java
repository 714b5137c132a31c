/*
 * Handles one button click whose behaviour depends on kind: 0 treats target as a Message2 and
 * extra as its owning ItemDetailDialog, while any other value treats them as an OptionsFragment
 * and its root view. Both paths send a click event through EventLogger before acting, and both end
 * by dismissing the dialog the click came from. The casts in each branch mean a caller must pair
 * kind with matching target and extra types, otherwise the click throws ClassCastException.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.FeedbackActivity;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.core2.AndroidUtils;
import app.core2.PrefValue;
import app.model3.GlucoseStatus;
import app.model3.Message2;
import kotlin.reflect.KProperty;

/**
 * Click listener for the notice dialog and the rating dialog; the kind selects which.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the notice path, any other value, negatives included,
     * for the rating path.
     */
    public final int kind;
    /**
     * Cast to Message2 or OptionsFragment according to kind, with no type check before the cast.
     */
    public final Object target;
    /**
     * Cast to ItemDetailDialog or to the View holding the RatingBar, again according to kind.
     */
    public final Object extra;

    public ActionClickListener2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Log the notice type, notify the callback and close the dialog
                Message2 item = (Message2) target;
                ItemDetailDialog owner = (ItemDetailDialog) extra;
                ItemDetailDialog.Defaults defaults = ItemDetailDialog.DEFAULTS;

                int code = item.code;
                // Only the two prompt codes produce a logged event; any other code goes straight
                // to the callback, which still runs.
                if (code == GlucoseStatus.FIRST_PROMPT.id) {
                    EventLogger logger = EventLogger.instance;
                    String label = DebugLog.decodeString("");
                    EventCategory category = EventCategory.GENERAL;
                    EventAction action = EventAction.CLICK;
                    logger.getClass();
                    EventLogger.sendEvent(null, category, action, label);
                } else if (code == GlucoseStatus.SECOND_PROMPT.id) {
                    EventLogger logger = EventLogger.instance;
                    String label = DebugLog.decodeString("");
                    EventCategory category = EventCategory.GENERAL;
                    EventAction action = EventAction.CLICK;
                    logger.getClass();
                    EventLogger.sendEvent(null, category, action, label);
                }
                // A null callback is allowed; then the dialog only closes.
                ItemDetailDialog.Callback2 cb = owner.callback;
                if (cb != null) {
                    cb.onConfirm();
                }
                owner.dismiss();
                break;
            }
            default: {
                // Rating dialog: log the click, set the stored flag and route by rating
                OptionsFragment fragment = (OptionsFragment) target;
                View rootView = (View) extra;
                OptionsFragment.Factory factory = OptionsFragment.FACTORY;

                EventLogger logger = EventLogger.instance;
                String label = DebugLog.decodeString("");
                EventCategory category = EventCategory.GENERAL;
                EventAction action = EventAction.CLICK;
                logger.getClass();
                EventLogger.sendEvent(null, category, action, label);

                // Set the stored flag if it is not set yet
                PrefValue prefValue = fragment.prefs;
                KProperty<Object>[] properties = OptionsFragment.PROPERTIES;
                KProperty<Object> property = properties[0];
                // Once the flag has been written true, later clicks skip the write, so this code
                // only ever moves the preference from false to true.
                if (!((Boolean) prefValue.read()).booleanValue()) {
                    PrefValue prefValue2 = fragment.prefs;
                    KProperty<Object> property2 = properties[0];
                    prefValue2.write(Boolean.TRUE);
                }

                // A rating of four or more goes to AndroidUtils, lower ratings open the feedback screen
                RatingBar ratingBar = rootView.findViewById(R.id.tb);
                float rating = ratingBar.getRating();
                // The comparison is inclusive: 4.0 and 4.5 launch the URI, 3.5 opens
                // FeedbackActivity.
                if (rating >= 4.0f) {
                    AndroidUtils utils = AndroidUtils.INSTANCE;
                    String value = DebugLog.decodeString("");
                    utils.getClass();
                    AndroidUtils.launchUri(value);
                } else {
                    Context ctx = fragment.getContext();
                    // A detached fragment returns a null context, so no screen opens, but the
                    // dialog is still dismissed below.
                    if (ctx != null) {
                        Intent i = new Intent(ctx, FeedbackActivity.class);
                        ctx.startActivity(i);
                    }
                }
                fragment.dismiss();
                break;
            }
        }
    }
}
