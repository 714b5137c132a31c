/*
 * Handles the touch result for a view that carries a tag. It records the tag on a TrackingInfo and
 * writes a click-source tag onto the view: one of two markers for two known view ids, and the
 * handler's own tag for any other view. It then copies the gesture timing and device fields into
 * an optional delegate listener, runs the delegate's onTouchResult, and finally calls the
 * subclass's onAfterTouch.
 */
package com.bytedance.sdk.openadsdk.core.click;

import app.sync2.DebugLog;

import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.tracking.TrackingInfo;

public abstract class TagTouchHandler extends BaseTouchListener {

    private final TrackingInfo expressTracker;
    private final String tag;

    /**
     * May be null, in which case the touch is only tagged and onAfterTouch runs; setDelegate can
     * replace it after construction.
     */
    private BaseTouchListener delegate;

    public void setDelegate(BaseTouchListener delegate) {
        this.delegate = delegate;
    }

    public TagTouchHandler(String tag, TrackingInfo expressTracker) {
        this(tag, expressTracker, null);
    }

    public TagTouchHandler(String tag, TrackingInfo expressTracker, BaseTouchListener delegate) {
        this.tag = tag;
        this.expressTracker = expressTracker;
        this.delegate = delegate;

    }
    @Override
    public void onTouchResult(View view, float downX, float downY, float upX, float upY,
                              SparseArray<TouchEvent> touchEventSparseArray, boolean isValid) {
        if (expressTracker != null) {
            //记录上次点击的tag
            expressTracker.setPendingFrom(tag);
        }
        // The tag is written before the delegate runs, so the delegate's click check sees it on
        // this same click.
        if (view != null) {
            if (view.getId() == ResourceUtils.getId(view.getContext(), DebugLog.decodeString(""))) {
                view.setTag(ResourceUtils.getId(view.getContext(),
                        DebugLog.decodeString("")), DebugLog.decodeString(""));
            } else if (view.getId() == ResourceUtils.getId(view.getContext(),
                    DebugLog.decodeString(""))) {
                view.setTag(ResourceUtils.getId(view.getContext(),
                        DebugLog.decodeString("")), DebugLog.decodeString(""));
            } else {
                view.setTag(ResourceUtils.getId(view.getContext(),
                        DebugLog.decodeString("")), tag);
            }
        }
        // The delegate's onTouchResult reads these fields; AdClickHandler uses downTime, upTime,
        // toolType, deviceId and source when building ClickInfo. They are copied from this
        // listener's recorded gesture, while coordinates and validity travel as arguments.
        if (delegate != null) {
            delegate.downTime = downTime;
            delegate.upTime = upTime;
            delegate.toolType = toolType;
            delegate.deviceId = deviceId;
            delegate.source = source;
            delegate.onTouchResult(view, downX, downY, upX, upY, touchEventSparseArray, isValid);
        }
        // Runs on every touch result, after the delegate when one is set.
        onAfterTouch();
    }

    public abstract void onAfterTouch();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouch(v, event);
    }


}
