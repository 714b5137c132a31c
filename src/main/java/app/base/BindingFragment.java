/*
 * Inflates a data-binding layout for the fragment, obtains a fragment-scoped ViewModel of the
 * class given to the constructor, and wires the two together in onCreateView. The ViewModel is
 * bound to the layout variable at viewModelVariableId, and the binding gets the fragment as
 * lifecycle owner. The ViewModel's navigation events are observed through a handler built from
 * this fragment. Subclasses finish their setup in setupBinding, which runs only after binding and
 * viewModel are set.
 */
package app.base;

import app.sync2.DebugLog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment base that inflates a data-binding layout, creates its ViewModel
 * and follows the ViewModel's navigation requests.
 */
public abstract class BindingFragment<V extends ViewDataBinding, VM extends NavigationViewModel> extends Fragment {

    {
        // Assigned in an instance initializer, which runs before the constructor body, so every
        // subclass binds the ViewModel to variable id 4; a value of 0 would skip that binding.
        viewModelVariableId = 4;
    }

    public BindingFragment(int layoutId, Class viewModelClass) {
        this.viewModelClass = viewModelClass;
        this.layoutId = layoutId;
    }

    public abstract void setupBinding();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = this.layoutId;
        int observed = 0;
        View noView = null;
        this.binding = DataBindingUtil.inflate(inflater, layout, container, false);
        // ViewModelProvider scoped to this fragment returns the existing instance when the
        // fragment already holds one of this class, so the ViewModel can outlive the view.
        VM createdViewModel = this.viewModel = (VM) new ViewModelProvider(this).get(this.viewModelClass);

        int variableId = this.viewModelVariableId;
        if (variableId != 0) {
            V boundBinding = this.binding;
            if (boundBinding != null) {
                boundBinding.setVariable(variableId, createdViewModel);
            }
        }

        V ownerBinding = this.binding;
        if (ownerBinding != null) {
            ownerBinding.setLifecycleOwner(this);
        }

        // skip observing when the navigation events already have observers
        VM model = this.viewModel;
        if (model != null) {
            LiveData events = model.navigationEvents;
            if (events != null && events.hasObservers()) {
                observed = 1;
            }
        }
        // Adds at most one observer and ties it to the view lifecycle, so LiveData removes it when
        // that view is destroyed.
        if (observed == 0 && model != null) {
            try {
                LiveData events = model.navigationEvents;
                if (events != null) {
                    LifecycleOwner owner = getViewLifecycleOwner();
                    if (owner == null) {
                        throw new IllegalStateException(DebugLog.decodeString("pNTZkdiHlZaYxubeiNqZ0Iyn2tTI4NDY2IeKnJrYmt6IsprR0cTh1s3YuuHSzKZTrMnY2YjNlt/Cys3qiZyL09eHoqihzZPUlstfl4zDzdnQ5dCK09V3pZrC59C+z5bilIqI4tOTzNDYzKZTpM+30Nvao9rlt9HY2JuU"));
                    }
                    LaunchResultHandler handler = new LaunchResultHandler((BindingFragment<ViewDataBinding, NavigationViewModel>) (BindingFragment) this);
                    events.observe(owner, new TaskContinuation(handler));
                }
            } catch (Exception e) {
                // Any exception in this block, including the IllegalStateException for a missing
                // view owner, is only printed, so the view is still returned without navigation
                // handling.
                e.printStackTrace();
            }
        }
        // Called last so overrides can rely on binding and viewModel already being set.
        this.setupBinding();

        V rootBinding = this.binding;

        // Returns null only if inflation produced no binding.
        return rootBinding != null ? rootBinding.getRoot() : noView;
    }

    public final Class<VM> viewModelClass;

    public V binding;

    public final int layoutId;

    public final int viewModelVariableId;

    public VM viewModel;
}
