/*
 * Binds a two-choice glucose unit picker to a GuideViewModel. textTwo shows the mmol/L label and
 * textThree the mg/dL label, and the one matching the view model's unit LiveData is marked
 * selected. The shouldOpenGuide flag controls textFour's visibility and textFive's start drawable.
 * setVariable, onFieldChange and invalidateAll only set bits in dirtyFlags and request a rebind;
 * executeBindings takes and clears those bits under the lock and updates only the views whose
 * inputs changed. Clicks come through four ClickListener instances tagged 1 to 4, and onClick
 * either sets the unit, or saves it and opens the guide, or only opens the guide.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import org.greenrobot.eventbus.EventBus;
import app.core2.PrefValue;
import app.events.MessageEvent;
import app.model3.GlucoseUnit;
import androidx.appcompat.content.res.AppCompatResources;
import app.viewmodel.GuideViewModel;

import kotlin.reflect.KProperty;

import com.pritevik.healthly.lifestyle.R;

public final class ChoiceListBinding extends TextFiveBinding implements ClickListener.ClickHandler {
    /**
     * Maps the id of a view that has no binding expression to its slot in the array mapBindings
     * fills; here R.id.x2 goes to slot 6.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ClickListener firstClickListener;
    public final ClickListener secondClickListener;
    public final ClickListener thirdClickListener;
    public final ClickListener fourthClickListener;
    /**
     * Bit 1 means the unit LiveData changed, bit 2 means the model variable changed, and bit 4
     * asks for a full rebind.
     */
    public long dirtyFlags;

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Variable id 4 is the only one this layout accepts; any other id returns false so the
        // caller knows it was not handled.
        if (4 != i) {
            return false;
        }
        this.model = (GuideViewModel) obj;
        synchronized (this) {
            // Bit 2 falls inside mask 6 (visibility and drawable) and mask 7 (unit selection), so
            // a new model refreshes both groups but not the labels or listeners.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 4 is the full-rebind bit, and it lies inside masks 6 and 7 as well, so the
            // next executeBindings redoes labels, listeners, selection and visibility.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only a change of the whole value (property id 0) of local slot 0, the unit LiveData
        // registered in executeBindings, sets bit 1 and reports a change.
        if (i != 0) {
            return false;
        }
        MutableLiveData liveData = (MutableLiveData) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        String str;
        String str2;
        Drawable drawable;
        int i;
        long j;
        boolean z2;
        boolean z3;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so changes that arrive while
            // bindings run are kept for the next pass rather than lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GuideViewModel guideViewModel = this.model;
        // The labels come from fixed GlucoseUnit constants, so they are read only on a full
        // rebind.
        if ((j & 4) != 0) {
            str = GlucoseUnit.MG_DL.label;
            str2 = GlucoseUnit.MMOL_L.label;
        } else {
            str = null;
            str2 = null;
        }
        if ((7 & j) != 0) {
            LiveData liveData = guideViewModel != null ? guideViewModel.stepLiveData : null;
            // Registering slot 0 routes later setValue calls on this LiveData to onFieldChange;
            // passing null drops the observer when there is no model.
            updateLiveDataRegistration(0, liveData);
            GlucoseUnit unit = liveData != null ? (GlucoseUnit) liveData.getValue() : null;
            // Example: unit MMOL_L gives z2 false and z3 true, so textTwo (the mmol/L label) is
            // selected and textThree is not; a null unit selects neither.
            z2 = unit == GlucoseUnit.MG_DL;
            z3 = unit == GlucoseUnit.MMOL_L;
            long j2 = j & 6;
            if (j2 != 0) {
                boolean z4 = guideViewModel != null && guideViewModel.shouldOpenGuide;
                if (j2 != 0) {
                    j |= z4 ? 16L : 8L;
                    j = z4 ? j | 64 : j | 32;
                }
                // When shouldOpenGuide is true, textFour gets 0 (VISIBLE) and textFive loses its
                // start drawable; when false, textFour gets 8 (GONE) and textFive shows
                // R.drawable.la.
                i = z4 ? 0 : 8;
                if (z4) {
                    drawable = null;
                } else {
                    drawable = AppCompatResources.getDrawable(this.textFive.getContext(), R.drawable.la);
                }
            } else {
                drawable = null;
                i = 0;
            }
        } else {
            drawable = null;
            i = 0;
            z2 = false;
            z3 = false;
        }
        // The listeners are final and created once in the constructor, so they are attached only
        // on the full-rebind pass.
        if ((j & 4) != 0) {
            this.textOne.setOnClickListener(this.thirdClickListener);
            this.textTwo.setOnClickListener(this.firstClickListener);
            TextViewBindingAdapter.setText(this.textTwo, str2);
            this.textThree.setOnClickListener(this.secondClickListener);
            TextViewBindingAdapter.setText(this.textThree, str);
            this.textFive.setOnClickListener(this.fourthClickListener);
        }
        if ((j & 7) != 0) {
            this.textTwo.setSelected(z3);
            this.textThree.setSelected(z2);
        }
        if ((j & 6) != 0) {
            this.textFour.setVisibility(i);
            AppCompatTextView textView = this.textFive;
            int mode = TextViewBindingAdapter.INTEGER;
            // Replace only the start drawable, keeping the other compound drawables.
            if (drawable != null) {
                // setCompoundDrawablesRelative expects bounds to be set already, so the drawable
                // gets its intrinsic size; a null drawable removes the start image.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
            textView.setCompoundDrawablesRelative(drawable, compoundDrawablesRelative[1], compoundDrawablesRelative[2],
                    compoundDrawablesRelative[3]);
        }
    }

    public ChoiceListBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots are requested for this layout's views, and VIEWS_WITH_IDS supplies the one
        // view found only by its id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEWS_WITH_IDS));
    }

    // Views are mapped once and handed to the base binding.
    private ChoiceListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1]);
        // Starting with every bit set counts all inputs as dirty, and invalidateAll at the end of
        // the constructor then sets the flags to the full-rebind bit 4.
        this.dirtyFlags = -1L;
        AppCompatTextView appCompatTextView = (AppCompatTextView) bindings[6];
        // These tags were the markers mapBindings used to find the views, and they are cleared
        // once the views are captured.
        this.textOne.setTag(null);
        ((ConstraintLayout) view).setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        this.textFive.setTag(null);
        setRootTag(view);
        // These numbers are the ids that onClick switches on: 3 for textTwo (mmol/L), 4 for
        // textThree (mg/dL), 2 for textOne (save and open), and 1 for textFive (open only).
        this.firstClickListener = new ClickListener(this, 3);
        this.secondClickListener = new ClickListener(this, 4);
        this.thirdClickListener = new ClickListener(this, 2);
        this.fourthClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.x2, 6);
    }

    @Override
    public final void onClick(int i) {
        // Ids 4 and 3 only set the unit LiveData, which then reaches onFieldChange and moves the
        // selection; with a null model every branch does nothing.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        GuideViewModel guideViewModel = this.model;
                        if (guideViewModel != null) {
                            guideViewModel.stepLiveData.setValue(GlucoseUnit.MG_DL);
                        }
                    }
                    return;
                }
                GuideViewModel guideViewModel2 = this.model;
                if (guideViewModel2 != null) {
                    guideViewModel2.stepLiveData.setValue(GlucoseUnit.MMOL_L);
                }
                return;
            }
            GuideViewModel guideViewModel3 = this.model;
            if (guideViewModel3 != null) {
                // Store the chosen unit, falling back to mmol/L when none is chosen.
                GlucoseUnit unit = guideViewModel3.stepLiveData.getValue();
                int unitId = unit != null ? unit.code : GlucoseUnit.MMOL_L.code;
                PrefValue settings = guideViewModel3.stepState$delegate;
                KProperty<Object> property = GuideViewModel.$$delegatedProperties[0];
                settings.write(Integer.valueOf(unitId));
                // The MessageEvent with code 2 is posted only while shouldOpenGuide is false, and
                // always before openGuide runs.
                if (!guideViewModel3.shouldOpenGuide) {
                    EventBus.getDefault().post(new MessageEvent(2));
                }
                guideViewModel3.openGuide();
            }
            return;
        }
        GuideViewModel guideViewModel4 = this.model;
        if (guideViewModel4 != null) {
            // Id 1, from textFive, opens the guide without saving the unit.
            guideViewModel4.openGuide();
        }
    }
}
