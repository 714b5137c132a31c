package com.pritevik.healthly.lifestyle.common.widget.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.alarm.ui.ValueSetter;
import app.model.ClockTime;

/** The wheel of the pickers: where a drag or a fling settles, what it reports, how entries and values select. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    private WheelView wheel;
    private ClockTime reported;

    @Before
    public void setUp() {
        wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setEntries(Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08", "09"));
        // The alarm picker's own listener: the hour of a reminder follows the wheel.
        reported = new ClockTime(-1L, -1, 0, false, false, false);
        wheel.setOnWheelChangedListener(new ValueSetter(reported));
    }

    /** Moves the finger up by the given distance in the given time (ms), then lifts it at once. */
    private void swipe(float distance, long millis) {
        long t = SystemClock.uptimeMillis();
        float y = 500f;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, y, 0));
        for (int step = 1; step <= 10; step++) {
            wheel.onTouchEvent(MotionEvent.obtain(t, t + millis * step / 10, MotionEvent.ACTION_MOVE, 10f, y - distance * step / 10, 0));
        }
        wheel.onTouchEvent(MotionEvent.obtain(t, t + millis + 1000, MotionEvent.ACTION_UP, 10f, y - distance, 0));
    }

    @Test
    public void slowDragSettlesOnTheNearestEntryAndReportsIt() {
        swipe(2.4f * wheel.itemHeight, 2000);
        assertEquals(2, wheel.getCurrentIndex());
        assertEquals(2, reported.hour);

        // Back by less than half a row: the same entry, nothing reported.
        reported.hour = -1;
        swipe(-0.4f * wheel.itemHeight, 2000);
        assertEquals(2, wheel.getCurrentIndex());
        assertEquals(-1, reported.hour);
    }

    @Test
    public void fastFlingStopsAtTheLastEntry() {
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 500f, 0));
        for (int step = 1; step <= 5; step++) {
            wheel.onTouchEvent(MotionEvent.obtain(t, t + 10 * step, MotionEvent.ACTION_MOVE, 10f, 500f - 40f * step, 0));
        }
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 10f, 300f, 0));
        assertEquals(9, wheel.getCurrentIndex());
        assertEquals(9, reported.hour);
    }

    @Test
    public void entriesAndValuesSelectWithinTheList() {
        wheel.setSelectValue(7);
        assertEquals(7, wheel.getCurrentIndex());
        wheel.setSelectValue(42);
        assertEquals(7, wheel.getCurrentIndex());
        wheel.setAlarmSelectValue(30);
        assertEquals(9, wheel.getCurrentIndex());
        wheel.setEntries(Arrays.asList("a", "b", "c"));
        assertEquals(2, wheel.getCurrentIndex());
        // Setting a position from code reports nothing.
        assertEquals(-1, reported.hour);

        wheel.setEntries(Collections.emptyList());
        assertEquals(0, wheel.getCurrentIndex());
        assertFalse(wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 500f, 0)));
    }

    /** Draws the wheel, laid out five rows high, and returns the texts it drew. */
    private static List<String> drawnRows(WheelView view) {
        view.setEntries(Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08", "09"));
        view.layout(0, 0, 120, 5 * view.itemHeight);
        Canvas canvas = new Canvas();
        view.draw(canvas);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            rows.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return rows;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void drumDrawsOnlyTheRowsTurnedTowardsTheViewer() {
        assertEquals(Arrays.asList("00", "01", "02", "03", "04"), drawnRows(wheel));
        Wheel3DView drum = new Wheel3DView(RuntimeEnvironment.getApplication());
        // Row 4 is 1.6 radians round the drum, past its edge.
        assertEquals(Arrays.asList("00", "01", "02", "03"), drawnRows(drum));
        Canvas canvas = new Canvas();
        drum.draw(canvas);
        // The selected row is written larger than the others.
        assertTrue(shadowOf(canvas).getDrawnTextEvent(0).paint.getTextSize() > shadowOf(canvas).getDrawnTextEvent(1).paint.getTextSize());
    }
}
