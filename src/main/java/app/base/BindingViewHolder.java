/*
 * RecyclerView holder whose item view is the binding's root; equality and hashing both go through
 * the binding, so two holders with equal bindings count as equal.
 */
package app.base;

import kotlin.jvm.internal.Intrinsics;
import app.sync2.DebugLog;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding.getRoot());
        this.binding = viewDataBinding;
    }

    @Override
    public final boolean equals(Object obj) {
        // Intrinsics.areEqual handles a null binding on either side.
        return this == obj || ((obj instanceof BindingViewHolder) && Intrinsics.areEqual(this.binding, ((BindingViewHolder) obj).binding));
    }

    @Override
    public final int hashCode() {
        // Uses the same binding as equals, so equal holders hash alike.
        return this.binding.hashCode();
    }

    @Override
    public final String toString() {
        return DebugLog.decodeString("") + this.binding + ')';
    }
}
