/*
 * Builds one of four loading-screen layouts for an ad material and animates a percentage counter
 * on it. `bind` checks the material, reads a layout type from the material's JSON, and inflates
 * the matching layout, wiring its action button to open `TTWebsiteActivity`. `startAnimation` then
 * runs that layout's own animation together with the shared progress count, and `cancelAnimations`
 * stops it. The layout type and view fields set in `bind` are read later by the animation methods,
 * so `bind` must run first, and `isValid` tells the caller whether a layout was built.
 */
package com.bytedance.sdk.openadsdk.component.reward.a;

import strings.StringDecoder2;

import views.ApiKey;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.component.d.k;
import com.bytedance.sdk.component.d.o;
import com.bytedance.sdk.component.utils.t;
import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.core.model.n;
import com.bytedance.sdk.openadsdk.core.model.p;
import com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView;
import com.bytedance.sdk.openadsdk.core.widget.TwoSemicirclesView;
import com.bytedance.sdk.openadsdk.device.z;

import org.json.JSONException;
import org.json.JSONObject;

public class d {
    private final Context context;
    private n material;

    private AnimatorSet animatorSet;
    private AnimatorSet progressAnimator;

    /**
     * Stays 0 until `bind` reads it. It picks both the layout built in `bind` and the animation in
     * `startAnimation`; only 1 to 4 are handled.
     */
    private int layoutType = 0;
    /**
     * Only read by layout 1, where a value of 1 makes `material.aa().b()` the preferred title.
     */
    private int style;
    /**
     * Set true just before the layout is built, then reset to false on an unhandled layout type or
     * on any throwable while building.
     */
    private boolean valid = false;
    private String webTitle;

    private View rootView;
    private TextView actionButton;
    /**
     * These view fields are filled only by layouts that contain them: `progressBar` and `title` by
     * layout 1, `image` by layouts 1 and 2, `percentText` by all four.
     */
    public TextView percentText;
    public ProgressBar progressBar;
    public TextView title;
    public TTRoundRectImageView image;
    private LinearLayout dotsLayout;
    private TwoSemicirclesView outerCircle;
    private TwoSemicirclesView innerCircle;

    public d(Context context) {
        this.context = context;
    }

