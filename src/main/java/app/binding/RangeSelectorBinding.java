/*
 * Declares nine RelativeLayout rows and a StatusViewModel variable for a selector layout. A
 * concrete subclass supplies the rows and does the binding; this class only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.StatusViewModel;

@SuppressWarnings("unchecked")
public abstract class RangeSelectorBinding extends ViewDataBinding {

    /**
     * The constructor does not assign this, so it starts null.
     */
    public StatusViewModel mViewModel;
    @NonNull
    public final RelativeLayout rowOne;
    @NonNull
    public final RelativeLayout rowTwo;
    @NonNull
    public final RelativeLayout rowThree;
    @NonNull
    public final RelativeLayout rowFour;
    @NonNull
    public final RelativeLayout rowFive;
    @NonNull
    public final RelativeLayout rowSix;
    @NonNull
    public final RelativeLayout rowSeven;
    @NonNull
    public final RelativeLayout rowEight;
    @NonNull
    public final RelativeLayout rowNine;


    public RangeSelectorBinding(@Nullable Object _bindingComponent, @NonNull View _root
        , RelativeLayout rowOne, RelativeLayout rowTwo, RelativeLayout rowThree
        , RelativeLayout rowFour, RelativeLayout rowFive, RelativeLayout rowSix
        , RelativeLayout rowSeven, RelativeLayout rowEight, RelativeLayout rowNine
    ) {
        // One observed-field slot, so a subclass can watch a single observable value under local
        // id 0.
        super(_bindingComponent, _root, 1);
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
    }
}
