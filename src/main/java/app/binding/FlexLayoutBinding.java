/*
 * Holds the views of a schedule row: a flexbox for tags, an image, three texts and a divider. It
 * also has slots for a DashboardViewModel, a SlotInfo and a Schedule, which concrete bindings such
 * as RecordDetailBinding fill in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.model.Schedule;
import app.model3.SlotInfo;
import app.viewmodel.DashboardViewModel;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexLayoutBinding extends ViewDataBinding {

    public final FlexboxLayout tagLayout;

    public final AppCompatImageView imageView;

    public final TextView textOne, textTwo, textThree;

    public final View divider;

    public DashboardViewModel model;

    public SlotInfo viewModelData;

    public Schedule viewModel;

    public FlexLayoutBinding(Object component, View view, FlexboxLayout tagLayout,
                             AppCompatImageView imageView, TextView textTwo, TextView textThree,
                             TextView textFour, View divider) {
        super(component, view, 0);
        this.tagLayout = tagLayout;
        this.imageView = imageView;
        // The parameter names are shifted by one: textTwo fills textOne, textThree fills textTwo
        // and textFour fills textThree.
        this.textOne = textTwo;
        this.textTwo = textThree;
        this.textThree = textFour;
        this.divider = divider;
    }
}
