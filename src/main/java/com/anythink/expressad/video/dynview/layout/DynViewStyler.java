/*
 * Styles the views of a dynamic ad layout that has already been inflated. It finds child views by
 * resource-name strings through ResourceUtil, sets text colours with Color.parseColor, applies
 * gradient backgrounds through GradientTextHelper, sets margins from the static DynViewInsets, and
 * attaches animators from ViewAnimators to custom containers that hold them. Each public method
 * takes a root view and usually a DynViewConfig, and returns early when either is null or has no
 * context. A config orientation of 1 selects the vertical branch. Instance state is the resource
 * and colour strings plus a pendingReset flag that several methods clear.
 */
package com.anythink.expressad.video.dynview.layout;

import Rq.lTqGMF_2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.common.config.InitManager;
import com.anythink.expressad.foundation.util.ResourceUtil;
import com.anythink.expressad.foundation.util.SystemUtils;
import com.anythink.expressad.video.dynview.DynViewConfig;
import com.anythink.expressad.video.dynview.render.ViewAnimators;
import com.anythink.expressad.video.dynview.common.DynViewInsets;
import com.anythink.expressad.video.dynview.util.drawable.GradientTextHelper;
import com.anythink.expressad.video.dynview.widget.AnyThinkFramLayout;
import com.anythink.expressad.video.dynview.widget.AnyThinkLevelLayoutView;
import com.anythink.expressad.video.dynview.widget.AnyThinkRelativeLayout;
import com.anythink.expressad.video.dynview.widget.AnyThinkTextView;
import com.anythink.expressad.video.module.AnythinkClickCTAView;
import com.anythink.expressad.video.widget.SoundImageView;

/**
 * Instances hold only name and colour strings plus one flag, so one styler can be reused for
 * several views.
 */
public final class DynViewStyler {

    /**
     * The four image names in animViewIdA to animViewIdD are looked up by setupAnimators.
     */
    private String animViewIdA = lTqGMF_2.MYTYb1x("");

    private String animViewIdB = lTqGMF_2.MYTYb1x("");

    private String animViewIdC = lTqGMF_2.MYTYb1x("");

    private String animViewIdD = lTqGMF_2.MYTYb1x("");

    private String titleViewId = lTqGMF_2.MYTYb1x("");

    private String soundViewId = lTqGMF_2.MYTYb1x("");

    private String fadeViewId = lTqGMF_2.MYTYb1x("");

    private String labelViewIdH = lTqGMF_2.MYTYb1x("");

    private String labelViewIdI = lTqGMF_2.MYTYb1x("");

    private String ctaViewId = lTqGMF_2.MYTYb1x("");

    private String levelLayoutId = lTqGMF_2.MYTYb1x("");

    private String extraViewId = lTqGMF_2.MYTYb1x("");

    private String textViewId = lTqGMF_2.MYTYb1x("");

    private String frameLayoutId = lTqGMF_2.MYTYb1x("");

    private String backgroundResName = lTqGMF_2.MYTYb1x("");

    /**
     * The colour strings reach Color.parseColor, which throws IllegalArgumentException on an
     * unrecognised format, and none of the public methods catch it.
     */
    private String primaryColor = lTqGMF_2.MYTYb1x("");

    private String secondaryColor = lTqGMF_2.MYTYb1x("");

    private String gradientEndColor = lTqGMF_2.MYTYb1x("");

    private String gradientStartColor = lTqGMF_2.MYTYb1x("");

    private String altPrimaryColor = lTqGMF_2.MYTYb1x("");

    private String gradientEndColor2 = lTqGMF_2.MYTYb1x("");

    private String textColorA = lTqGMF_2.MYTYb1x("");

    private String gradientStartColor2 = lTqGMF_2.MYTYb1x("");

    /**
     * Cleared by setupAnimators, applyLevelLayout and applyTitleStyle.
     */
    private boolean pendingReset = false;

    /**
     * 解析字符串获取Resources里的id
     *
     * @param name
     * @return int id
     */
    private static int resolveResId(String name) {
        // Resolves against the application context from InitManager, not against the view's
        // context, with a fixed resource-type argument.
        return ResourceUtil.getIdentifier2(InitManager.getInstance().getContext(), name, lTqGMF_2.MYTYb1x(""));
    }

    /**
     * 生成hash值,空则-1
     *
     * @param content
     * @return int hashcode
     */
    private static int safeHashCode(String content) {
        // Null and empty strings both give -1, so -1 cannot tell them apart from a string whose
        // hashCode happens to be -1.
        if (!TextUtils.isEmpty(content)) {
            return content.hashCode();
        }
        return -1;
    }

