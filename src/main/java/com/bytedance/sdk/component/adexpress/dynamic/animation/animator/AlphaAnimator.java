/*
 * Builds a one-animator list that drives a float property of the target view from 0 to 1 over the
 * duration in the inherited settings.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animator;

import app.sync2.DebugLog;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicContext;

import java.util.ArrayList;
import java.util.List;

public class AlphaAnimator extends BaseAnimator {

    public AlphaAnimator(View view, DynamicContext dynamicContext) {
        super(view, dynamicContext);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // The duration setting is in seconds and is turned into milliseconds, so 0.35 becomes 350.
        // The int cast drops any fraction of a millisecond.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, DebugLog.decodeString(""), 0, 1)
                .setDuration((int) (settings.getDuration() * 1000));
        List<ObjectAnimator> groupAnimators = new ArrayList<>();
        groupAnimators.add(configureAnimator(alpha));
        return groupAnimators;
    }
}
