/*
 * Lays out an ad's views inside a container held by the superclass (d_3), then attaches that
 * container to a supplied parent or, when there is none, makes it the activity's content view. The
 * nine-argument a(...) chooses layout params for the content view from the ad's aL() value and
 * stacks the ad view and content view in an order set by aI(). It then adds each optional overlay
 * only when that overlay is passed as non-null. The two-argument a(...) only shows a controls
 * view, hands it and the container to a helper, and places the close control. Both methods share
 * the ad (c_3), the container, the default params (e_3) and the activity-like context (b_3) from
 * the superclass. Children added later are drawn over earlier ones.
 */
package com.applovin.impl.adview.activity.a;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.applovin.adview.AppLovinAdView;
import com.applovin.impl.adview.m;
import com.applovin.impl.adview.s;
import com.applovin.impl.adview.t;
import com.applovin.impl.sdk.ad.e;
import com.applovin.impl.sdk.n;
import com.applovin.impl.sdk.utils.Utils;
import com.applovin.impl.sdk.utils.h;
import com.applovin.impl.sdk.utils.r;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Holds no state of its own; everything it lays out comes from the ad, activity and sdk passed to
 * the superclass.
 */
public class c extends a {

    public c(final e ad, final Activity activity, n sdk) {
        super(ad, activity, sdk);
    }

    public void a(final m close, final View adControlsView) {
        if (adControlsView != null) {
            adControlsView.setVisibility(View.VISIBLE);
        }

        // Runs whether or not adControlsView was null.
        com.applovin.impl.sdk.utils.c.a(d_3, adControlsView);

        if (close != null) {
            int closeButtonGravity = Gravity.TOP;
            // Gravity flags combine by OR: ab() true gives TOP|LEFT and false gives TOP|RIGHT,
            // passed with X() to the inherited a(...).
            closeButtonGravity |= c_3.ab() ? Gravity.LEFT : Gravity.RIGHT;
            a(c_3.X(), closeButtonGravity, close);
        }
    }

