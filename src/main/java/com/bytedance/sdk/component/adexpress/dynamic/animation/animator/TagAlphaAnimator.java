/*
 * Tags the view with the settings' tag value, under a resource id looked up by a decoded name. It
 * returns one animator that takes a decoded property from 0 to 1 over the settings' duration. It
 * differs from FadeInAnimator in storing getTagValue instead of getTagInt, and in building the
 * animator before setting the tag.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animator;

import strings.StringDecoder;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicContext;
import com.bytedance.sdk.component.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class TagAlphaAnimator extends BaseAnimator {

    public TagAlphaAnimator(View view, DynamicContext settings) {
        super(view, settings);
    }

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public List<ObjectAnimator> createAnimators() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode(""),
                new float[]{0, 1}).setDuration((int)(settings.getDuration() * 1000.0));
        // getIdentifier resolves the id by name at run time. The tag is written during
        // construction, so it is in place before start is called.
        view.setTag(
                ResourceUtils.getIdentifier(view.getContext(), StringDecoder.decode("")),
                settings.getTagValue());
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configureAnimator(alphaAnimator));
        return animators;
    }
}
