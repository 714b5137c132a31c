/*
 * Click handler shared by three screens, with clickKind choosing both the branch and the cast of
 * target. Kind 0 logs a click, dismisses a FlexListFragment and passes the adapter's ticked items
 * to that fragment's callback. Kind 1 asks a HealthInfoFragment to launch its detail view. Any
 * other kind logs a click and shows a NoteDetailActivity's save dialog. A kind paired with the
 * wrong target type throws ClassCastException at the cast.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.view.View;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.model.LabelItem;
import app.ui.adapter.SelectableListAdapter;

import com.pritevik.healthly.lifestyle.view.activity.NoteDetailActivity;

import java.util.ArrayList;

public final class DispatchClickListener implements View.OnClickListener {
   public final int clickKind;
   public final Object target;

   public DispatchClickListener(Object target, int clickKind) {
      this.clickKind = clickKind;
      this.target = target;
   }

   @Override public final void onClick(View view) {
      switch(this.clickKind) {
      case 0:
         FlexListFragment listFragment = (FlexListFragment)this.target;
         int zero = FlexListFragment.ZERO;
         EventLogger.instance.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
         // The fragment is dismissed before the callback runs, and its adapter items are read
         // after the dismiss call.
         listFragment.dismiss();
         FlexListFragment.ListCallback callback = listFragment.callback;
         if (callback != null) {

            SelectableListAdapter adapter = listFragment.adapter;
            // Items keep the adapter's order; when nothing is ticked, onDataLoaded still receives
            // an empty list.
            ArrayList selectedItems = new ArrayList();

            // Hand back only the items the user has ticked
            for (final LabelItem item : (ArrayList<LabelItem>) adapter.items) {
               if (item.selected) {
                  selectedItems.add(item);
               }
            }

            callback.onDataLoaded(selectedItems);
         }
         break;
      case 1:
         HealthInfoFragment infoFragment = (HealthInfoFragment)this.target;
         int defaultIndex = HealthInfoFragment.DEFAULT_INDEX;
         infoFragment.launchDetail();
         break;
      default:
         NoteDetailActivity activity = (NoteDetailActivity)this.target;
         int initialIndex = NoteDetailActivity.initialIndex;
         EventLogger.instance.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
         activity.saveDialog.show(activity.getSupportFragmentManager(), (String)null);
      }

   }
}
