/*
 * Creates a TopProxyLayout top bar and forwards calls to it, plus an optional DynamicView that
 * shares the mute state. init inflates the layout once; until then every forwarding method is a
 * no-op, because each checks topLayout for null. Two methods change layout directly:
 * adjustRightMargin pushes one child view away from the right edge, and setTopMargin sets the
 * bar's top margin to 20dp less than the value given.
 */
package com.bytedance.sdk.openadsdk.component.reward.media;

import payload.RemovePayload;

import lookup.ApiKey;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.DynamicView;
import com.bytedance.sdk.openadsdk.component.reward.top.TopBarListener;
import com.bytedance.sdk.openadsdk.component.reward.top.TopProxyLayout;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.device.DisplayUtils;

public class TopBarController {

    private final Activity activity;

    public TopProxyLayout topLayout;

    public DynamicView dynamicView;

    private boolean initialized = false;

    public TopBarController(Activity activity) {
        this.activity = activity;
    }

    private void createTopLayout() {
        topLayout = (TopProxyLayout) RemovePayload.inflate("", activity);
    }


    public void init() {
        if (initialized) return;
        initialized = true;
        createTopLayout();
    }

    /**
     * Mute goes to both the top bar and the dynamic view when each is present, so the two stay in
     * step.
     */
    public void setSoundMute(boolean mute) {
        if (topLayout != null) {
            topLayout.setSoundMute(mute);
        }
        if (dynamicView != null) {
            dynamicView.setSoundMute(mute);
        }
    }

    public void setShowSound(boolean b) {
        if (topLayout != null) {
            topLayout.setShowSound(b);
        }
    }


    public void setShowSkip(boolean b) {
        if (topLayout != null) {
            topLayout.setShowSkip(b);
        }
    }

    public void showTopBar() {
        if (topLayout != null) {
            topLayout.show();
        }
    }

    public void hideTopBar() {
        if (topLayout != null) {
            topLayout.hide();
        }
    }


    public void updateAdInfo(boolean b, AdModel model) {
        if (topLayout != null) {
            topLayout.bindAd(b, model);
        }
    }


    public void setTopBarVisible() {
        if (topLayout != null) {
            topLayout.setTopVisible();
        }
    }


    public void setVisibility(int visible) {
        if (topLayout != null) {
            topLayout.setVisibility(visible);
        }
    }


    public void setShowDislike(boolean enable) {
        if (topLayout != null) {
            topLayout.setShowDislike(enable);
        }
    }


    /**
     * Finds a child of the inner top layout through ApiKey.findView. It acts only if that view is
     * visible, has a width and uses margin params, and measures the gap from its on-screen right
     * edge to videoWidth. Example: videoWidth 1080, x 1000 and width 60 leave end 20; at density 2
     * the 16dp minimum is 32px, so rightMargin grows by 32 - 20 = 12 over its old value.
     */
    public void adjustRightMargin(int videoWidth) {
        if (topLayout == null || topLayout.getITopLayout() == null) return;
        View viroElementView = topLayout.getITopLayout();
        View viroFlag = ApiKey.findView("", AppContextHolder.getContext(), viroElementView);
        if (viroFlag != null && viroFlag.getLayoutParams() instanceof ViewGroup.MarginLayoutParams && viroFlag.getWidth() > 0 && viroFlag.getVisibility() == View.VISIBLE) {
            int[] viroFlagLoc = new int[2];
            viroFlag.getLocationOnScreen(viroFlagLoc);
            int viroFlagStartX = viroFlagLoc[0];
            float end = videoWidth - (viroFlagStartX + viroFlag.getWidth());

            if (end < DisplayUtils.dpToPx(activity, 16.0f)) {
                // Keep at least 16dp between the view and the right edge.
                ViewGroup.MarginLayoutParams vrElemLayoutParams = (ViewGroup.MarginLayoutParams) viroFlag.getLayoutParams();
                float rawRightMargin = ((ViewGroup.MarginLayoutParams) viroFlag.getLayoutParams()).rightMargin;
                vrElemLayoutParams.rightMargin = (int) (DisplayUtils.dpToPx(activity, 16.0f) - end + rawRightMargin);
                // The new margin only takes effect once a layout pass runs, so one is requested.
                viroFlag.requestLayout();
            }
        }
    }


    public void setSkipEnable(boolean enableSkip) {
        if (topLayout != null) {
            topLayout.setSkipEnable(enableSkip);
        }
    }


    public void setTip(String tipType, CharSequence text) {
        if (topLayout != null) {
            // String.valueOf leaves a String unchanged but turns null into the text "null".
            topLayout.setTip(String.valueOf(tipType), text);
        }
    }


    public void setListener(TopBarListener listener) {
        if (topLayout != null) {
            topLayout.setListener(listener);
        }
    }

    /**
     * Stored without touching its mute state; the next setSoundMute call updates it.
     */
    public void setDynamicView(DynamicView dynamicView) {
        this.dynamicView = dynamicView;
    }

    /**
     * Example: mTopMargin 100px at density 2 gives 100 - 40 = 60; values under 20dp give a
     * negative margin.
     */
    public void setTopMargin(int mTopMargin) {
        if (topLayout != null && topLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) topLayout.getLayoutParams()).topMargin = (int) (mTopMargin - DisplayUtils.dpToPx(activity, 20f));
        }
    }

}
