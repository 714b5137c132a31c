/*
 * Looks up the wheel's selected position in the owner fragment's current item list and reports
 * that item after the owner has been dismissed.
 */
package app.alarm.ui;

import android.view.View;

import app.model.GlucoseReading;

import com.pritevik.healthly.lifestyle.common.widget.wheel.WheelView;

import java.util.List;

/** Dismisses the picker and passes the item selected on the wheel to the listener. */
public final class WheelPickListener implements View.OnClickListener {
    public final WheelPickerFragment owner;
    public final WheelView wheelView;

    public WheelPickListener(WheelPickerFragment owner, WheelView wheelView) {
        this.owner = owner;
        this.wheelView = wheelView;
    }

    @Override
    public final void onClick(View v) {
        WheelPickerFragment owner = this.owner;
        WheelView wheelView = this.wheelView;
        WheelPickerFragment.Factory factory = WheelPickerFragment.FACTORY;
        // Dismiss runs first, so the picker closes even when no select listener is set.
        owner.dismiss();
        WheelPickerFragment.ItemSelectListener wheelSelectionListener = owner.selectListener;
        if (wheelSelectionListener != null) {
            int currentIndex = wheelView.getCurrentIndex();
            List<GlucoseReading> list = owner.items.getValue();
            // A null or empty item list reports null; otherwise the wheel's current index picks
            // the GlucoseReading, so that index must fall within the list.
            wheelSelectionListener.onSelected(list != null && !list.isEmpty() ? list.get(currentIndex) : null);
        }
    }
}
