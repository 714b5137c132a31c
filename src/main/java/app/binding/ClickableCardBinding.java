/*
 * Binds a card layout to a LanguageViewModel. A title and an empty-state text show the region and
 * language from the languageHeader LiveData, a RecyclerView gets the languageOptions list, and
 * languageChanged shows or hides an included footer layout. The footer has its own binding, so
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to it. Taps
 * on the title go to a ClickListener built with this binding as its handler. onClick then either
 * opens BloodSugarUnitActivity or applies the current item's language and opens StartActivity.
 */
package app.binding;

import app.sync2.DebugLog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.analytics2.EventTarget;
import callback.ClickListener;
import app.core2.AppContext;
import app.model3.ChartConfig;
import app.model3.ItemHolder;
import app.model3.LocaleInfo;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.chips.ChipHelper;
import app.viewmodel.LanguageViewModel;
import colorstate.ColorStateListInflater;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.BloodSugarUnitActivity;
import com.pritevik.healthly.lifestyle.view.activity.StartActivity;

import java.util.List;

public final class ClickableCardBinding extends ReminderBindingBase implements ClickListener.ClickHandler {
    /**
     * Declares one include under the root (index 0) using layout R.layout.f7, assigned to slot 4
     * of the five-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Bit 1 marks the footer binding, bit 2 languageOptions, bit 4 languageHeader, bit 8 a new
     * view model and bit 16 a full rebind. The masks in executeBindings combine these bits, for
     * example 26 is 2+8+16.
     */
    public long mDirtyFlags;

