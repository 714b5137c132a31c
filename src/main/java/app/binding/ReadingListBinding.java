/*
 * Binds a list panel to a SelectionViewModel: the items LiveData feeds the RecyclerView, and a
 * TextStyle from the result LiveData sets resource ids on the list, the title and two icons, plus
 * the title text. Four dirty bits drive it: 0x1 items changed, 0x2 result changed, 0x4 view model
 * replaced, 0x8 full refresh. executeBindings re-registers the two LiveData observers under local
 * ids 0 and 1. Their changes return through onFieldChange, set bits 0x1 or 0x2, and trigger
 * another pass. Slots 5 to 7 of the mapped array come from the id table, and slots 1 to 4 from
 * layout tags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model3.TextStyle;
import app.ui.chips.ChipHelper;
import app.viewmodel.SelectionViewModel;

import com.pritevik.healthly.lifestyle.R;

import java.util.List;

@SuppressWarnings("unchecked")
public final class ReadingListBinding extends ContentPanelBinding {

    /**
     * Id table for views without binding tags: slots 5, 6 and 7 become the parent's text view,
     * container and plain view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wq, 5);
        sViewsWithIds.put(R.id.ad_container, 6);
        sViewsWithIds.put(R.id.xj, 7);
    }
    // views
    @NonNull
    public final AppCompatImageView leftIcon;
    /**
     * Both icons are held here rather than in the parent, and only the result style ever sets
     * their images.
     */
    @NonNull
    public final AppCompatImageView rightIcon;

    public ReadingListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ReadingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[6]
            , (ConstraintLayout) root
            , (RecyclerView) bindings[4]
            , (TextView) bindings[2]
            , (AppCompatTextView) bindings[5]
            , (View) bindings[7]
            );
        this.contentLayout.setTag(null);
        this.listView.setTag(null);
        // The icons come from slots 1 and 3, between the title in slot 2 and the list in slot 4.
        this.leftIcon = (AppCompatImageView) bindings[1];
        this.leftIcon.setTag(null);
        this.rightIcon = (AppCompatImageView) bindings[3];
        this.rightIcon.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside both the 0xd and 0xe masks, so a full refresh redoes both the list
            // and the style.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the view model. Bit 0x4 is in both masks, so a new model refreshes the list and
        // the style and moves the LiveData observers to the new model's fields. A
        // non-SelectionViewModel value makes the cast throw ClassCastException.
        if (4 == variableId) {
            this.mViewModel = (SelectionViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(4);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids must match the ones passed to updateLiveDataRegistration in
        // executeBindings: 0 for items and 1 for result. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemsLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelResultLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    // Field id 0 stands for a change of the whole observed value.
    private boolean onChangeViewModelItemsLiveData(androidx.lifecycle.MutableLiveData ViewModelItemsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like the items handler but raises bit 0x2, so only the style path reruns.
     */
    private boolean onChangeViewModelResultLiveData(androidx.lifecycle.MutableLiveData ViewModelResultLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals start as null and 0, so a missing model or value clears the views instead of
        // keeping old content.
        List androidXuiItemListViewModelItems = null;
        SelectionViewModel viewModel = this.mViewModel;
        int androidXuiInsetViewModelResultRightIcon = 0;
        TextStyle viewModelResultValue = null;
        int androidXuiInsetViewModelResultTop = 0;
        int androidXuiInsetViewModelResultBottom = 0;
        java.lang.String androidXuiInsetViewModelResultTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // 0xd = 0x8|0x4|0x1: this runs for a full refresh, a new model or an items change,
                // but not for a result-only change.
                if ((dirtyFlags & 0xdL) != 0) {
                    LiveData androidXuiItemListViewModelItemsGetItemsLiveData = null;
                    if (viewModel != null) {
                        androidXuiItemListViewModelItemsGetItemsLiveData = viewModel.itemsLiveData;
                    }
                    // Observes the current items LiveData under local id 0. With a null model the
                    // argument is null, which drops any earlier observation in that slot.
                    updateLiveDataRegistration(0, androidXuiItemListViewModelItemsGetItemsLiveData);

                    if (androidXuiItemListViewModelItemsGetItemsLiveData != null) {
                        androidXuiItemListViewModelItems = (List) androidXuiItemListViewModelItemsGetItemsLiveData.getValue();
                    }
                }
                // 0xe = 0x8|0x4|0x2. For example, flags 0x2 from a result change pass this test
                // but fail 0xd, so the list is not resubmitted.
                if ((dirtyFlags & 0xeL) != 0) {
                    LiveData androidXuiInsetViewModelResultGetResultLiveData = null;
                    if (viewModel != null) {
                        androidXuiInsetViewModelResultGetResultLiveData = viewModel.resultLiveData;
                    }
                    updateLiveDataRegistration(1, androidXuiInsetViewModelResultGetResultLiveData);

                    if (androidXuiInsetViewModelResultGetResultLiveData != null) {
                        viewModelResultValue = (TextStyle) androidXuiInsetViewModelResultGetResultLiveData.getValue();
                    }
                    // With no style value every resource id stays 0 and the title null.
                    // setBackgroundResource(0) then removes the backgrounds, and the icons lose
                    // their images.
                    if (viewModelResultValue != null) {
                        androidXuiInsetViewModelResultRightIcon = viewModelResultValue.iconRes;
                        androidXuiInsetViewModelResultTitle = viewModelResultValue.fontName;
                        androidXuiInsetViewModelResultBottom = viewModelResultValue.bottomPadding;
                        androidXuiInsetViewModelResultTop = viewModelResultValue.leading;
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The style's leading value serves as the background resource for both the list and
            // the title, and its bottomPadding as the left icon's image.
            this.listView.setBackgroundResource(androidXuiInsetViewModelResultTop);
            this.leftIcon.setImageResource(androidXuiInsetViewModelResultBottom);
            this.rightIcon.setImageResource(androidXuiInsetViewModelResultRightIcon);
            this.titleText.setBackgroundResource(androidXuiInsetViewModelResultTop);
            TextViewBindingAdapter.setText(this.titleText, androidXuiInsetViewModelResultTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Hands the list to a helper for the RecyclerView; when the model or its value is
            // missing, null is passed on as is.
            ChipHelper.submitAdapterList(this.listView, androidXuiItemListViewModelItems);
        }
    }
    // dirty flag
    public long dirtyFlags = -1L;
}
