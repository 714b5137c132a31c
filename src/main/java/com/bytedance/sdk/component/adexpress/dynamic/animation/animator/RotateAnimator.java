/*
 * Returns one animator that takes a decoded property of the view from 0 to 360 over the settings'
 * duration. configureAnimator applies the delay, repeats and interpolation.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animator;

import strings.StringDecoder;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicContext;

import java.util.ArrayList;
import java.util.List;

public class RotateAnimator extends BaseAnimator {


    public RotateAnimator(View view, DynamicContext settings) {
        super(view, settings);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // With RESTART mode each cycle jumps from 360 back to 0. With REVERSE it runs back down
        // from 360 to 0. A duration of 2.0 seconds gives 2000 ms.
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""),
                new float[]{0F, 360F}).setDuration((int)(settings.getDuration() * 1000.0));
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configureAnimator(rotateAnimator));
        return animators;
    }
}
