/*
 * Shows a spinning image centered in a parent view group while something loads. The constructor
 * creates the ImageView and sets its id and image from resource ids returned by h.a; show() adds
 * it to the container and starts an endless rotation, and hide() stops the rotation and removes
 * it. The layout params are RelativeLayout ones, so the centering rule takes effect when the
 * container is a RelativeLayout. Both anonymous Runnables reach the outer fields through the two
 * static accessors.
 */
package com.anythink.basead.ui;

import app.sync2.DebugLog;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.anythink.core.common.stats.h;

public final class LoadingIndicator {
    private ViewGroup container;
    private ImageView indicatorView;

    public LoadingIndicator(ViewGroup parentView) {
        this.container = parentView;
        this.indicatorView = new ImageView(this.container.getContext());
        ImageView imageView = this.indicatorView;
        Context context = this.container.getContext();
        String idKey = DebugLog.decodeString("");
        String idValue = DebugLog.decodeString("");
        int id = h.a(context, idKey, idValue);
        imageView.setId(id);
        ImageView imageView2 = this.indicatorView;
        Context ctx2 = this.container.getContext();
        String resName = DebugLog.decodeString("");
        String resType = DebugLog.decodeString("");
        int resId = h.a(ctx2, resName, resType);
        imageView2.setImageResource(resId);
    }

    /**
     * Accessors used by the Runnables posted from show and hide.
     */
    public static final ImageView getImageView(LoadingIndicator indicator) {
        return indicator.indicatorView;
    }

    public static final ViewGroup getContainer(LoadingIndicator indicator) {
        return indicator.container;
    }

    /**
     * Repeats the layout steps of show() without starting the animation.
     */
    private final void attachIndicator() {
        if (this.indicatorView != null) {
            this.container.removeView(this.indicatorView);
        }
        // Unit 1 is dip, so the side is 50dp: 100 px at density 2.0, 150 px at 3.0, with the cast
        // dropping any fraction.
        float displacement = (float) TypedValue.applyDimension(1, 50.0f, this.container.getResources().getDisplayMetrics());
        int sideLength = (int) displacement;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(sideLength, sideLength);
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
        params.addRule(13);
        this.container.addView(this.indicatorView, params);
    }

    public final void show() {
        // Removing first lets show be called again without adding a view that already has a
        // parent, which addView rejects.
        if (this.indicatorView != null) {
            this.container.removeView(this.indicatorView);
        }

        float displacement = (float) TypedValue.applyDimension(1, 50.0f, this.container.getResources().getDisplayMetrics());
        int sideLength = (int) displacement;
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(sideLength, sideLength);
        param.addRule(13);
        this.container.addView(this.indicatorView, param);

        // Posted so the animation starts after the view has been added, and alpha is reset to 1
        // because hide leaves it at 0.
        this.indicatorView.post(new Runnable() {
            @Override
            public final void run() {
                LoadingIndicator.getImageView(LoadingIndicator.this).setAlpha(1.0f);
                // Pivot type 1 with 0.5 means the image's own center; one full turn per second,
                // and repeat count -1 keeps it spinning until hide clears it.
                Animation spinAnim = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
                spinAnim.setDuration(1000L);
                spinAnim.setInterpolator(new LinearInterpolator());
                spinAnim.setRepeatCount(-1);
                LoadingIndicator.getImageView(LoadingIndicator.this).startAnimation(spinAnim);
            }
        });
    }

    public final void hide() {
        if (this.indicatorView != null) {
            // Posted to the container so the removal runs later on its UI thread instead of
            // immediately in the caller.
            this.container.post(new Runnable() {
                @Override
                public final void run() {
                    LoadingIndicator.getImageView(LoadingIndicator.this).clearAnimation();
                    LoadingIndicator.getImageView(LoadingIndicator.this).setAlpha(0.0f);
                    LoadingIndicator.getContainer(LoadingIndicator.this).removeView(LoadingIndicator.getImageView(LoadingIndicator.this));
                }
            });
        }
    }
}
