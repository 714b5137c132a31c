/*
 * Turns a finished touch gesture into an AdClickInfo and hands it to a DynamicClickListener. The
 * superclass calls onTouchResult with the down and up coordinates and the recorded points.
 * reportTouch then reads the clicked view's integer tag as the show type, measures the release
 * view's screen location and size, and reads an optional extra tag. It adds the superclass's
 * timing and validity fields and passes the result to the listener. Both setClickListener and
 * setReleaseView must be called before the gesture ends, or the click is dropped or reported with
 * zero geometry.
 */
package com.bytedance.sdk.openadsdk.core.click.area;

import app.sync2.DebugLog;

import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.interact.ClickTracker;
import com.bytedance.sdk.component.adexpress.timeout.DynamicClickListener;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.model.AdClickInfo;
import com.bytedance.sdk.openadsdk.core.click.BaseTouchListener;
import com.bytedance.sdk.openadsdk.device.DisplayUtils;

import java.lang.ref.WeakReference;

public class ViewTouchTracker extends BaseTouchListener implements ClickTracker {

    /**
     * While this is null, reportTouch does nothing, so every click before setClickListener is
     * silently dropped.
     */
    private DynamicClickListener listener;
    
    /**
     * Both views are held weakly so the tracker does not keep them alive; get() can return null
     * once a view is collected.
     */
    public WeakReference<View> pressView;
    public WeakReference<View> releaseView;
    
    @Override
    public void setClickListener(DynamicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPressView(View view) {
        this.pressView = new WeakReference<>(view);
    }

    @Override
    public void onTouchResult(View clickView, float eventDownX, float eventDownY, float eventUpX, float eventUpY,
            SparseArray<TouchEvent> recordedPoint, boolean isDoubleClick) {
        // The plain getTag() value is unboxed to int, so the clicked view must carry an Integer
        // tag; a missing or non-Integer tag throws here, before the listener is checked.
        reportTouch(clickView, (int) clickView.getTag(), eventDownX,
                eventDownY, eventUpX, eventUpY, recordedPoint);
    }

    private void reportTouch(View clickView, int dynamicShowType, float eventDownX, float eventDownY, float eventUpX,
            float eventUpY, SparseArray<TouchEvent> recordedPoint) {
        if (listener != null) {
            // The zero defaults remain when no release view was set or a lookup returns null, so
            // the report still gets location {0,0} and size {0,0}.
            int[] vLocation = new int[]{0, 0};
            int[] vSize = new int[]{0, 0};
            if (releaseView != null) {
                // Only a non-null result replaces the default; location and size are checked
                // separately, so one can be filled while the other stays zero.
                int[] location = DisplayUtils.getViewLocationIfVisible(releaseView.get());
                if (location != null) {
                    vLocation = location;
                }
                int[] size = DisplayUtils.getViewSize(releaseView.get());
                if (size != null) {
                    vSize = size;
                }
            }

            // Optional tag stored on the clicked view under a resource id
            String getTag = "";
            // Any exception while resolving the id or reading the tag is swallowed and getTag
            // stays empty, so a missing resource never blocks the click report.
            try {
                if (clickView.getTag(ResourceUtils.getId(clickView.getContext(), DebugLog.decodeString(""))) != null) {
                    getTag = String.valueOf(clickView.getTag(ResourceUtils.getId(clickView.getContext(), DebugLog.decodeString(""))));
                }
            } catch (Exception unused) {

            }

            // downTime, upTime and validClick are not declared in this class; they come from
            // BaseTouchListener and hold whatever it has recorded.
            AdClickInfo info = new AdClickInfo.AdClickInfoBuilder()
                    .downX(eventDownX)
                    .downY(eventDownY)
                    .upX(eventUpX)
                    .upY(eventUpY)
                    .downTime(downTime)
                    .upTime(upTime)
                    .locationX(vLocation[0])
                    .locationY(vLocation[1])
                    .width(vSize[0])
                    .height(vSize[1])
                    .touchPoints(recordedPoint)
                    .validClick(validClick)
                    .tag(getTag)
                    .build();
            // The show type read from the view's tag is passed through unchanged beside the built
            // info.
            listener.onClick(clickView, dynamicShowType, info);
        }
    }

    @Override
    public void setReleaseView(View view) {
        // This view, not the clicked view, supplies the location and size written into the report.
        this.releaseView = new WeakReference<>(view);
    }
}
