/*
 * Returns one animator that takes a decoded property of the view between the settings' start and
 * end values. Both are given as percentages and divided by 100. It runs over the settings'
 * duration, and configureAnimator applies the rest of the timing.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animator;

import strings.StringDecoder;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicContext;

import java.util.ArrayList;
import java.util.List;

public class ScaleAnimator extends BaseAnimator {

    public ScaleAnimator(View view, DynamicContext settings) {
        super(view, settings);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Uses float division, so a start of 50 and an end of 120 give 0.5 and 1.2. A start of 0
        // gives 0.
        float preVal = settings.getStartValue() / 100f;
        float postVal = settings.getEndValue() / 100f;
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""),
                new float[]{preVal, postVal}).setDuration((int)(settings.getDuration() * 1000.0));
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configureAnimator(scaleAnimator));
        return animators;
    }
}
