/*
 * Reveals a view with two animators. The first sets the view's alpha to 0 and takes a float
 * property from 0 to 1. The second takes an integer height from 0 up to the view's layout height,
 * writing each value through the inner ExpandHolder. ExpandHolder's applyHeight either resizes the
 * layout or offsets the view and its children by translation, depending on the settings type. When
 * the first animator ends, the full height is applied once more.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animator;

import app.sync2.DebugLog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.dynamic.config.DynamicContext;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;

import java.util.ArrayList;
import java.util.List;

public class ExpandAnimator extends BaseAnimator {

    private ExpandHolder holder;

    /**
     * Holds the layout height captured in createAnimators; applyHeight measures its translation
     * offsets against this value.
     */
    private float height;

    public ExpandAnimator(View view, DynamicContext dynamicContext) {
        super(view, dynamicContext);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // An ImageView inside a DynamicBaseWidget is swapped for that parent. Because the
        // inherited view field itself is reassigned, every later use of view in this object
        // targets the parent.
        if(view instanceof ImageView && view.getParent() instanceof DynamicBaseWidget){
            view = (View) view.getParent();
        }
        view.setAlpha(0);

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, DebugLog.decodeString(""), 0, 1)
                .setDuration((int) (settings.getDuration() * 1000));
        holder = new ExpandHolder(view);
        // This is read after the swap, so it is the height of whichever view is animated; the
        // integer animator runs from 0 to this value.
        final int initialHeight = view.getLayoutParams().height;
        height = initialHeight;
        // The custom property reads the current layout height and sends every write through
        // applyHeight, so the animator never touches layout params directly.
        ObjectAnimator expand = ObjectAnimator.ofInt(holder, new Property<ExpandHolder, Integer>(Integer.class, DebugLog.decodeString("")) {
            @Override
            public Integer get(ExpandHolder h) {
                return h.view.getLayoutParams().height;
            }

            @Override
            public void set(ExpandHolder h, Integer value) {
                h.applyHeight(value);
            }
        }, 0, initialHeight)
                .setDuration((int) (settings.getDuration() * 1000));

        List<ObjectAnimator> groupAnimators = new ArrayList<>();
        groupAnimators.add(configureAnimator(alpha));
        groupAnimators.add(configureAnimator(expand));
        // Index 0 is the first animator. When it ends, the initial height is applied again, which
        // in translation mode resets every offset to 0 because target then equals height.
        groupAnimators.get(0).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                holder.applyHeight(initialHeight);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

            @Override
            public void onAnimationStart(Animator animator, boolean b) {

            }

            @Override
            public void onAnimationEnd(Animator animator, boolean b) {

            }
        });
        return groupAnimators;
    }

    /**
     * Wraps the view whose layout params are read and written. It is built after the ImageView
     * swap, so it holds the same view as the outer field.
     */
    public class ExpandHolder {

        private View view;

        public ExpandHolder(View view) {
            this.view = view;
        }

        // Either slides the animated view and its children against each other, or changes the layout height
        public void applyHeight(int target) {
            // In translation mode, with height 100 and target 40, each child moves by -60 and the
            // container by +60. The children stay put on screen while the container slides. This
            // branch needs the animated view to be a ViewGroup.
            if(DebugLog.decodeString("").equals(settings.getType())){
                for(int i=0; i<((ViewGroup) ExpandAnimator.this.view).getChildCount(); i++){
                    ((ViewGroup) ExpandAnimator.this.view).getChildAt(i).setTranslationY(target - height);
                }
                ExpandAnimator.this.view.setTranslationY(height - target);
            }else {
                // Otherwise the target is written straight into the layout height, and a layout
                // pass is requested so the new size shows.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = target;
                view.setLayoutParams(lp);
                view.requestLayout();
            }
        }
    }
}
