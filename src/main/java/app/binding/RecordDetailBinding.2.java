package app.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.NavigationViewModel;
import app.callback.ClickListener;
import app.model.Schedule;
import app.model3.SlotInfo;
import app.sync2.StringDecoder;
import app.text.TextBinder;
import app.ui.chips.ChipHelper;
import app.viewmodel.RecordPagingViewModel;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.RecordActivity;
import com.google.android.flexbox.FlexboxLayout;

public final class RecordDetailBinding extends FoodDetailBinding implements ClickListener.ClickHandler {
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public final ClickListener mCallback6;
    public long mDirtyFlags;

    @NonNull
    public final LinearLayout recordLayout;
    @NonNull
    public final AppCompatTextView noteText;

    static {
        viewIndexMap.put(R.id.xh, 7);
        viewIndexMap.put(R.id.ku, 8);
    }

    public RecordDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    private RecordDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FlexboxLayout) bindings[6], (AppCompatImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[1], (View) bindings[7]);
        this.mDirtyFlags = -1;
        this.tagContainer.setTag(null);
        this.thumbnailView.setTag(null);
        this.recordLayout = (LinearLayout) bindings[0];
        this.recordLayout.setTag(null);
        this.noteText = (AppCompatTextView) bindings[4];
        this.noteText.setTag(null);
        this.nameView.setTag(null);
        this.caloriesView.setTag(null);
        this.portionView.setTag(null);
        root.setTag(R.id.go, this);
        this.mCallback6 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean NLTZ(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String dietViewModelKey;
        int dietViewModelIndex;
        int foodViewModelRepeatCount = 0;
        int foodViewModelPeriod;
        long[] foodViewModelParseTimestamps;
        String foodViewModelFormatSummary;
        String foodViewModelRepeatCountAndroidStringInt;
        String foodViewModelPeriodAndroidStringInt;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SlotInfo dietViewModel = this.dietViewModel;
        Schedule foodViewModel = this.foodViewModel;
        foodViewModelFormatSummary = null;
        if ((9 & dirtyFlags) == 0 || dietViewModel == null) {
            dietViewModelKey = null;
            dietViewModelIndex = 0;
        } else {
            dietViewModelKey = dietViewModel.key;
            dietViewModelIndex = dietViewModel.index;
        }
        if ((12 & dirtyFlags) != 0) {
            if (foodViewModel != null) {
                foodViewModelFormatSummary = foodViewModel.formatSummary();
                foodViewModelRepeatCount = foodViewModel.repeatCount;
                foodViewModelPeriod = foodViewModel.period;
                foodViewModelParseTimestamps = foodViewModel.parseTimestamps();
            } else {
                foodViewModelParseTimestamps = null;
                foodViewModelPeriod = 0;
            }
            foodViewModelRepeatCountAndroidStringInt = String.valueOf(foodViewModelRepeatCount);
            foodViewModelPeriodAndroidStringInt = String.valueOf(foodViewModelPeriod);
        } else {
            foodViewModelParseTimestamps = null;
            foodViewModelRepeatCountAndroidStringInt = null;
            foodViewModelPeriodAndroidStringInt = null;
        }
        if ((12 & dirtyFlags) != 0) {
            ChipHelper.populateChips(this.tagContainer, foodViewModelParseTimestamps);
            TextBinder.bindText(this.nameView, foodViewModelRepeatCountAndroidStringInt);
            TextBinder.bindText(this.caloriesView, foodViewModelFormatSummary);
            TextBinder.bindText(this.portionView, foodViewModelPeriodAndroidStringInt);
        }
        if ((dirtyFlags & 9) != 0) {
            this.thumbnailView.setImageResource(dietViewModelIndex);
            TextBinder.bindText(this.noteText, dietViewModelKey);
        }
        if ((8 & dirtyFlags) != 0) {
            this.recordLayout.setOnClickListener(this.mCallback6);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            setHeader((SlotInfo) variable);
        } else if (4 == variableId) {
            setHost((RecordPagingViewModel) variable);
        } else if (3 != variableId) {
            return false;
        } else {
            setRecord((Schedule) variable);
        }
        return true;
    }

    @Override
    public final void setHeader(@Nullable SlotInfo Header) {
        this.dietViewModel = Header;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setHost(@Nullable RecordPagingViewModel Host) {
        this.tipsViewModel = Host;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setRecord(@Nullable Schedule record) {
        this.foodViewModel = record;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        RecordPagingViewModel tipsViewModel = this.tipsViewModel;
        Schedule foodViewModel = this.foodViewModel;
        if (tipsViewModel != null) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decodeString(""), foodViewModel);
            NavigationViewModel.launchActivity(tipsViewModel, intent, RecordActivity.class, 4);
        }
    }
}
