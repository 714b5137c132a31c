/*
 * Declares the views of a food item layout (a tag flow container, a thumbnail, three texts and a
 * divider) and three bindable variables. The rebinding work is left to a concrete subclass that
 * implements the setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.model.Schedule;
import app.model3.SlotInfo;
import app.viewmodel.RecordPagingViewModel;

import com.google.android.flexbox.FlexboxLayout;

@SuppressWarnings("unchecked")
public abstract class FoodDetailBinding extends ViewDataBinding {

    /**
     * One field per bindable variable; the constructor does not set them, so each starts null.
     */
    public Schedule mFoodViewModel;
    public SlotInfo mDietViewModel;
    public RecordPagingViewModel mTipsViewModel;
    @NonNull
    public final FlexboxLayout tagContainer;
    @NonNull
    public final AppCompatImageView thumbnailView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView caloriesView;
    @NonNull
    public final TextView portionView;
    @NonNull
    public final View dividerView;


    public FoodDetailBinding(@Nullable Object _bindingComponent, @NonNull View _root
        , FlexboxLayout tagContainer, AppCompatImageView thumbnailView, TextView nameView
        , TextView caloriesView, TextView portionView, View dividerView
    ) {
        // Zero observed-field slots, so none of the three variables is watched for inner changes
        // through the base binding.
        super(_bindingComponent, _root, 0);
        this.tagContainer = tagContainer;
        this.thumbnailView = thumbnailView;
        this.nameView = nameView;
        this.caloriesView = caloriesView;
        this.portionView = portionView;
        this.dividerView = dividerView;
    }


    public abstract void setFoodViewModel(@Nullable Schedule foodViewModel);

    public abstract void setDietViewModel(@Nullable SlotInfo dietViewModel);

    public abstract void setTipsViewModel(@Nullable RecordPagingViewModel tipsViewModel);
}
