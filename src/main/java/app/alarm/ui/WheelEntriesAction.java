/*
 * Turns the list of GlucoseReading entries it is invoked with into status labels for a WheelView.
 * It finds the entry whose timestampMillis equals the fragment's selectedId, sets the labels on
 * the wheel, and hands that index to a FlushRunnable posted on it.
 */
package app.alarm.ui;

import android.view.View;

import app.core4.FlushRunnable;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import core.util.UnitValue;
import app.model.GlucoseReading;

import com.pritevik.healthly.lifestyle.common.widget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

public final class WheelEntriesAction extends Lambda implements Function1 {

    public final WheelView wheelView;

    public final WheelPickerFragment target;

    public WheelEntriesAction(WheelPickerFragment target, WheelView wheelView) {
        super(1);

        this.wheelView = wheelView;

        this.target = target;
    }

    @Override
    public final Object invoke(Object entriesObj) {

        List<GlucoseReading> entries = (List<GlucoseReading>) entriesObj;

        ArrayList<String> displayList = new ArrayList<>();
        // Holds the index so the posted runnable reads the value found in the loop. It stays 0
        // when no timestamp matches, and the last match wins if several do.
        Ref.IntRef selectedIndexRef = new Ref.IntRef();
        WheelPickerFragment fragment = target;

        int index = 0;
        for (GlucoseReading item : entries) {
            int currentIndex = index++;
            if (currentIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            if (item.timestampMillis == fragment.selectedId) {
                selectedIndexRef.element = currentIndex;
            }

            displayList.add(item.getStatusLabel());
        }

        wheelView.setEntries(displayList);

        View targetView = wheelView;
        // Posting queues the runnable on the view's message queue, so it runs only after this call
        // and setEntries have returned.
        targetView.post(
                new FlushRunnable(targetView, selectedIndexRef, 1)
        );

        return UnitValue.INSTANCE;
    }
}