    /**
     * contentView and adView are dereferenced without null checks, so callers must always pass
     * them; every other view argument is optional and skipped when null.
     */
    public void a(final ImageView skipV,
                  final m close, final t adContentView,
                  final com.applovin.impl.adview.a spinner, final ProgressBar progressBar,
                  final View contentView, final AppLovinAdView adView,
                  final ImageView iconImageView,
                  final ViewGroup relativeLayout) {
        final FrameLayout.LayoutParams contentLayoutParams;
        // aL() picks the content view's edge: d.b pins it to the top at full width, d.c to the
        // bottom, d.d to the left at full height, d.e to the right; any other value reuses the
        // shared default params e_3.
        if (c_3.aL() == e.d.b) {
            contentLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP);
        } else if (c_3.aL() == e.d.c) {
            contentLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        } else if (c_3.aL() == e.d.d) {
            contentLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.LEFT);
        } else if (c_3.aL() == e.d.e) {
            contentLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.RIGHT);
        } else {
            contentLayoutParams = e_3;
        }
        // When aI() is true, the order is ad view, then a black layer, then the content view, so
        // the content sits above a layer that hides and blocks the ad view. Otherwise the content
        // view goes first and the ad view is stacked over it but left INVISIBLE.
        if (c_3.aI()) {
            adView.setLayoutParams(e_3);
            d_3.addView(adView);

            // Black layer that consumes touches while the overlay is enabled.
            final View eatingBlackView = new View(b_3);
            eatingBlackView.setLayoutParams(e_3);
            // Alpha 254 out of 255 gives near-opaque black, not fully opaque.
            eatingBlackView.setBackgroundColor(Color.argb(254, 0, 0, 0));
            eatingBlackView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, final MotionEvent motionEvent) {
                    // Returning true consumes every touch, so views beneath the layer never
                    // receive one.
                    return true;
                }
            });
            d_3.addView(eatingBlackView);
            contentView.setLayoutParams(contentLayoutParams);
            d_3.addView(contentView);
        } else {
            contentView.setLayoutParams(contentLayoutParams);
            d_3.addView(contentView);

            adView.setLayoutParams(e_3);
            d_3.addView(adView);
            adView.setVisibility(View.INVISIBLE);
        }

        // The content view is sized as a percentage of the parent, or of the display without a
        // parent. For example, a()=80 and b()=50 on a 1080x1920 parent give 864x960 px, placed
        // with gravity d() and an equal margin of c() dp on all sides.
        if (adContentView != null) {
            final s viewSettings = c_3.D();

            final double widthPercent = viewSettings.a() / 100.0;
            final double heightPercent = viewSettings.b() / 100.0;
            final int horizontalOffset;
            final int verticalOffset;
            // A parent that has not been laid out yet reports 0 for width and height, which yields
            // a 0x0 content view.
            if (relativeLayout != null) {
                horizontalOffset = relativeLayout.getWidth();
                verticalOffset = relativeLayout.getHeight();
            } else {
                Point displaySize = h.a(b_3);
                horizontalOffset = displaySize.x;
                verticalOffset = displaySize.y;
            }
            // The int cast truncates toward zero, so fractional pixels are dropped.
            final int width = (int) (widthPercent * horizontalOffset);
            final int height = (int) (heightPercent * verticalOffset);
            final FrameLayout.LayoutParams viewLayoutParams = new FrameLayout.LayoutParams(width, height, viewSettings.d());

            final int margin = AppLovinSdkUtils.dpToPx(b_3, viewSettings.c());
            viewLayoutParams.setMargins(margin, margin, margin, margin);
            d_3.addView(adContentView, viewLayoutParams);

            // A positive i() hides the view now and, after i() seconds converted to ms, calls r.a
            // with duration g() on the UI thread. For example, i()=2 gives a 2000 ms delay.
            if (viewSettings.i() > 0) {
                adContentView.setVisibility(View.INVISIBLE);
                long delay = Utils.secondsToMillisLong(viewSettings.i());
                final long duration = viewSettings.g();

                AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        r.a(adContentView, duration, null);
                    }
                }, delay);
            }

            // j() schedules r.b with duration h() in the same way, but without hiding the view
            // first; zero or negative schedules nothing.
            if (viewSettings.j() > 0) {
                long delay = Utils.secondsToMillisLong(viewSettings.j());
                final long duration = viewSettings.h();

                AppLovinSdkUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        r.b(adContentView, duration, null);
                    }
                }, delay);
            }
        }

        // Same placement as the two-argument method, but keyed on ac() rather than ab().
        if (close != null) {
            int closeButtonGravity = Gravity.TOP;
            closeButtonGravity |= c_3.ac() ? Gravity.LEFT : Gravity.RIGHT;
            a(c_3.X(), closeButtonGravity, close);
        }

        if (skipV != null) {
            // The skip image is square: one dp size read for key cz serves as both width and
            // height. Gravity comes from cB, and an equal margin read for cA is converted to px.
            int skipSize = this.a.a(com.applovin.impl.sdk.d.b.cz);
            final FrameLayout.LayoutParams skipViewLayoutParams = new FrameLayout.LayoutParams(
                    AppLovinSdkUtils.dpToPx(b_3, skipSize),
                    AppLovinSdkUtils.dpToPx(b_3, skipSize),
                    this.a.a(com.applovin.impl.sdk.d.b.cB));

            int marginSkip = AppLovinSdkUtils.dpToPx(b_3, this.a.a(com.applovin.impl.sdk.d.b.cA));
            skipViewLayoutParams.setMargins(marginSkip, marginSkip, marginSkip, marginSkip);
            d_3.addView(skipV, skipViewLayoutParams);
        }

        if (spinner != null) {
            // The spinner takes the default params and is added after the content and skip views,
            // so it draws over them.
            d_3.addView(spinner, e_3);
        }

        if (progressBar != null) {
            // The progress bar spans the full width at the bottom with a fixed height of 20. The
            // value read for cE sets its bottom margin.
            final FrameLayout.LayoutParams progressBarLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    20,
                    Gravity.BOTTOM);
            progressBarLayoutParams.setMargins(
                    0,
                    0,
                    0,
                    this.a.a(com.applovin.impl.sdk.d.b.cE));
            d_3.addView(progressBar, progressBarLayoutParams);
        }

        // The && short-circuits, so the cast to com.applovin.impl.a.a happens only when an icon
        // view is passed. The icon is sized in dp from aP().c() and aP().d() and pinned
        // bottom-left with a margin read for ev.
        if (iconImageView != null && ((com.applovin.impl.a.a) c_3).aQ()) {
            int iconWidthDp = AppLovinSdkUtils.dpToPx(b_3, ((com.applovin.impl.a.a) c_3).aP().c());
            int iconHeightDp = AppLovinSdkUtils.dpToPx(b_3, ((com.applovin.impl.a.a) c_3).aP().d());
            final FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(iconWidthDp, iconHeightDp, Gravity.BOTTOM | Gravity.LEFT);
            int iconMarginDp = AppLovinSdkUtils.dpToPx(b_3, this.a.a(com.applovin.impl.sdk.d.b.ev));
            iconLayoutParams.setMargins(iconMarginDp, iconMarginDp, iconMarginDp, iconMarginDp);
            d_3.addView(iconImageView, iconLayoutParams);
        }

        // The container is attached last, so it is complete before it is shown. With a parent it
        // is nested there; otherwise it replaces the activity's content.
        if (relativeLayout != null) {
            relativeLayout.addView(d_3);
        } else {
            b_3.setContentView(d_3);
        }
    }
}
