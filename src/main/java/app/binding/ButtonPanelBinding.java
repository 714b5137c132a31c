/*
 * Abstract data-binding base that only holds references to a panel's action button, two frames, an
 * icon and two text views. It is built with zero observable field slots. Concrete subclasses
 * supply the bindings and pass these views in through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding {

    /**
     * Plain constant 0, exposed publicly.
     */
    public static final int NONE = 0;
    public final AppCompatButton mActionButton;
    public final FrameLayout mLeftFrame;
    public final FrameLayout mRightFrame;
    public final AppCompatImageView mIconView;
    public final TextView mTitleView;
    public final TextView mSubtitleView;

    public ButtonPanelBinding(Object bindingComponent, View root, AppCompatButton actionButton, FrameLayout leftFrame, FrameLayout rightFrame, AppCompatImageView iconView, TextView titleView, TextView subtitleView) {
        // The 0 tells ViewDataBinding that this layout has no observable fields to track.
        super(bindingComponent, root, 0);
        this.mActionButton = actionButton;
        this.mLeftFrame = leftFrame;
        this.mRightFrame = rightFrame;
        this.mIconView = iconView;
        this.mTitleView = titleView;
        this.mSubtitleView = subtitleView;
    }
}
