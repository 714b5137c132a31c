/*
 * Supplies the view held by the wrapped ViewContext, cast to ViewGroup on each get call.
 */
package app.ads4;

import android.view.ViewGroup;

public final class ViewGroupHolder implements Supplier2 {

    public final ViewContext wrapper;

    public ViewGroupHolder(ViewContext viewContext) {
        this.wrapper = viewContext;
    }

    @Override
    public final Object get() {
        return (ViewGroup) this.wrapper.view;
    }
}
