/*
 * Records a touch gesture from the touch callbacks and replays it as a click. onTouch stores the
 * down and up screen coordinates, times, device data and one TouchEvent per masked action, and
 * clears validClick when the finger drifts too far. The click that follows passes these stored
 * values to the abstract onTouchResult. Because onTouch returns false except when the finger lifts
 * inside a click-area sibling, the view's own click handling still runs and triggers onClick.
 */
package com.bytedance.sdk.openadsdk.core.click;

import android.graphics.Point;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;

public abstract class BaseTouchListener implements View.OnClickListener, View.OnTouchListener {
    /**
     * -1 until the first ACTION_DOWN; onClick passes these values as they stand, so a click
     * without a preceding touch reports -1 coordinates.
     */
    public float rawDownX = -1.0F;

    public float rawDownY = -1.0F;

    public float rawX = -1.0F;

    public float rawY = -1.0F;

    public long downTime = -1L;

    public long upTime = -1L;

    public View touchedView;

    public int toolType = -1;

    /**
     * -1024 marks that no MotionEvent has been seen yet.
     */
    public int deviceId = -1024;

    public int source = -1;

    /**
     * Reset to true on each ACTION_DOWN and cleared by MOVE or UP once the finger strays past
     * AppContextHolder.touchMoveThreshold.
     */
    public boolean validClick = true;

    //key for MotionEvent#ACTION_DOWN, ACTION_UP, etc
    public SparseArray<TouchEvent> touchEvents = new SparseArray<>();

    //判断手指是否移动的距离阈值(单位px)
    public static int touchSlop = 8;


    static {
        // Replaces the default with the platform's scaled touch slop at class load, which needs
        // AppContextHolder to already hold a context.
        if (ViewConfiguration.get(AppContextHolder.getContext()) != null) {
            touchSlop =
                    ViewConfiguration.get(AppContextHolder.getContext()).getScaledTouchSlop();
        }
    }

    /**
     * Down position truncated to whole pixels; the move and up checks measure drift against it.
     */
    private int downScreenX = 0;
    private int downScreenY = 0;

    private static float lastX = 0;
    private static float lastY = 0;
    private static float totalMoveX = 0;
    private static float totalMoveY = 0;
    private static long lastTouchTime = 0;

    /**
     * Depth-first search for a click-area view under the point. At the first click-area child of a
     * group it checks bounds and stops scanning that group whether or not it hit, while other
     * children are searched recursively. Edges are inclusive: a child at (100, 200) sized 50 by 40
     * is hit by point (150, 240).
     */
    private boolean hitTestChildren(View rootView, Point point) {
        boolean flag = false;

        if (rootView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) rootView;
            for (int j = 0; j < viewGroup.getChildCount(); j++) {
                View childView = viewGroup.getChildAt(j);
                if (AdClickHandler.isClickAreaView(childView)) {
                    int[] childLocation = new int[2];
                    childView.getLocationOnScreen(childLocation);
                    // Visibility is checked on the group being scanned, not on the child.
                    if (rootView.isShown() && point.x >= childLocation[0]
                            && point.x <= childLocation[0] + childView.getWidth()
                            && point.y >= childLocation[1]
                            && point.y <= childLocation[1] + childView.getHeight()) {
                        flag = true;
                    }
                    break;
                } else {
                    if (hitTestChildren(childView, point)) {
                        flag = true;
                        break;
                    }
                }
            }
        }

        return flag;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored entirely while SdkSettings has clicking disabled.
        if (!com.bytedance.sdk.openadsdk.core.settings.SdkSettings.isClickEnabled()) {
            return;
        }
        onTouchResult(view, rawDownX, rawDownY, rawX, rawY, touchEvents, validClick);
    }

    public abstract void onTouchResult(View view, float downX, float downY, float upX, float upY,
                                       SparseArray<TouchEvent> touchEventSparseArray, boolean isValid);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Taken from every event, so after a gesture they describe its last event.
        deviceId = event.getDeviceId();
        toolType = event.getToolType(0);
        source = event.getSource();
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downScreenX = (int) event.getRawX();
                downScreenY = (int) event.getRawY();
                rawDownX = event.getRawX();
                rawDownY = event.getRawY();
                downTime = System.currentTimeMillis();
                toolType = event.getToolType(0);
                deviceId = event.getDeviceId();
                source = event.getSource();
                lastTouchTime = System.currentTimeMillis();
                totalMoveX = 0;
                totalMoveY = 0;
                lastX = event.getX();
                lastY = event.getY();
                validClick = true;
                // From here action holds this listener's own code instead of the MotionEvent
                // constant: 0 down, 1 drag, 2 other move, 3 up, 4 cancel, -1 anything else.
                action = 0;
                touchedView = v;
                break;
            case MotionEvent.ACTION_MOVE:
                totalMoveX += Math.abs(event.getX() - lastX);
                totalMoveY += Math.abs(event.getY() - lastY);
                lastX = event.getX();
                lastY = event.getY();
                // A move counts as a drag only after 200 ms since the down event and once the
                // summed movement on either axis exceeds touchSlop; with a slop of 8, two 5 px
                // steps on x at 250 ms give 10 and code 1.
                if (System.currentTimeMillis() - lastTouchTime > 200
                        && (totalMoveX > touchSlop || totalMoveY > touchSlop)) {
                    action = 1;
                } else {
                    action = 2;
                }
                rawX = event.getRawX();
                rawY = event.getRawY();
                // Drift equal to the threshold already invalidates the click.
                if (Math.abs(rawX - downScreenX) >= AppContextHolder.touchMoveThreshold || Math.abs(rawY - downScreenY) >= AppContextHolder.touchMoveThreshold) {
                    validClick = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                rawX = event.getRawX();
                rawY = event.getRawY();
                upTime = System.currentTimeMillis();
                if (Math.abs(rawX - downScreenX) >= AppContextHolder.touchMoveThreshold || Math.abs(rawY - downScreenY) >= AppContextHolder.touchMoveThreshold) {
                    validClick = false;
                }
                Point point = new Point((int) rawX, (int) rawY);
                // When the lift lands inside a click-area sibling, returning true consumes
                // ACTION_UP, so no up event is recorded and this view's click does not fire. A
                // view that is itself a click area skips this test, and a parent that is not a
                // ViewGroup never matches.
                if (v != null && !AdClickHandler.isClickAreaView(v) && hitTestChildren((View) v.getParent(), point)) {
                    return true;
                }
                action = 3;
                break;
            case MotionEvent.ACTION_CANCEL:
                action = 4;
                break;
            default:
                action = -1;
                break;
        }

        // Keyed by the masked action, so each event overwrites the previous one of the same kind:
        // only the last MOVE survives. The map is not cleared on down, so entries from an earlier
        // gesture remain until replaced.
        touchEvents.put(event.getActionMasked(),
                new TouchEvent(action, event.getSize(), event.getPressure(),
                        System.currentTimeMillis()));
        return false;
    }


    /**
     * One recorded touch sample; action holds the listener's own code, not the MotionEvent
     * constant.
     */
    public static class TouchEvent {
        public TouchEvent(int action, double size, double pressure, long time) {
            this.action = action;
            this.size = size;
            this.pressure = pressure;
            this.time = time;
        }


        public int action;
        public double size;
        public double pressure;
        public long time;
    }
}