    /**
     * 设置多个动画
     *
     * @param root
     */
    public final void setupAnimators(View root) {

        /**
         * 先做一遍非null检测
         */
        if (root == null || !(root instanceof AnyThinkFramLayout)) {
            return;
        }
        // Only AnyThinkFramLayout can receive the animator set, so any other root type is ignored.
        AnyThinkFramLayout mAnyThinkFramLayout = (AnyThinkFramLayout) root;
        AnimatorSet animatorSetOne = new AnimatorSet();
        // The context is checked only after the cast; a root without a context stops here before
        // any lookup.
        if (root.getContext() == null) {
            return;
        }

        this.pendingReset = false;

        ImageView imgA = root.findViewById(resolveResId(animViewIdA));
        ImageView imgB = root.findViewById(resolveResId(animViewIdB));
        ImageView imgC = root.findViewById(resolveResId(animViewIdC));
        ImageView imgD = root.findViewById(resolveResId(animViewIdD));

        ObjectAnimator ra = null;
        ObjectAnimator ra2 = null;
        ObjectAnimator a = null;
        ObjectAnimator a2 = null;
        // Images A and C get createImageAnimator and B and D get createAlternateImageAnimator,
        // each from a fresh ViewAnimators.
        if (imgA != null) {
            ra = new ViewAnimators().createImageAnimator(imgA);
        }
        if (imgB != null) {
            ra2 = new ViewAnimators().createAlternateImageAnimator(imgB);
        }
        if (imgC != null) {
            a = new ViewAnimators().createImageAnimator(imgC);
        }
        if (imgD != null) {
            a2 = new ViewAnimators().createAlternateImageAnimator(imgD);
        }

        // The set is attached only when all four animators exist. If, for example, only three of
        // the images are found, no animation is attached at all.
        if (ra != null && a != null && ra2 != null && a2 != null) {
            animatorSetOne.playTogether(ra, a, ra2, a2);
            mAnyThinkFramLayout.setAnimatorSet(animatorSetOne);
        }
    }

    /**
     * 设置层级布局方向、边距和文本动画
     *
     * @param contentView
     * @param config
     */
    public final void applyLevelLayout(View contentView, DynViewConfig config) {
        if (contentView == null || config == null) {
            return;
        }

        if (contentView.getContext() != null) {
            this.pendingReset = false;

            LinearLayout levelLayout = contentView.findViewById(resolveResId(levelLayoutId));
            View targetView = contentView.findViewById(resolveResId(textViewId));
            // The direction changes only when the found layout is an AnyThinkLevelLayoutView:
            // orientation 1 gives vertical and any other value gives horizontal.
            if (levelLayout != null && levelLayout instanceof AnyThinkLevelLayoutView) {
                if (config.getOrientation() == 1) {
                    levelLayout.setOrientation(LinearLayout.VERTICAL);
                } else {
                    levelLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
            }
            RelativeLayout frameLayout = contentView.findViewById(resolveResId(frameLayoutId));
            // New params start with zero margins, so each margin equals its inset; for example,
            // DynViewInsets.left of 12 gives a left margin of 12. Orientation 1 uses FrameLayout
            // params and other orientations use RelativeLayout params.
            if (frameLayout != null) {
                if (config.getOrientation() == 1) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                    int leftMargin = params.leftMargin + DynViewInsets.left;
                    int rightMargin = params.rightMargin + DynViewInsets.right;

                    int topMargin = params.topMargin + DynViewInsets.top;
                    int bottomMargin = params.bottomMargin + DynViewInsets.bottom;

                    params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                    frameLayout.setLayoutParams(params);
                } else {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    int leftMargin = params.leftMargin + DynViewInsets.left;
                    int rightMargin = params.rightMargin + DynViewInsets.right;

                    int topMargin = params.topMargin + DynViewInsets.top;
                    int bottomMargin = params.bottomMargin + DynViewInsets.bottom;

                    params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                    frameLayout.setLayoutParams(params);
                }
            }

            AnimatorSet animatorSet = null;
            if (targetView != null) {
                // Only a TextView gets the colour, size 25 and gradient, but any view found under
                // textViewId still gets the button animator.
                if (targetView instanceof TextView) {
                    TextView textView = (TextView) targetView;
                    textView.setTextColor(Color.parseColor(primaryColor));
                    textView.setTextSize(25);

                    GradientTextHelper.applyGradientBackground(
                            targetView,
                            1,
                            5,
                            gradientStartColor,
                            new String[]{textColorA, gradientStartColor}, GradientDrawable.Orientation.LEFT_RIGHT
                    );
                }

                animatorSet = new AnimatorSet();
                animatorSet.playTogether(new ViewAnimators().createButtonAnimator(targetView));

                // Both container checks run on their own, so whichever custom container type the
                // view has receives the set.
                if (contentView instanceof AnyThinkFramLayout) {
                    ((AnyThinkFramLayout) contentView).setAnimatorSet(animatorSet);
                }
                if (contentView instanceof AnyThinkRelativeLayout) {
                    ((AnyThinkRelativeLayout) contentView).setAnimatorSet(animatorSet);
                }
            }
        }

        // This runs even when the view has no context, because it is outside the context check.
        new ViewAnimators().applyRootAnimation(contentView);
    }

