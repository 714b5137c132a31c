/*
 * Handles the floating action button's elevation from API 21 on, built on Kpw_2, whose Locs field
 * it uses as the button view. On API 22 and later, dq8R installs a StateListAnimator that animates
 * translationZ for each view state; each transition sets the given elevation at once and moves
 * translationZ over 100 ms. On API 21, dq8R only refreshes the drawable state, and V73Y6 sets
 * elevation and translationZ straight from the view's flags. MYTYb1x(Rect) and
 * isCompatPaddingSuppressed test the same two conditions, so a change to one should be mirrored in
 * the other.
 */
package fab.impl;

import app.sync2.DebugLog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.Kpw_2;

import java.util.ArrayList;
import java.util.List;

public final class FloatingActionButtonImplLollipop extends Kpw_2 {

    public FloatingActionButtonImplLollipop(FloatingActionButton view,
                                     FloatingActionButton.ufoLg_2 shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public final void FKW3iJB() {
        // No Op
    }

    @Override
    public final void d7kZk() {
        // no op
    }

    @Override
    public final void s9CVfn() {
        // no-op
    }

    /**
     * Reads the view's current elevation instead of a stored value.
     */
    @Override
    public final float z4() {
        return Locs.getElevation();
    }

    @Override
    public final void dq8R(
            float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        if (Build.VERSION.SDK_INT == 21) {
            // On API 21 only the drawable state is refreshed; no StateListAnimator is used.
            Locs.refreshDrawableState();
        } else {
            // A StateListAnimator runs the first added entry that matches the view's state, so the
            // order of the addState calls below decides which state wins when several apply.
            StateListAnimator stateListAnimator = new StateListAnimator();

            // Animate elevation and translationZ to our pressed state
            stateListAnimator.addState(
                    Kpw_2.stNYWk,
                    createTranslationZAnimator(elevation, pressedTranslationZ));

            // The next three state sets all use the hovered/focused translationZ.
            stateListAnimator.addState(
                    Kpw_2.uiYx,
                    createTranslationZAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(
                    Kpw_2.goabv,
                    createTranslationZAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(
                    Kpw_2.lTqGMF,
                    createTranslationZAnimator(elevation, hoveredFocusedTranslationZ));

            // For the oZH27 state, elevation is set at once and translationZ then falls to 0 over
            // 100 ms; the steps play one after another.
            AnimatorSet set = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            animators.add(ObjectAnimator.ofFloat(Locs, DebugLog.decodeString(""), new float[]{elevation}).setDuration(0));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                // On API 22 to 24, first animate translationZ to its current value
                // so the sequence starts from where the view is.
                animators.add(
                        ObjectAnimator.ofFloat(
                                Locs, View.TRANSLATION_Z, new float[]{Locs.getTranslationZ()}).setDuration(100L));
            }

            animators.add(ObjectAnimator.ofFloat(Locs, View.TRANSLATION_Z, new float[]{0f}).setDuration(100L));
            set.playSequentially(animators.toArray(new Animator[0]));
            set.setInterpolator(mBu);
            stateListAnimator.addState(Kpw_2.oZH27, set);

            // The last entry drops both values to 0.
            stateListAnimator.addState(
                    Kpw_2.IvBaXLm,
                    createTranslationZAnimator(/* elevation= */ 0f, /* translationZ= */ 0f));

            Locs.setStateListAnimator(stateListAnimator);
        }
        if (isCompatPaddingSuppressed()) {
            NLTZ();
            throw null;
        }
    }

    @Override
    public final void V73Y6(int[] state) {
        if (Build.VERSION.SDK_INT == 21) {
            // On API 21 elevation and translationZ are set directly from the view state.
            if (Locs.isEnabled()) {
                Locs.setElevation(Kpw);
                // Pressed is checked before focused or hovered, so a button that is both pressed
                // and focused takes the pressed value.
                if (Locs.isPressed()) {
                    Locs.setTranslationZ(MYTYb1x);
                } else if (Locs.isFocused() || Locs.isHovered()) {
                    Locs.setTranslationZ(z4);
                } else {
                    Locs.setTranslationZ(0f);
                }
            } else {
                // A disabled button sits flat, whatever its other state.
                Locs.setElevation(0f);
                Locs.setTranslationZ(0f);
            }
        }
    }

    @Override
    public final void OySf() {
        NLTZ();
        throw null;
    }

    /**
     * Pairs an instant change (duration 0) of the decoded-string property to elevation with a 100
     * ms translationZ animation; both start together and share the mBu interpolator.
     */
    public final AnimatorSet createTranslationZAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(Locs, DebugLog.decodeString(""), new float[]{elevation}).setDuration(0))
                .with(ObjectAnimator.ofFloat(Locs, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));

        set.setInterpolator(mBu);
        return set;
    }

    /**
     * True in the same two cases in which MYTYb1x(Rect) does not set zero padding: the delegate's
     * outer button has goabv set, or ufoLg is set and the size dimension is negative.
     */
    public final boolean isCompatPaddingSuppressed() {
        return ((FloatingActionButton.ufoLg_2) nlLVWt).this$0.goabv
                || (ufoLg && Locs.getSizeDimension() < 0);
    }

    /**
     * With goabv set, the base padding applies. Otherwise, a negative size dimension with ufoLg
     * set gives equal padding of half its magnitude: -48 gives 24 on each side, and integer
     * division makes -47 give 23.
     */
    @Override
    public final void MYTYb1x(Rect rect) {
        if (((FloatingActionButton.ufoLg_2) nlLVWt).this$0.goabv) {
            super.MYTYb1x(rect);
        } else if (ufoLg && Locs.getSizeDimension() < 0) {
            int minPadding = (0 - Locs.getSizeDimension()) / 2;
            rect.set(minPadding, minPadding, minPadding, minPadding);
        } else {
            // Otherwise use padding of 0
            rect.set(0, 0, 0, 0);
        }
    }
}
