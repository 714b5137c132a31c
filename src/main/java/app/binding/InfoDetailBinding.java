/*
 * Binds one list row to a TextStyle item and an IconViewModel. executeBindings copies the item's
 * icon, backgrounds, label and underlined flag onto the row's views. A click on the row logs an
 * analytics event and opens InfoDetailActivity with the item. setVariable records which input
 * changed as a bit in dirtyFlags, and executeBindings takes and clears those bits and updates only
 * the groups they touch. When the opened item is underlined, onClick clears that mark, resets the
 * alert card manager's last type, re-sorts the view model's list and posts it back after a delay.
 */
package app.binding;

import app.sync2.DebugLog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.analytics2.EventLogger;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.base.NavigationViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.alert.AlertCardManager;
import app.model3.TextStyle;
import kotlin.collections.CollectionsKt;
import app.viewmodel.RecordComparator;
import app.viewmodel.ItemsPostRunnable;
import app.viewmodel.IconViewModel;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.InfoDetailActivity;

import java.util.List;

public final class InfoDetailBinding extends ProgressBarBinding implements ClickListener.ClickHandler {
    /**
     * Created once with id 1; since this is the only listener, onClick does not check the id.
     */
    public final ClickListener clickListener;
    public long dirtyFlags;
    /**
     * Slot 1 of the mapped views; it receives the item's leading background resource.
     */
    public final ConstraintLayout container;
    /**
     * Slot 2 of the mapped views; it is visible only while the item is underlined.
     */
    public final AppCompatImageView iconView;
    public final LinearLayout rootLayout;

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (4 == i) {
            // Id 4 is the view model used by onClick and id 3 is the row's TextStyle; neither is
            // observed, so later changes to their fields show only after another setVariable or
            // invalidateAll.
            this.boundEvent = (IconViewModel) obj;
            synchronized (this) {
                // Bit 1 lies outside masks 6 and 4, so setting only the view model updates no
                // view; onClick reads it fresh instead.
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(4);
            requestRebind();
        } else {
            if (3 != i) {
                return false;
            }
            this.viewModel = (TextStyle) obj;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        String str;
        int i;
        int i3;
        int i4;
        int i5;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TextStyle textStyle = (TextStyle) this.viewModel;
        // Mask 6 covers bit 2 (a new TextStyle) and bit 4 (a full rebind).
        long j4 = j & 6;
        if (j4 != 0) {
            boolean z;
            if (textStyle != null) {
                i = textStyle.trailing;
                str = textStyle.fontName;
                z = textStyle.underlined;
                i4 = textStyle.iconRes;
                i3 = textStyle.leading;
            } else {
                // A null item binds resource 0 and null text, which clears the icon, the
                // backgrounds and the label.
                str = null;
                i = 0;
                z = false;
                i4 = 0;
                i3 = 0;
            }
            if (j4 != 0) {
                j = z ? j | 16 : j | 8;
            }
            // Example: underlined true gives iconView visibility 0 (VISIBLE), and false gives 8
            // (GONE).
            i5 = z ? 0 : 8;
        } else {
            str = null;
            i = 0;
            i3 = 0;
            i4 = 0;
            i5 = 0;
        }
        if ((j & 6) != 0) {
            ((AppCompatImageView) this.progressBar).setImageResource(i4);
            this.container.setBackgroundResource(i3);
            this.iconView.setVisibility(i5);
            this.title.setBackgroundResource(i);
            TextViewBindingAdapter.setText(this.title, str);
        }
        if ((j & 4) != 0) {
            // The click listener is attached only on the full rebind that follows construction or
            // invalidateAll.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    public InfoDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots, with no includes and no views found only by id; slot 0 is the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, null));
    }

    // Views are mapped once and handed to the base binding.
    private InfoDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 becomes the base class's progressBar view and slot 3 its title; this constructor
        // leaves subtitle null.
        super(bindingComponent, view, (AppCompatImageView) bindings[4], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        ((AppCompatImageView) this.progressBar).setTag(null);
        LinearLayout linearLayout = (LinearLayout) view;
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.container = constraintLayout;
        constraintLayout.setTag(null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) bindings[2];
        this.iconView = appCompatImageView;
        appCompatImageView.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int i) {
        // Both inputs are read at click time, so the click acts on whatever was set last.
        IconViewModel recordListViewModel = (IconViewModel) this.boundEvent;
        TextStyle textStyle = (TextStyle) this.viewModel;
        if (recordListViewModel != null) {
            String str = DebugLog.decodeString("");
            EventCategory category = EventCategory.INFO;
            EventAction action = EventAction.CLICK;
            // The analytics event, with category INFO and action CLICK, is sent before navigation
            // starts.
            EventLogger.sendEvent(null, category, action, str);
            int mode = InfoDetailActivity.defaultIndex;
            Intent intent = new Intent();
            intent.putExtra(DebugLog.decodeString(""), textStyle);
            // The TextStyle goes to InfoDetailActivity as an intent extra, with request code 4
            // passed through navigateWithDefaults.
            NavigationViewModel.navigateWithDefaults(recordListViewModel, intent, InfoDetailActivity.class, 4);
            // Opening a marked item clears the mark and re-sorts the list.
            if (textStyle.underlined) {
                // The shared AlertCardManager instance gets lastAlertType -1 whenever an
                // underlined item is opened.
                AlertCardManager.Companion.getInstance().lastAlertType = -1;
                textStyle.underlined = false;
                List list = recordListViewModel.items.getValue();
                if (list != null) {
                    // A list of zero or one item is already in order, so sorting is skipped.
                    if (list.size() > 1) {
                        CollectionsKt.sortWith(list, new RecordComparator<>());
                    }
                    // The sorted list is handed to ItemsPostRunnable on the main looper 500 ms
                    // later, not applied at once.
                    new Handler(Looper.getMainLooper()).postDelayed(new ItemsPostRunnable(recordListViewModel, list), 500L);
                }
            }
        }
    }
}
