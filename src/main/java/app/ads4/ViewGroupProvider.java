/*
 * Builds a new ViewGroupManager on each call, from the cached executor, the held view, a context
 * and a set of managers.
 */
package app.ads4;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Set;

public final class ViewGroupProvider implements Supplier2 {
    public final Supplier3 first;
    public final Supplier3 second;
    public final Supplier3 third;

    public ViewGroupProvider(ViewGroupHolder viewHolder, Supplier3 contextProvider, UnionSetSupplier managerHolders) {
        this.first = viewHolder;
        this.second = contextProvider;
        this.third = managerHolders;
    }

    @Override
    public final Object get() {
        ThreadPoolConfig executor = ThreadPools.cachedExecutor;
        Preconditions.checkNotNull(executor);
        // The view is read straight from the holder's wrapper, not through a get call, and is cast
        // to ViewGroup. Any other view type throws ClassCastException.
        ViewGroup view = (ViewGroup) ((ViewGroupHolder) this.first).wrapper.view;
        Context context = (Context) this.second.get();
        Set managers = ((UnionSetSupplier) this.third).get();
        return new ViewGroupManager(executor, view, context, managers);
    }
}
