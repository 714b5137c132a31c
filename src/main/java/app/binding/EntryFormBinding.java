/*
 * Declares the view references and the BloodSugarRecordViewModel field for an entry form. The form
 * is built from a card with a colour bar, an input field, an icon, several text lines, a bottom
 * bar and a nested time-selector binding. A concrete subclass hands every view in through the
 * constructor. ViewDataBinding then manages rebinding from the seven observable slots reserved
 * there.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BloodSugarRecordViewModel;

import com.pritevik.healthly.lifestyle.common.widget.MarqueeTextView;
import com.pritevik.healthly.lifestyle.common.widget.SmartColorBarView;

public abstract class EntryFormBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final SmartColorBarView colorBar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatTextView countText;

    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final MarqueeTextView marqueeText;

    /**
     * This field holds a binding object rather than a view, so its own root and variables belong
     * to that nested binding.
     */
    @NonNull
    public final ProgressBindingBase timeSelector;
    @NonNull
    public final AppCompatTextView subtitleText;

    public final AppCompatButton saveButton;

    @NonNull
    public final AppCompatTextView titleText;
    public BloodSugarRecordViewModel viewModel;


    /**
     * Parameters arrive in a different order from the field declarations, so a subclass must match
     * this signature position by position. Swapping two views of the same type, such as the
     * AppCompatTextViews, would still compile but wire data to the wrong view.
     */
    public EntryFormBinding(Object bindingComponent, View root, LinearLayout contentLayout, AppCompatButton saveButton, ConstraintLayout formLayout, SmartColorBarView colorBar, CardView cardView, AppCompatEditText inputField, AppCompatImageView iconView, LinearLayout bottomBar, ProgressBindingBase timeSelector, AppCompatTextView titleText, AppCompatTextView subtitleText, MarqueeTextView marqueeText, AppCompatTextView hintText, AppCompatTextView countText) {
        super(bindingComponent, root, 7);
        this.contentLayout = contentLayout;
        this.saveButton = saveButton;
        this.formLayout = formLayout;
        this.colorBar = colorBar;
        this.cardView = cardView;
        this.inputField = inputField;
        this.iconView = iconView;
        this.bottomBar = bottomBar;
        this.timeSelector = timeSelector;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.marqueeText = marqueeText;
        this.hintText = hintText;
        this.countText = countText;
    }
}
