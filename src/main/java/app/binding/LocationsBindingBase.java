/*
 * Base binding that keeps references to an included header binding, a RecyclerView and a text
 * view, which a subclass passes in after it has looked up the views.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LocationsBindingBase extends ViewDataBinding {
    public final RelativeLayoutBinding headerBinding;
    public final RecyclerView locationList;
    public final AppCompatTextView emptyText;

    public LocationsBindingBase(Object _bindingComponent, View _root, RelativeLayoutBinding headerBinding, RecyclerView locationList, AppCompatTextView emptyText) {
        // The last argument reserves one local slot for the subclass to register an observable in.
        super(_bindingComponent, _root, 1);
        this.headerBinding = headerBinding;
        this.locationList = locationList;
        this.emptyText = emptyText;
    }
}
