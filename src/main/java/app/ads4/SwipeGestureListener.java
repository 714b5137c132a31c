/*
 * Reports flings to a NativeAdController: onFling classifies the gesture by its dominant axis and
 * sign, estimates a duration in milliseconds, and asks the controller to schedule an overlay
 * refresh only when the direction equals the one its impression tracker reports. Every callback
 * returns false, so no gesture is consumed, and callbacks other than onFling do nothing.
 */
package app.ads4;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener implements GestureDetector.OnGestureListener {
    public final NativeAdController gestureCallback;
    public final OverlayTarget overlayTarget;

    public SwipeGestureListener(NativeAdController nativeAdController, OverlayTarget overlayTarget) {
        this.gestureCallback = nativeAdController;
        this.overlayTarget = overlayTarget;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final synchronized boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY) {
        // With no controller there is nothing to notify.
        if (this.gestureCallback == null) {
            return false;
        }
        float abs = Math.abs(velocityX);
        float abs2 = Math.abs(velocityY);
        // Direction codes: 1 and 2 horizontal, 8 and 4 vertical, -1 none
        int direction = -1;
        int duration;
        // The horizontal branch needs strictly greater speed; equal speeds, such as 500 and 500,
        // go to the vertical branch.
        if (abs > abs2) {
            if (velocityX > 0.0f) {
                // Distance over velocity in seconds, times 1000 and truncated: a 300 px move at
                // 1500 px/s gives 200 ms.
                duration = (int) ((upEvent.getX() - downEvent.getX()) / velocityX * 1000.0f);
                direction = 1;
            } else if (velocityX < 0.0f) {
                duration = (int) ((upEvent.getX() - downEvent.getX()) / velocityX * 1000.0f);
                direction = 2;
            } else {
                duration = 0;
            }
        } else if (velocityY > 0.0f) {
            duration = (int) ((upEvent.getY() - downEvent.getY()) / velocityY * 1000.0f);
            direction = 8;
        } else if (velocityY < 0.0f) {
            duration = (int) ((upEvent.getY() - downEvent.getY()) / velocityY * 1000.0f);
            direction = 4;
        } else {
            // Both velocities zero leave direction -1 and duration 0, which only match a tracker
            // that reports -1.
            duration = 0;
        }
        NativeAdController nativeAdController = this.gestureCallback;
        int expectedDirection;
        // The expected direction is read under the controller's lock, the same monitor other code
        // can hold on it.
        synchronized (nativeAdController) {
            expectedDirection = nativeAdController.impressionTracker.zza();
        }
        // A mismatched direction schedules nothing.
        if (direction != expectedDirection) {
            return false;
        }
        this.gestureCallback.scheduleOverlayRefresh(duration, this.overlayTarget.targetId);
        return false;
    }

    @Override
    public final synchronized boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }
}