    /**
     * 按钮
     *
     * @param ctaView
     * @param config
     */
    public final void applyButtonStyle(View ctaView, DynViewConfig config) {
        if (ctaView == null || config == null) {
            return;
        }
        Context context = ctaView.getContext();
        if (context == null) {
            return;
        }
        int margin;

        // Orientation 1 uses a 2 margin, replaces the background from a resource and colours both
        // labels with secondaryColor. Other orientations use a 10 margin and set the existing
        // background's alpha to 100 of 255.
        if (config.getOrientation() == 1) {
            margin = SystemUtils.pxToDip(context, 2);

            int bgId = ResourceUtil.getIdentifier2(context, backgroundResName, lTqGMF_2.MYTYb1x(""));
            ctaView.setBackgroundDrawable(context.getResources().getDrawable(bgId));

            TextView h = ctaView.findViewById(resolveResId(labelViewIdH));
            if (h != null) {
                h.setTextColor(Color.parseColor(secondaryColor));
            }

            TextView i = ctaView.findViewById(resolveResId(labelViewIdI));
            if (i != null) {
                i.setTextColor(Color.parseColor(secondaryColor));
            }
        } else {
            margin = SystemUtils.pxToDip(context, 10);
            ctaView.getBackground().setAlpha(100);
        }

        // The bottom margin of 8 is the same in both orientations.
        int bottomMargin = SystemUtils.pxToDip(context, 8);

        View clickCtaView = ctaView.findViewById(resolveResId(ctaViewId));
        if (clickCtaView != null) {
            // The animator is handed to the config's view when that view is an
            // AnythinkClickCTAView, not to the button container.
            if (config.getView() != null && config.getView() instanceof AnythinkClickCTAView) {
                ObjectAnimator c = new ViewAnimators().createButtonAnimator(clickCtaView);
                ((AnythinkClickCTAView) config.getView()).setObjectAnimator(c);
            }

            if (clickCtaView instanceof TextView) {
                TextView mTextView = (TextView) clickCtaView;
                mTextView.setTextColor(Color.parseColor(primaryColor));
                mTextView.setTextSize(15);
                GradientTextHelper.applyGradientBackground(
                        mTextView,
                        1,
                        5,
                        gradientStartColor,
                        new String[]{textColorA, gradientStartColor}, GradientDrawable.Orientation.LEFT_RIGHT
                );
            }
        }
        // Layout params are created only when the view has none, so existing params are kept. New
        // ones get wrap-content size, the chosen margins and a height of 60 converted by pxToDip.
        if (ctaView.getLayoutParams() == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.setMargins(margin, margin, margin, bottomMargin);
            int pxToDip = SystemUtils.pxToDip(context, 60);
            params.height = pxToDip;
            ctaView.setLayoutParams(params);
        }
    }

