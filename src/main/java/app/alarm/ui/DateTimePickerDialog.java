/*
 * Dialog fragment for picking a date and time no later than the end of today. It starts from a
 * time passed in arguments, or from the construction time when there are none. onCreate replaces
 * the constructor's default, and onViewCreated loads that value into the picker. It wires
 * PickerValueSetter for picker changes and a kind-1 ClickRouter to the confirm button.
 * configureDialogWindow makes the dialog cancelable and sizes its window.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;

import app.base.BaseDialogFragment;
import app.core2.AndroidUtils;

import com.pritevik.healthly.lifestyle.R;
import com.loper7.date_time_picker.DateTimePicker;

public final class DateTimePickerDialog extends BaseDialogFragment {
   public static final String KEY_TIME = DebugLog.decodeString("");
   public static final Companion COMPANION = new Companion();
   public AppCompatButton confirmButton;
   public TimeChangeListener listener;
   public DateTimePicker dateTimePicker;
   /**
    * Set to the construction time and replaced in onCreate when arguments exist.
    */
   public long selectedMillis;

   public DateTimePickerDialog() {
      super(R.layout.br);
      this.selectedMillis = System.currentTimeMillis();
   }

   @Override
   public final void configureDialogWindow() {
      try {
         Dialog dialog = getDialog();
         if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            // Layout is skipped while the activity is finishing; any exception is printed and the
            // window keeps its default size.
            if (window != null && !this.requireActivity().isFinishing()) {
               window.setGravity(17);
               window.getDecorView().setPadding(0, 0, 0, 0);
               // Width is 90% of the screen, so a 1080-pixel-wide display gives 972 pixels; the
               // height wraps the content.
               float width = (float)this.getResources().getDisplayMetrics().widthPixels * 0.9F;
               window.setLayout((int)width, -2);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle args = getArguments();
      if (args != null) {
         // If arguments exist but lack KEY_TIME, getLong returns 0 and the picker starts at the
         // epoch.
         this.selectedMillis = args.getLong(KEY_TIME);
      }

   }

   @Override
   public final void onViewCreated(View view) {
      this.dateTimePicker = (DateTimePicker)view.findViewById(R.id.ut);
      this.confirmButton = (AppCompatButton)view.findViewById(R.id.e7);
      DateTimePicker picker = this.dateTimePicker;
      if (picker != null) {
         picker.setGlobal(1);
         // Capping at the end of today keeps future days out of reach; with wrapping off, the
         // wheels stop at their ends instead of cycling.
         picker.setMaxMillisecond(AndroidUtils.endOfToday());
         picker.setWrapSelectorWheel(false);
         picker.setDefaultMillisecond(this.selectedMillis);
         picker.setOnDateTimeChangedListener(new PickerValueSetter(this));
      }

      View button = this.confirmButton;
      if (button != null) {
         button.setOnClickListener(new ClickRouter(this, 1));
      }

   }


   public static final class Companion {
   }

   public interface TimeChangeListener {
      void onTimeChanged(long millis);
   }
}
