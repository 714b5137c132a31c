/*
 * Builds the animator for one view from its animation settings, through a single lazily created
 * instance. createAnimator first turns off child clipping on the view's parent and grandparent,
 * then compares the settings' type with a fixed run of decoded names. On a match it constructs
 * that BaseAnimator subclass, whose constructor builds the ObjectAnimator list at once. Callers
 * then drive the result through start and release.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animator;

import strings.StringDecoder;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicContext;

public class AnimatorFactory {

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile AnimatorFactory instance;

    private AnimatorFactory() {
    }

    /**
     * The first check skips the lock once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static AnimatorFactory getInstance() {
        if (instance == null) {
            synchronized (AnimatorFactory.class) {
                if (instance == null) {
                    instance = new AnimatorFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when settings is null or when the type matches none of the names, so callers
     * must check the result. The view's parent is touched only after the null check on settings,
     * so a null settings leaves clipping unchanged.
     */
    public BaseAnimator createAnimator(View view, DynamicContext settings) {
        if (settings == null) {
            return null;
        }

        // Let the animation draw outside the parent and grandparent bounds
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).setClipChildren(false);
        }
        // Both casts assume the parent and grandparent are ViewGroups. When the view has no
        // parent, neither is changed.
        if (view.getParent() != null && view.getParent().getParent() != null) {
            ((ViewGroup) view.getParent().getParent()).setClipChildren(false);
        }

        // Stays null when no branch below matches. Only the first matching branch runs.
        BaseAnimator animator = null;

        if (StringDecoder.decode("").equals(settings.getType())) {
            animator = new ClipScaleAnimator(view, settings);
        } else if (StringDecoder.decode("").equals(settings.getType())) {
            animator = new TranslateAnimator(view, settings);
        } else if (StringDecoder.decode("").equals(settings.getType())) {
            animator = new TagAlphaAnimator(view, settings);
        } else if (StringDecoder.decode("").equals(settings.getType())) {
            animator = new FadeInAnimator(view, settings);
        } else if (StringDecoder.decode("").equals(settings.getType())) {
            animator = new BounceAnimator(view, settings);
        } else if (StringDecoder.decode("").equals(settings.getType())) {
            animator = new FadeAnimator(view, settings);
        } else if (StringDecoder.decode("").equals(settings.getType())) {
            animator = new ShakeAnimator(view, settings);
        } else if (StringDecoder.decode("").equals(settings.getType())) {
            animator = new ScaleAnimator(view, settings);
        } else if (StringDecoder.decode("").equals(settings.getType())) {
            animator = new ExpandAnimator(view, settings);
        } else if (StringDecoder.decode("").equals(settings.getType())) {
            animator = new RotateAnimator(view, settings);
        } else if (StringDecoder.decode("").equals(settings.getType())) {
            animator = new SlideAnimator(view, settings);
        } else if (StringDecoder.decode("").equals(settings.getType())) {
            animator = new AlphaAnimator(view, settings);
        }
        return animator;
    }
}
