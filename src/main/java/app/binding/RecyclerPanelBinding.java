/*
 * Declares the views of a panel with a RecyclerView, four icons, five text views and two dividers,
 * plus a DashboardViewModel field, for a concrete data-binding subclass to fill in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.DashboardViewModel;

public abstract class RecyclerPanelBinding extends ViewDataBinding {
    @NonNull
    public final View dividerFirst;
    @NonNull
    public final View dividerSecond;
    @NonNull
    public final RecyclerView recyclerView;

    public DashboardViewModel listModel;

    @NonNull
    public final AppCompatImageView iconFirst;
    @NonNull
    public final AppCompatImageView iconFourth;
    @NonNull
    public final AppCompatImageView iconSecond;
    @NonNull
    public final AppCompatImageView iconThird;

    @NonNull
    public final TextView textFifth;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textFourth;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;

    /**
     * Parameter order differs from field order, and a subclass must match it exactly. Swapping two
     * views of the same type (icons, texts or dividers) still compiles but binds data to the wrong
     * view.
     */
    public RecyclerPanelBinding(Object bindingComponent, View root, RecyclerView recyclerView, AppCompatImageView iconFirst, AppCompatImageView iconSecond, AppCompatImageView iconThird, AppCompatImageView iconFourth, TextView textFirst, TextView textSecond, TextView textThird, TextView textFourth, TextView textFifth, View dividerFirst, View dividerSecond) {
        // Four observable slots are reserved, so a subclass may register observables only at
        // indexes 0 to 3.
        super(bindingComponent, root, 4);
        this.recyclerView = recyclerView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
    }
}
