/*
 * Builds one animator that moves a float property of the view through 0, d, 0, d, 0, where d is
 * the configured shake distance. The view goes out to the same side twice and comes back each
 * time.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animator;

import app.sync2.DebugLog;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicContext;

import java.util.ArrayList;
import java.util.List;

public class ShakeAnimator extends BaseAnimator {

    public ShakeAnimator(View view, DynamicContext dynamicContext) {
        super(view, dynamicContext);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // The distance is used exactly as configured; unlike the fixed offsets in BounceAnimator,
        // it is not converted from dp to pixels.
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, DebugLog.decodeString(""), 0, settings.getShakeDistance(), 0, settings.getShakeDistance(), 0)
                .setDuration((int) (settings.getDuration() * 1000));
        List<ObjectAnimator> groupAnimators = new ArrayList<>();
        groupAnimators.add(configureAnimator(shake));
        return groupAnimators;
    }
}
