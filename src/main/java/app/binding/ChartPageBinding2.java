/*
 * Holds typed references to the views of a chart page layout as public final fields, plus the
 * page's HomeViewModel variable, so code can reach each view without looking it up. A concrete
 * subclass finds the views and passes them to the constructor, which only stores them. No binding
 * logic lives in this class.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.HomeViewModel;

import com.pritevik.healthly.lifestyle.common.widget.SmartColorBarView;
import com.pritevik.healthly.lifestyle.common.widget.wheel.Wheel3DView;
import com.loper7.date_time_picker.DateTimePicker;

@SuppressWarnings("unchecked")
public abstract class ChartPageBinding2 extends ViewDataBinding {

    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public HomeViewModel mViewModel;
    @NonNull
    public final LinearLayout chartContainer;
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final ConstraintLayout summaryLayout;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final LinearLayout legendLayout;
    @NonNull
    public final com.loper7.date_time_picker.DateTimePicker datePicker;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView valueText;
    @NonNull
    public final AppCompatTextView unitText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final SmartColorBarView colorBar;
    @NonNull
    public final Wheel3DView firstWheel;
    @NonNull
    public final Wheel3DView secondWheel;
    @NonNull
    public final Wheel3DView thirdWheel;


    public ChartPageBinding2(@Nullable Object _bindingComponent, @NonNull View _root
        , LinearLayout chartContainer, AppCompatButton saveButton, ConstraintLayout summaryLayout
        , AppCompatImageView backIcon, LinearLayout legendLayout, com.loper7.date_time_picker.DateTimePicker datePicker
        , AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText
        , AppCompatTextView unitText, AppCompatTextView hintText, SmartColorBarView colorBar
        , Wheel3DView firstWheel, Wheel3DView secondWheel, Wheel3DView thirdWheel
    ) {
        // The third argument is the number of observed-field slots the base binding keeps. Four
        // lets a subclass watch up to four observable values under local ids 0 to 3.
        super(_bindingComponent, _root, 4);
        this.chartContainer = chartContainer;
        this.saveButton = saveButton;
        this.summaryLayout = summaryLayout;
        this.backIcon = backIcon;
        this.legendLayout = legendLayout;
        this.datePicker = datePicker;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.hintText = hintText;
        this.colorBar = colorBar;
        this.firstWheel = firstWheel;
        this.secondWheel = secondWheel;
        this.thirdWheel = thirdWheel;
    }
}
