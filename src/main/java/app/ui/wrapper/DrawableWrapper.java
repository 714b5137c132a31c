/*
 * Wraps another Drawable and forwards drawing, sizing, state, alpha, filter and configuration
 * calls to it. The wrapper registers itself as the inner drawable's callback, so the inner
 * drawable's invalidation and scheduling requests are reissued on the wrapper and reach whatever
 * callback the wrapper has. Tint, hotspot and auto-mirror calls go through compat.DrawableSupport
 * helpers instead of straight to the inner drawable.
 */
package app.ui.wrapper;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
    /**
     * Must be non-null before the wrapper is drawn or queried. Nearly every override dereferences
     * it without a check, so a null here throws NullPointerException.
     */
    public Drawable wrappedDrawable;

    public DrawableWrapper(Drawable drawable) {
        Drawable drawable2 = this.wrappedDrawable;
        if (drawable2 != null) {
            drawable2.setCallback(null);
        }
        this.wrappedDrawable = drawable;
        if (drawable != null) {
            // Makes this wrapper the inner drawable's callback. Without it, invalidateDrawable and
            // the scheduling overrides below would never be called.
            drawable.setCallback(this);
        }
    }

    @Override
    public final boolean isAutoMirrored() {
        Method method = compat.DrawableSupport.reflectMethod;
        return compat.DrawableSupport.DrawableCompatImpl.isAutoMirrored(this.wrappedDrawable);
    }

    @Override
    public final void setAutoMirrored(boolean z) {
        Method method = compat.DrawableSupport.reflectMethod;
        compat.DrawableSupport.DrawableCompatImpl.setAutoMirrored(this.wrappedDrawable, z);
    }

    /**
     * Not final, like setHotspotBounds, draw, setState and setVisible, so subclasses can replace
     * these forwards.
     */
    @Override
    public void setHotspot(float f, float f2) {
        Method method = compat.DrawableSupport.reflectMethod;
        compat.DrawableSupport.DrawableTintHelper.setHotspot(this.wrappedDrawable, f, f2);
    }

    @Override
    public void setHotspotBounds(int i, int i2, int i3, int i4) {
        Method method = compat.DrawableSupport.reflectMethod;
        compat.DrawableSupport.DrawableTintHelper.setHotspotBounds(this.wrappedDrawable, i, i2, i3, i4);
    }

    @Override
    public final void setTint(int i) {
        Method method = compat.DrawableSupport.reflectMethod;
        compat.DrawableSupport.DrawableTintHelper.setTint(this.wrappedDrawable, i);
    }

    @Override
    public final void setTintList(ColorStateList colorStateList) {
        Method method = compat.DrawableSupport.reflectMethod;
        compat.DrawableSupport.DrawableTintHelper.setTintList(this.wrappedDrawable, colorStateList);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode mode) {
        Method method = compat.DrawableSupport.reflectMethod;
        compat.DrawableSupport.DrawableTintHelper.setTintMode(this.wrappedDrawable, mode);
    }

    @Override
    public void draw(Canvas canvas) {
        this.wrappedDrawable.draw(canvas);
    }

    @Override
    public final int getChangingConfigurations() {
        return this.wrappedDrawable.getChangingConfigurations();
    }

    @Override
    public final Drawable getCurrent() {
        return this.wrappedDrawable.getCurrent();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.wrappedDrawable.getIntrinsicHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.wrappedDrawable.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return this.wrappedDrawable.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return this.wrappedDrawable.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        return this.wrappedDrawable.getOpacity();
    }

    @Override
    public final boolean getPadding(Rect rect) {
        return this.wrappedDrawable.getPadding(rect);
    }

    @Override
    public final int[] getState() {
        // setState below passes the new state only to the inner drawable, so the current state
        // array is read back from there.
        return this.wrappedDrawable.getState();
    }

    @Override
    public final Region getTransparentRegion() {
        return this.wrappedDrawable.getTransparentRegion();
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // The argument is ignored. Any inner invalidation becomes an invalidation of the wrapper,
        // which invalidateSelf passes to the wrapper's own callback if one is set.
        invalidateSelf();
    }

    @Override
    public final boolean isStateful() {
        return this.wrappedDrawable.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        this.wrappedDrawable.jumpToCurrentState();
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        // Keeps the inner bounds equal to the wrapper's. For example, setBounds(0, 0, 48, 48) on
        // the wrapper gives the inner drawable the same rectangle, so draw needs no translation.
        this.wrappedDrawable.setBounds(rect);
    }

    @Override
    public final boolean onLevelChange(int i) {
        // Returns the inner result, so the wrapper's setLevel reports a change only when the inner
        // drawable does.
        return this.wrappedDrawable.setLevel(i);
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        // The runnable is scheduled under the wrapper rather than the inner drawable, so the
        // wrapper's callback owns it; unscheduleDrawable removes it the same way.
        scheduleSelf(runnable, j);
    }

    @Override
    public final void setAlpha(int i) {
        this.wrappedDrawable.setAlpha(i);
    }

    @Override
    public final void setChangingConfigurations(int i) {
        // The value is stored only on the inner drawable, which is where getChangingConfigurations
        // reads it back.
        this.wrappedDrawable.setChangingConfigurations(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.wrappedDrawable.setColorFilter(colorFilter);
    }

    @Override
    public final void setDither(boolean z) {
        this.wrappedDrawable.setDither(z);
    }

    @Override
    public final void setFilterBitmap(boolean z) {
        this.wrappedDrawable.setFilterBitmap(z);
    }

    @Override
    public boolean setState(int[] iArr) {
        // Skips super, so only the inner drawable holds the state. The result says whether the
        // inner drawable's appearance changed.
        return this.wrappedDrawable.setState(iArr);
    }

    @Override
    public boolean setVisible(boolean z, boolean z2) {
        return super.setVisible(z, z2) || this.wrappedDrawable.setVisible(z, z2);
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }
}
