/*
 * Click handler shared by three screens: clickKind, fixed at construction, picks the branch, and
 * target is cast to that branch's type. Kind 0 logs a click, calls onCancel on the ConfirmDialog's
 * listener and dismisses the dialog. Kind 1 logs a click and shows a time picker whose title
 * depends on the record view model's page. Any other kind may log a click, then shows the record
 * activity's note sheet preloaded with parsed timestamps. A kind paired with the wrong target type
 * throws ClassCastException at the cast.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.bloodsugar.ads.ConfirmDialogListener;
import app.model.ClockTime;
import app.model3.SessionRecord;
import app.viewmodel.HomeViewModel;
import app.viewmodel.RecordViewModel;

import com.pritevik.healthly.lifestyle.view.activity.AlarmActivity;
import com.pritevik.healthly.lifestyle.view.activity.RecordActivity;

public final class AlarmRecordClickListener implements View.OnClickListener {
   public final int clickKind;
   public final Object target;

   public AlarmRecordClickListener(Object target, int clickKind) {
      this.clickKind = clickKind;
      this.target = target;
   }

   @Override public final void onClick(View view) {
      switch(this.clickKind) {
      case 0:
         ConfirmDialog confirmDialog = (ConfirmDialog)this.target;
         int defaultFlag = ConfirmDialog.DEFAULT_FLAG;

         EventLogger.instance.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
         ConfirmDialog.ConfirmListener confirmListener = confirmDialog.listener;
         // The listener is optional, and the dialog is dismissed whether or not one is set.
         if (confirmListener != null) {
            confirmListener.onCancel();
         }

         confirmDialog.dismiss();
         break;
      case 1:
         AlarmActivity alarmActivity = (AlarmActivity)this.target;
         int defaultPosition = AlarmActivity.DEFAULT_POSITION;
         EventLogger.instance.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
         ClockTime clockTime = new ClockTime(6, 25, true, 25);
         RecordViewModel alarmViewModel = alarmActivity.viewModel;
         boolean isSecondPage;
         // A missing view model counts as not being on page 1, so it gets the same title as any
         // page other than 1.
         if (alarmViewModel != null && alarmViewModel.page == 1) {
            isSecondPage = true;
         } else {
            isSecondPage = false;
         }

         String title;
         if (isSecondPage) {
            title = DebugLog.decodeString("");
         } else {
            title = DebugLog.decodeString("");
         }

         AlarmPickerFragment picker = AlarmPickerFragment.Factory.newInstance(title, clockTime);
         // The listener is attached before show so it is in place when the picker reports a
         // result.
         picker.listener = new ConfirmDialogListener(picker);

         // isAdded keeps the same fragment from being shown twice; any exception from show is
         // printed and the click otherwise has no effect.
         try {
            if (!picker.isAdded()) {
               picker.show(alarmActivity.getSupportFragmentManager(), (String)null);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      default:
         RecordActivity recordActivity = (RecordActivity)this.target;
         int defaultIndex = RecordActivity.DEFAULT_INDEX;
         HomeViewModel homeViewModel = recordActivity.viewModel;
         // The click is logged only when the tracker status LiveData holds a value with enabled
         // set; the sheet is shown either way.
         if (homeViewModel != null) {
            LiveData trackerStatus = homeViewModel.trackerStatus;
            if (trackerStatus != null) {
               SessionRecord status = (SessionRecord)trackerStatus.getValue();
               if (status != null) {
                  boolean enabled = status.enabled;
                  if (enabled) {
                     EventLogger.instance.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
                  }
               }
            }
         }

         FlexListFragment noteSheet = recordActivity.noteSheet;
         FragmentManager fragmentManager = recordActivity.getSupportFragmentManager();
         HomeViewModel currentViewModel = recordActivity.viewModel;
         // Without a view model, selectedIds is set to null rather than kept from an earlier
         // click.
         noteSheet.selectedIds = currentViewModel != null ? currentViewModel.tracker.parseTimestamps() : null;

         noteSheet.show(fragmentManager, (String)null);
      }

   }
}
