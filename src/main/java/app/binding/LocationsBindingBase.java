package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LocationsBindingBase extends ViewDataBinding {
    public final BaseRequest headerBinding;
    public final RecyclerView locationList;
    public final AppCompatTextView emptyText;

    public LocationsBindingBase(Object _bindingComponent, View _root, BaseRequest headerBinding, RecyclerView locationList, AppCompatTextView emptyText) {
        super(1, _root, _bindingComponent);
        this.headerBinding = headerBinding;
        this.locationList = locationList;
        this.emptyText = emptyText;
    }
}