    /**
     * Built once in the constructor with this binding as its handler, and attached to the title
     * text.
     */
    public final ClickListener mcallback86;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {DebugLog.decodeString("")},
                new int[] {4}, new int[] {R.layout.f7});
    }

    public ClickableCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private ClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include is bound here: its hidden tag does not let mapBindings find it.
        super(bindingComponent, root, (TextView) bindings[2], (RelativeLayoutBinding) bind(bindingComponent, root.findViewById(R.id.footer_ad), R.layout.f7), (RecyclerView) bindings[3], (AppCompatTextView) bindings[1]);
        // -1 marks everything dirty until invalidateAll below narrows it to 16 and also
        // invalidates the footer.
        this.mDirtyFlags = -1L;
        this.titleText.setTag(null);
        if (this.footerBinding != null) {
            setContainedBinding(this.footerBinding);
        }
        this.itemList.setTag(null);
        ((ConstraintLayout) root).setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        this.mcallback86 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // The footer keeps its own flags, so a full rebind has to reach it explicitly.
        this.footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the footer counts too, because executeBindings runs the footer's
        // bindings at its end.
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner gives the footer's LiveData observers the same lifecycle as this
        // binding's.
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object _viewModel, int fieldId) {
        // Local field 0 is the footer binding, 1 is languageOptions and 2 is languageHeader. Each
        // handler accepts only fieldId 0 and sets its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedLanguageHeader((RelativeLayoutBinding) _viewModel, fieldId);
            case 1 :
                return onChangeViewModelSelectedLanguageOptions((MutableLiveData) _viewModel, fieldId);
            case 2 :
                return onChangeViewModelSelectedLanguageNoItems((MutableLiveData) _viewModel, fieldId);
        }

        return false;
    }

    private boolean onChangeViewModelSelectedLanguageHeader(RelativeLayoutBinding ViewModelSelectedLanguageHeader, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelSelectedLanguageOptions(MutableLiveData ViewModelSelectedLanguageOptions, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeViewModelSelectedLanguageNoItems(MutableLiveData ViewModelSelectedLanguageNoItems, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted: it is cast to LanguageViewModel and sets bit 8. Other
        // ids return false.
        if (4 == variableId) {
            this.mViewModel = (LanguageViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        List languageOptions = null;
        String SelectedLanguageNoItemsNativeName = null;
        String SelectedLanguageNoItemsName = null;
        boolean LanguageNoItemsIsHeader = false;
        int LanguageHeaderVisible = 8;
        Drawable drawable19 = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LanguageViewModel ViewModel = this.mViewModel;
        // 30 covers every bit except the footer's. Each block below reloads only what its own mask
        // covers: a languageOptions change (bit 2) passes mask 26 but not 24 or 28.
        if ((dirtyFlags & 30) != 0) {
            if ((dirtyFlags & 24) != 0) {
                if (ViewModel != null) {
                    LanguageNoItemsIsHeader = ViewModel.languageChanged;
                } else {
                    LanguageNoItemsIsHeader = false;
                }
                if ((dirtyFlags & 24) != 0) {
                    if (LanguageNoItemsIsHeader) {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 32L;
                        dirtyFlags |= 128L;
                    }
                }
                // If languageChanged is true, the footer gets visibility 0 (View.VISIBLE) and
                // drawable19 stays null. If it is false, including with a null view model, the
                // footer gets 8 (View.GONE) and R.drawable.la is loaded as the empty text's start
                // drawable.
                LanguageHeaderVisible = LanguageNoItemsIsHeader ? 0 : 8;
                if (!LanguageNoItemsIsHeader) {
                    Drawable drawableStart = ColorStateListInflater.loadDrawable(this.emptyText.getContext(), R.drawable.la);
                    drawable19 = drawableStart;
                }
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData languageExt = null;
                if (ViewModel != null) {
                    languageExt = ViewModel.languageOptions;
                }
                // Slot 1 is re-registered on every pass, so the observer follows the current view
                // model's list. A null view model or LiveData leaves languageOptions null.
                updateLiveDataRegistration(1, languageExt);
                if (languageExt != null) {
                    languageOptions = (List) languageExt.getValue();
                }
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData languageExt2 = null;
                if (ViewModel != null) {
                    languageExt2 = ViewModel.languageHeader;
                }
                updateLiveDataRegistration(2, languageExt2);
                LocaleInfo languageExt3 = null;
                if (languageExt2 != null) {
                    languageExt3 = (LocaleInfo) languageExt2.getValue();
                }
                // With no LocaleInfo, both strings stay null, so the title and the empty text are
                // set to null.
                if (languageExt3 != null) {
                    SelectedLanguageNoItemsName = languageExt3.region;
                    SelectedLanguageNoItemsNativeName = languageExt3.language;
                }
            }
        }
        // The click listener is attached only on a full rebind (bit 16), not on each data change.
        if ((dirtyFlags & 16) != 0) {
            this.titleText.setOnClickListener(this.mcallback86);
        }
        if ((dirtyFlags & 28) != 0) {
            // The title shows the LocaleInfo region and the empty text its language. Both refresh
            // when languageHeader, the view model or everything changes.
            TextViewBindingAdapter.setText(this.titleText, SelectedLanguageNoItemsName);
            TextViewBindingAdapter.setText(this.emptyText, SelectedLanguageNoItemsNativeName);
        }
        if ((dirtyFlags & 24) != 0) {
            this.footerBinding.getRoot().setVisibility(LanguageHeaderVisible);
        }
        if ((dirtyFlags & 24) != 0) {
            AppCompatTextView emptyText = this.emptyText;
            int flag = TextViewBindingAdapter.INTEGER;
            // setCompoundDrawablesRelative draws with the drawable's current bounds, so they are
            // first set to its intrinsic size. A null drawable19 removes the start drawable.
            if (drawable19 != null) {
                drawable19.setBounds(0, 0, drawable19.getIntrinsicWidth(), drawable19.getIntrinsicHeight());
            }
            // Replace only the start drawable, keep the other three
            Drawable[] compoundDrawablesRelative = emptyText.getCompoundDrawablesRelative();
            emptyText.setCompoundDrawablesRelative(drawable19, compoundDrawablesRelative[1], compoundDrawablesRelative[2],
                    compoundDrawablesRelative[3]);
        }
        if ((dirtyFlags & 26) != 0) {
            ChipHelper.submitAdapterList(this.itemList, languageOptions);
        }
        // Runs the footer's own pending bindings after this binding's, so the footer's changes
        // land in the same pass.
        executeBindingsOn(this.footerBinding);
    }

    @Override
    public final void onClick(int sourceId) {
        LanguageViewModel bloodSugarViewModel = this.mViewModel;
        if (bloodSugarViewModel != null) {
            // When languageChanged is true, the click is logged with the PRIMARY target and
            // BloodSugarUnitActivity opens with a true flag extra and the view model's actionType.
            if (bloodSugarViewModel.languageChanged) {
                EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.UI, EventAction.CLICK, EventTarget.PRIMARY);
                Context ViewModelNavigateContext0 = AppContext.requireContext();
                Intent ViewModelNavigateIntent = new Intent(ViewModelNavigateContext0, BloodSugarUnitActivity.class);
                ViewModelNavigateIntent.putExtra(DebugLog.decodeString(""), true);
                ViewModelNavigateIntent.putExtra(DebugLog.decodeString(""), bloodSugarViewModel.actionType);
                bloodSugarViewModel.navigate(ViewModelNavigateIntent, BloodSugarUnitActivity.class, true);
            } else {
                EventLogger.logDeleteEvent(DebugLog.decodeString(""), EventCategory.UI, EventAction.CLICK, EventTarget.SECONDARY);
                // Otherwise the click is logged with the SECONDARY target and the current item's
                // target is applied as the language (null when there is no current item).
                // StartActivity opens after that.
                ItemHolder currentItem = bloodSugarViewModel.currentItem;
                bloodSugarViewModel.applyLanguage(currentItem != null ? currentItem.target : null);
                Context ViewModelNavigateContext1 = AppContext.requireContext();
                Intent ViewModelNavigateIntent2 = new Intent(ViewModelNavigateContext1, StartActivity.class);
                // setFlags replaces any flags already on the intent instead of adding to them.
                ViewModelNavigateIntent2.setFlags(268468224);
                ViewModelNavigateIntent2.putExtra(DebugLog.decodeString(""), ChartConfig.SETTINGS.value);
                bloodSugarViewModel.navigate(ViewModelNavigateIntent2, StartActivity.class, true);
            }
        }
    }
}
