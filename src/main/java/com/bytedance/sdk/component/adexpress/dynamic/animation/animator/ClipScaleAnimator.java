/*
 * Scales the view on two float properties between configured values and 1. The constructor first
 * turns off child and padding clipping on the view's ancestors so the scaled view is not cut off.
 * createAnimators then picks the direction, tags the view and returns the two animators in a fixed
 * order.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animator;

import app.sync2.DebugLog;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicContext;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ClipScaleAnimator extends BaseAnimator {

    public ClipScaleAnimator(View view, DynamicContext dynamicContext) {
        super(view, dynamicContext);
        // Let the scaled view draw outside its parents' bounds
        ViewGroup rateControlLayout = (ViewGroup) view.getParent();
        // The direct parent is unclipped whenever it is present. The grandparent and
        // great-grandparent are changed only when they are DynamicBaseWidget instances, and the
        // walk stops at the first level that fails that test.
        if(rateControlLayout != null){
            rateControlLayout.setClipChildren(false);
            rateControlLayout.setClipToPadding(false);
            ViewGroup wrapper = (ViewGroup) rateControlLayout.getParent();
            if(wrapper != null && wrapper instanceof DynamicBaseWidget){
                wrapper.setClipChildren(false);
                wrapper.setClipToPadding(false);
                ViewGroup brickWrapper = (ViewGroup) wrapper.getParent();
                if(brickWrapper != null && brickWrapper instanceof DynamicBaseWidget){
                    brickWrapper.setClipChildren(false);
                    brickWrapper.setClipToPadding(false);
                }
            }
        }
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // The first property starts from the start scale and the second from the end scale, and
        // both end at 1 by default. With startScale 0.5 and endScale 0.8 they run 0.5→1 and 0.8→1.
        float fromScaleX = (float) settings.getStartScale();
        float fromScaleY = (float) settings.getEndScale();
        float toScaleX = 1.0f;
        float toScaleY = 1.0f;
        // Any direction other than the decoded value reverses both, so the same settings give
        // 1→0.5 and 1→0.8.
        if(!DebugLog.decodeString("").equals(settings.getDirection())){
            toScaleX = fromScaleX;
            toScaleY = fromScaleY;
            fromScaleX = 1.0f;
            fromScaleY = 1.0f;
        }
        // The tag key is a resource id looked up by name at run time. settings.getTagValue() is
        // attached under that id before the animators are built.
        int resourceId = ResourceUtils.getResourceId(view.getContext(), DebugLog.decodeString(""));
        view.setTag(resourceId, settings.getTagValue());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, DebugLog.decodeString(""), fromScaleX, toScaleX)
                .setDuration((int) (settings.getDuration() * 1000));
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, DebugLog.decodeString(""), fromScaleY, toScaleY)
                .setDuration((int) (settings.getDuration() * 1000));
        // Both animators share one duration and each goes through configureAnimator. Callers
        // receive the first property's animator first and the second property's animator second.
        List<ObjectAnimator> groupAnimators = new ArrayList<>();
        groupAnimators.add(configureAnimator(scaleX));
        groupAnimators.add(configureAnimator(scaleY));

        return groupAnimators;
    }
}
