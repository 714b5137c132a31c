/*
 * Tags the view with an integer from the settings, then returns one animator that takes a float
 * property of the view from 0 to 1 over the configured duration.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animator;

import app.sync2.DebugLog;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicContext;
import com.bytedance.sdk.component.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class FadeAnimator extends BaseAnimator {

    public FadeAnimator(View view, DynamicContext dynamicContext) {
        super(view, dynamicContext);
    }

    /**
     * The property name is known only at run time, so lint cannot check it against the view class;
     * this annotation turns that check off.
     */
    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        // The tag id is found by resource name, and the tag is set before the animator is built.
        int resourceId = ResourceUtils.getResourceId(view.getContext(), DebugLog.decodeString(""));
        view.setTag(resourceId, settings.getTagIntValue());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, DebugLog.decodeString(""), 0, 1)
                .setDuration((int) (settings.getDuration() * 1000));
        List<ObjectAnimator> groupAnimators = new ArrayList<>();
        groupAnimators.add(configureAnimator(alpha));
        return groupAnimators;
    }
}
