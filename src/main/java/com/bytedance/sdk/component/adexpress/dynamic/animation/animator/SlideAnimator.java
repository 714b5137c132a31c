/*
 * Sets the view's X translation to its layout width, then returns two animators over the settings'
 * duration. One takes a decoded property from that width to 0, and the other takes a second
 * decoded property from 0 to 1. Each passes through configureAnimator, so both share the same
 * delay, repeats and curve.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animator;

import strings.StringDecoder;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicContext;

import java.util.ArrayList;
import java.util.List;

public class SlideAnimator extends BaseAnimator {

    public SlideAnimator(View view, DynamicContext settings) {
        super(view, settings);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Reads the layout params width, not the measured width, so layout params must already be
        // set. A MATCH_PARENT or WRAP_CONTENT width is a negative constant and gives an offset of
        // -1 or -2.
        int offset = view.getLayoutParams().width;
        // Applied during construction, so the view sits at the offset position until the animators
        // run.
        view.setTranslationX(offset);
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""),
                new float[]{offset, 0}).setDuration((int)(settings.getDuration() * 1000.0));
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""),
                new float[]{0, 1}).setDuration((int)(settings.getDuration() * 1000.0));
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configureAnimator(slideAnimator));
        animators.add(configureAnimator(fadeAnimator));
        return animators;
    }
}
