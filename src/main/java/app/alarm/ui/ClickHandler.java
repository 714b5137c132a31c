/*
 * Dispatches one click by kind: 0 logs an event and calls the FlexListFragment callback's onEmpty,
 * 1 asks HealthInfoFragment to launch its detail, 2 finishes AboutUsActivity, and any other value
 * calls NoteDetailActivity.confirmExit. The target is cast according to kind, so each caller must
 * pass the matching type.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.view.View;

import com.pritevik.healthly.lifestyle.view.activity.AboutUsActivity;
import com.pritevik.healthly.lifestyle.view.activity.NoteDetailActivity;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;

/**
 * Click listener shared by several screens; the kind selects the action.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * The argument order is target then kind, the reverse of ActionClickListener2's kind-first
     * constructor.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Log the click and notify the fragment's callback
                FlexListFragment fragment = (FlexListFragment) target;
                int zeroConst = FlexListFragment.ZERO;
                EventLogger logger = EventLogger.instance;
                String label = DebugLog.decodeString("");
                EventCategory category = EventCategory.GENERAL;
                EventAction action = EventAction.CLICK;
                logger.getClass();
                EventLogger.sendEvent(null, category, action, label);
                // With a null callback the event is still logged but nothing else happens.
                FlexListFragment.ListCallback cb = fragment.callback;
                if (cb != null) {
                    cb.onEmpty();
                }
                break;
            }
            case 1: {
                HealthInfoFragment fragment = (HealthInfoFragment) target;
                int unused = HealthInfoFragment.DEFAULT_INDEX;
                fragment.launchDetail();
                break;
            }
            case 2: {
                AboutUsActivity activity = (AboutUsActivity) target;
                int unused2 = AboutUsActivity.DEFAULT_POSITION;
                // Finishing the activity is the whole action; no event is logged on this path.
                activity.finish();
                break;
            }
            // Any kind outside 0 to 2, negatives included, lands here.
            default: {
                NoteDetailActivity activity = (NoteDetailActivity) target;
                int unused3 = NoteDetailActivity.initialIndex;
                activity.confirmExit();
                break;
            }
        }
    }
}
