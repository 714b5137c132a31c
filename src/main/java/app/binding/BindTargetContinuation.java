package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.RecordViewModel;

/**
 * The reminders screen's binding (AlarmActivity): the list, its empty view and the two buttons.
 */
public abstract class BindTargetContinuation extends ViewDataBinding {
    public final ConstraintLayout content;
    public final ConstraintLayout emptyView;
    public final AppCompatImageView addButton;
    public final RecyclerView recyclerView;
    public final AppCompatTextView recordButton;
    public RecordViewModel viewModel;

    public BindTargetContinuation(Object bindingComponent, View root, ConstraintLayout content, ConstraintLayout emptyView,
            AppCompatImageView addButton, RecyclerView recyclerView, AppCompatTextView recordButton) {
        super(bindingComponent, root, 1);
        this.content = content;
        this.emptyView = emptyView;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.recordButton = recordButton;
    }
}