    /**
     * 标题
     *
     * @param titleView
     * @param config
     */
    public final void applyTitleStyle(View titleView, DynViewConfig config) {
        // A null titleView leaves context null, so the method returns without touching anything.
        Context context = null;
        if (titleView != null) {
            context = titleView.getContext();
        }
        if (context == null || config == null) {
            return;
        }

        this.pendingReset = false;

        TextView titleTextView = titleView.findViewById(resolveResId(titleViewId));
        // This second text view is looked up by a name that is not kept in a field.
        TextView textView = titleView.findViewById(resolveResId(lTqGMF_2.MYTYb1x("")));
        if (titleTextView != null) {
            titleTextView.setBackgroundResource(ResourceUtil.getIdentifier2(context, lTqGMF_2.MYTYb1x(""), lTqGMF_2.MYTYb1x("")));
            titleTextView.setTextColor(Color.parseColor(primaryColor));
            titleTextView.setTextSize(11);
        }
        if (textView != null) {
            textView.setTextSize(20);
            if (textView instanceof AnyThinkTextView) {
                ObjectAnimator c = new ViewAnimators().createButtonAnimator(textView);
                ((AnyThinkTextView) textView).setObjectAnimator(c);
            }
        }

        // The defaults are overridden by template type. 302 uses the alternate colour pair with
        // offset 10. 802 uses primaryColor as both gradient start and first colour, with offset 25
        // and direction 0.5. Any other type, for example 3, uses textColorA with offset 5.
        String secondColor = secondaryColor;
        String secondGradient = gradientStartColor;
        String firstColor = "";
        String firstGradient = "";
        float offset = 5;
        float direction = 1;
        switch (config.getTemplateType()) {
            case 302:
                firstColor = altPrimaryColor;
                firstGradient = gradientStartColor2;
                secondColor = primaryColor;
                secondGradient = gradientEndColor2;
                offset = 10;
                direction = 1;

                break;
            case 802:
                firstColor = primaryColor;
                secondColor = secondaryColor;
                secondGradient = gradientEndColor;
                firstGradient = firstColor;
                offset = 25;
                direction = 0.5f;

                break;
            default:
                firstColor = textColorA;
                firstGradient = gradientStartColor;
                offset = 5;
                direction = 1;
                break;
        }

        // secondColor becomes the text colour, and secondGradient is passed to GradientTextHelper
        // alongside the two-colour array.
        if (textView != null) {
            textView.setTextColor(Color.parseColor(secondColor));
            GradientTextHelper.applyGradientBackground(textView, direction, offset, secondGradient, new String[]{firstColor, firstGradient},
                    GradientDrawable.Orientation.LEFT_RIGHT);
        }

        // The config view's existing params are cast to RelativeLayout.LayoutParams and all four
        // margins are set to 0.
        if (config.getView() != null) {
            RelativeLayout.LayoutParams ctaParams = (RelativeLayout.LayoutParams) config.getView().getLayoutParams();
            ctaParams.setMargins(0, 0, 0, 0);
            config.getView().setLayoutParams(ctaParams);
        }

        RelativeLayout mCover = titleView.findViewById(resolveResId(fadeViewId));
        if (mCover != null) {
            // The fade runs only when at least one inset is non-zero; with all four at 0 the cover
            // is left as it is.
            if (DynViewInsets.left != 0 || DynViewInsets.right != 0 || DynViewInsets.top != 0
                    || DynViewInsets.bottom != 0) {
                mCover.setVisibility(View.INVISIBLE);
                Animation animation = new AlphaAnimation(0, 100);
                animation.setDuration(200);
                mCover.startAnimation(animation);
                mCover.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 淡入局部view的动画
     *
     * @param root
     */
    private void fadeInLayout(View root) {
        // Same inset-gated fade as the end of applyTitleStyle, but it can be applied to any root.
        RelativeLayout mCover = root.findViewById(resolveResId(fadeViewId));
        if (mCover != null) {
            if (DynViewInsets.left != 0 || DynViewInsets.right != 0 || DynViewInsets.top != 0
                    || DynViewInsets.bottom != 0) {
                mCover.setVisibility(View.INVISIBLE);
                Animation animation = new AlphaAnimation(0, 100);
                animation.setDuration(200);
                mCover.startAnimation(animation);
                mCover.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same orientation-dependent margin logic as applyLevelLayout, without the other styling.
     */
    private void applyLayoutMargins(View root, DynViewConfig config) {
        RelativeLayout mCover = root.findViewById(resolveResId(frameLayoutId));
        if (mCover != null) {
            if (config.getOrientation() == 1) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                int leftMargin = params.leftMargin + DynViewInsets.left;
                int rightMargin = params.rightMargin + DynViewInsets.right;

                int topMargin = params.topMargin + DynViewInsets.top;
                int bottomMargin = params.bottomMargin + DynViewInsets.bottom;

                params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                mCover.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                int leftMargin = params.leftMargin + DynViewInsets.left;
                int rightMargin = params.rightMargin + DynViewInsets.right;

                int topMargin = params.topMargin + DynViewInsets.top;
                int bottomMargin = params.bottomMargin + DynViewInsets.bottom;

                params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                mCover.setLayoutParams(params);
            }
        }
    }

    /**
     * 应用margin到Sound Icon
     *
     * @param root
     * @param config
     */
    private void applySoundIconMargin(Context context, View root, DynViewConfig config) {
        // Takes a 10 left margin and a 60 bottom margin, both converted by pxToDip, and writes
        // them into the sound view's existing FrameLayout params.
        SoundImageView soundImageView = root.findViewById(resolveResId(soundViewId));

        int bottomMargin = SystemUtils.pxToDip(context, 60);
        int margin = SystemUtils.pxToDip(context, 10);
        if (soundImageView != null) {
            config.getOrientation();
            FrameLayout.LayoutParams soundImageViewParams = (FrameLayout.LayoutParams) soundImageView.getLayoutParams();
            soundImageViewParams.setMargins(margin, 0, 0, bottomMargin);
        }
    }

    /**
     * Has no body.
     */
    private static void emptyInit() {
    }
}