    /**
     * type1 : image, title and progress bar
     */
    private void initStyle1() {
        // Inflated with no parent and not attached; the caller gets the view through
        // `getRootView`.
        rootView = LayoutInflater.from(context).inflate(t.f(context, StringDecoder2.decodeString("")), null, false);
        image = (TTRoundRectImageView) ApiKey.findView("", context, rootView);
        title = (TextView) ApiKey.findView("", context, rootView);
        progressBar = (ProgressBar) ApiKey.findView("", context, rootView);
        percentText = (TextView) ApiKey.findView("", context, rootView);
        actionButton = (TextView) ApiKey.findView("", context, rootView);

        // The title comes from `material.aa().b()` only when `style` is 1 and that text is
        // non-empty. Otherwise it falls back to `material.U()`, and the title is hidden when both
        // are empty.
        if (style == 1 && material.aa() != null && !TextUtils.isEmpty(material.aa().b())) {
            title.setText(material.aa().b());
        } else if (!TextUtils.isEmpty(material.U())) {
            title.setText(material.U());
        } else {
            title.setVisibility(View.GONE);
        }
        // Runs after `image` is assigned, because the asynchronous callback writes to that field.
        loadImage();

        // Uses the `material` and `webTitle` stored by `bind` at the time of the click.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTWebsiteActivity.a(context, material, webTitle);
            }
        });
    }

    /**
     * type2 : image
     */
    private void initStyle2() {
        rootView = LayoutInflater.from(context).inflate(t.f(context, StringDecoder2.decodeString("")), null, false);
        image = (TTRoundRectImageView) ApiKey.findView("", context, rootView);
        percentText = (TextView) ApiKey.findView("", context, rootView);
        actionButton = (TextView) ApiKey.findView("", context, rootView);

        loadImage();

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTWebsiteActivity.a(context, material, webTitle);
            }
        });
    }

    /**
     * type3 : dots
     */
    private void initStyle3() {
        rootView = LayoutInflater.from(context).inflate(t.f(context, StringDecoder2.decodeString("")), null, false);
        dotsLayout = (LinearLayout) ApiKey.findView("", context, rootView);
        percentText = (TextView) ApiKey.findView("", context, rootView);
        actionButton = (TextView) ApiKey.findView("", context, rootView);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTWebsiteActivity.a(context, material, webTitle);
            }
        });
    }

    /**
     * type4 : concentric circle
     */
    private void initStyle4() {

        rootView = LayoutInflater.from(context).inflate(t.f(context, StringDecoder2.decodeString("")), null, false);
        outerCircle = (TwoSemicirclesView) ApiKey.findView("", context, rootView);
        innerCircle = (TwoSemicirclesView) ApiKey.findView("", context, rootView);
        // The outer circle gets radius 80 and the inner one 95, each passed through `z.b` with the
        // context before being set.
        outerCircle.setRadius(z.b(context, 80f));
        Paint paintTwo = outerCircle.getPaintTwo();
        paintTwo.setColor(Color.parseColor(StringDecoder2.decodeString("")));
        outerCircle.setPaintTwo(paintTwo);
        innerCircle.setRadius(z.b(context, 95f));
        Paint paintTwo2 = innerCircle.getPaintTwo();
        // The stroke width of 6 is applied only to the inner circle's second paint.
        paintTwo2.setStrokeWidth(6f);
        paintTwo2.setColor(Color.parseColor(StringDecoder2.decodeString("")));
        innerCircle.setPaintTwo(paintTwo2);
        percentText = (TextView) ApiKey.findView("", context, rootView);
        actionButton = (TextView) ApiKey.findView("", context, rootView);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTWebsiteActivity.a(context, material, webTitle);
            }
        });
    }


    /**
     * 开始图片动画
     */
    private void playImageAnimation() {
        Animation animation = AnimationUtils.loadAnimation(context, t.l(context, StringDecoder2.decodeString("")));
        image.setAnimation(animation);

        startProgressAnimation();
    }

    /**
     * type3 dots animation
     */
    private void startDotsAnimation() {

        // A new set replaces the field on each call, so `cancelAnimations` can only stop the most
        // recent one.
        animatorSet = new AnimatorSet();
        if (dotsLayout != null) {
            // The first dot swings from -9 to 9 over 300 ms, reversing forever. In the loop, odd
            // children get dx = -9 and run 9 to -9, while even children get dx = 9 and run -9 to
            // 9. For example, child 1 moves opposite to child 0 and child 2 moves in step with it,
            // so neighbouring dots alternate.
            ValueAnimator valueAnimator1 = ObjectAnimator.ofFloat(dotsLayout.getChildAt(0), StringDecoder2.decodeString(""), -9f, 9f).setDuration(300);
            valueAnimator1.setRepeatMode(ValueAnimator.REVERSE);
            valueAnimator1.setRepeatCount(ValueAnimator.INFINITE);
            AnimatorSet.Builder builder = animatorSet.play(valueAnimator1);

            float dx;
            for (int i = 1; i < dotsLayout.getChildCount(); i++) {
                dx = i % 2 == 0 ? 9f : -9f;
                ValueAnimator valueAnimator = ObjectAnimator.ofFloat(dotsLayout.getChildAt(i), StringDecoder2.decodeString(""), -dx, dx).setDuration(300);
                valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                builder.with(valueAnimator);
            }
            // The dot animation starts only when the dots layout exists, but the progress count
            // below starts either way.
            animatorSet.start();
        }

        startProgressAnimation();

    }

    /**
     * type4 rotation animation
     */
    private void startRotateAnimation() {
        animatorSet = new AnimatorSet();

        // The outer circle turns once every 1500 ms at constant speed. The inner circle turns
        // every 2500 ms with the default interpolator, and both repeat forever.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(outerCircle, StringDecoder2.decodeString(""), 0f, 360f).setDuration(1500);
        objectAnimator1.setInterpolator(new LinearInterpolator());
        objectAnimator1.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(innerCircle, StringDecoder2.decodeString(""), 0f, 360f).setDuration(2500);
        objectAnimator2.setRepeatCount(ValueAnimator.INFINITE);

        animatorSet.playTogether(objectAnimator1, objectAnimator2);
        animatorSet.start();

        startProgressAnimation();
    }

    /**
     * load image img
     */
    private void loadImage() {
        // The image is hidden at once when `M()` is null or its `a()` text is empty, so no load is
        // attempted.
        if (material.M() != null && !TextUtils.isEmpty(material.M().a())) {
            try {
                // The bitmap is shown on success. A null result, a null bitmap, a failure
                // callback, or any throwable hides the image instead.
                com.bytedance.sdk.openadsdk.e.a.a(material.M())
                        .a(new o<Bitmap>() {
                            @Override
                            public void a(k<Bitmap> result) {
                                try {
                                    if (result != null && result.b() != null) {
                                        image.setImageBitmap(result.b());
                                    } else {
                                        image.setVisibility(View.GONE);
                                    }
                                } catch (Throwable e) {
                                    image.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void a(int code, String message, Throwable error) {
                                image.setVisibility(View.GONE);
                            }
                        });

            } catch (Throwable e) {
                image.setVisibility(View.GONE);
            }
        } else {
            image.setVisibility(View.GONE);
        }
    }

    // Progress runs 1-80 over 2s, then 81-99 over 3s
    private void startProgressAnimation() {
        ValueAnimator progressAnimator1 = ValueAnimator.ofInt(1, 80);
        progressAnimator1.setDuration(2000);
        progressAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same value goes to `progressBar` (present only in layout 1) and to
                // `percentText` as a plain number. `percentText` is not null-checked, because
                // every layout assigns it.
                int progress = (int) animation.getAnimatedValue();
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
                percentText.setText(String.valueOf(progress));
            }
        });

        ValueAnimator progressAnimator2 = ValueAnimator.ofInt(81, 99);
        progressAnimator2.setDuration(3000);
        progressAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                if (progressBar != null) {
                    progressBar.setProgress(progress);
                }
                percentText.setText(String.valueOf(progress));
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(progressAnimator1).before(progressAnimator2);
        animatorSet.start();

        // Kept in a field so that `cancelAnimations` can stop the progress count.
        progressAnimator = new AnimatorSet();
        progressAnimator.play(progressAnimator1).before(progressAnimator2);
        progressAnimator.start();
    }

    public void bind(n material, String webTitle, int style) {
        // A null material leaves every field, including `valid`, unchanged.
        if (material == null) return;
        try {
            this.material = material;
            // On this early return no layout is built and `valid` keeps its previous value, which
            // is false on a first call.
            if (!n.c(this.material) || p.i(this.material)) {
                return;
            }

            try {
                // If the JSON fails to parse, `layoutType` keeps its previous value (0 at first),
                // which falls to the default branch and marks the object invalid.
                JSONObject obj = new JSONObject(this.material.G().g());
                layoutType = obj.optInt(StringDecoder2.decodeString(""), 0);
            } catch (JSONException e) {
            }

            this.webTitle = webTitle;
            this.style = style;

            // Set before the switch so that the default branch and the catch can clear it. For
            // example, a layout type of 5 reaches the default branch and `valid` ends up false.
            valid = true;

            switch (layoutType) {
                case 1:
                    initStyle1();
                    break;
                case 2:
                    initStyle2();
                    break;
                case 3:
                    initStyle3();
                    break;
                case 4:
                    initStyle4();
                    break;
                default:
                    valid = false;
                    break;
            }
        } catch (Throwable e) {
            valid = false;
        }

    }

    /**
     * Null checks let this run before any animation has started. Only the sets currently held in
     * the fields are cancelled.
     */
    public void cancelAnimations() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    /**
     * Null until `bind` has built a layout.
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * Type 0 returns without animating, and values above 4 match no case and also do nothing. Any
     * throwable is swallowed, so a call after a failed `bind` fails silently.
     */
    public void startAnimation() {
        try {
            switch (layoutType) {
                case 0:
                    return;
                case 1:
                    startDefaultAnimation();
                    break;
                case 2:
                    playImageAnimation();
                    break;
                case 3:
                    startDotsAnimation();
                    break;
                case 4:
                    startRotateAnimation();
                    break;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Layout 1 has no animation of its own, only the progress count.
     */
    private void startDefaultAnimation() {
        startProgressAnimation();
    }

    /**
     * True only when `bind` found layout type 1 to 4 and built that layout without throwing.
     */
    public boolean isValid() {
        return valid;
    }
}
