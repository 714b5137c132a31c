/*
 * Slides the view between a configured offset and its resting position, with one float animator
 * per axis. The offsets come from the settings in dp and are turned into pixels. The direction
 * setting decides which end is the start.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animator;

import app.sync2.DebugLog;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.AdExpressContext;
import com.bytedance.sdk.component.adexpress.display.DisplayUtils;
import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicContext;

import java.util.ArrayList;
import java.util.List;

public class TranslateAnimator extends BaseAnimator {

    public TranslateAnimator(View view, DynamicContext dynamicContext) {
        super(view, dynamicContext);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // By default the view moves from the offset to 0. If translateX is 10 dp and converts to
        // 30 px, the horizontal animator runs 30→0.
        float fromX = DisplayUtils.dpToPx(AdExpressContext.getContext(), settings.getTranslateX());
        float fromY = DisplayUtils.dpToPx(AdExpressContext.getContext(), settings.getTranslateY());
        float toX = 0;
        float toY = 0;
        // The decoded direction swaps the two ends, so the same settings give 0→30.
        if(DebugLog.decodeString("").equals(settings.getDirection())){
            toX = fromX;
            toY = fromY;
            fromX = 0;
            fromY = 0;
        }
        // The start position is applied at once so the view already sits there before the
        // animators run, for example during any start delay.
        view.setTranslationX(fromX);
        view.setTranslationY(fromY);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, DebugLog.decodeString(""), fromX, toX)
                .setDuration((int) (settings.getDuration() * 1000));
        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, DebugLog.decodeString(""), fromY, toY)
                .setDuration((int) (settings.getDuration() * 1000));
        List<ObjectAnimator> groupAnimators = new ArrayList<>();
        groupAnimators.add(configureAnimator(translateX));
        groupAnimators.add(configureAnimator(translateY));

        return groupAnimators;
    }
}
