/*
 * View model holding list and loading state for a selection screen, plus two static lookups that
 * turn an index into a string array from the app resources. Both lookups accept indexes 0 through
 * 10, each mapped to its own array resource. Any other value, negative ones included, falls back
 * to the index-0 array. Both read through AppContext.INSTANCE, so that context must be set up
 * before either is called.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pritevik.healthly.lifestyle.R;

import java.util.List;

import app.base.NavigationViewModel;
import app.model3.ChannelRef;
import app.model3.TextStyle;
import app.core2.AppContext;
import app.widget.WidgetUtils;

public final class SelectionViewModel extends NavigationViewModel {
    /**
     * Starts at 0, the same index both lookups use as their fallback.
     */
    public int unitIndex;
    public boolean isLoading;
    public MutableLiveData<TextStyle> resultLiveData = new MutableLiveData<>();
    public MutableLiveData<List<ChannelRef>> itemsLiveData = new MutableLiveData<>();
    /**
     * Defaults: pageSize is 1, enabled is true, and startTime is taken in epoch milliseconds from
     * System.currentTimeMillis when the view model is built.
     */
    public int pageSize = 1;
    public long startTime = System.currentTimeMillis();
    public boolean enabled = true;

    /**
     * Nothing is cached here, so every call reads the resource again. Example: index 3 reads
     * R.array.v, while 11 or -1 read R.array.q, exactly as index 0 does.
     */
    public static String[] getUnitLabels(int index) {
        String[] labels;
        switch (index) {
            case 0:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.q);
                break;
            case 1:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.t);
                break;
            case 2:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.u);
                break;
            case 3:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.v);
                break;
            case 4:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.w);
                break;
            case 5:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.x);
                break;
            case 6:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.y);
                break;
            case 7:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.z);
                break;
            case 8:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.a0);
                break;
            case 9:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.r);
                break;
            case 10:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.s);
                break;
            // Out-of-range indexes land here and get the index-0 array instead of an error.
            default:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.q);
        }

        return labels;
    }

    /**
     * Same layout as getUnitLabels over a second set of arrays. For example, index 9 reads
     * R.array.g, index 10 reads R.array.h, and any out-of-range value reads R.array.f, as index 0
     * does.
     */
    public static String[] getRangeLabels(int index) {
        String[] labels;
        switch (index) {
            case 0:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.f);
                break;
            case 1:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.i);
                break;
            case 2:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.j);
                break;
            case 3:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.k);
                break;
            case 4:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.l);
                break;
            case 5:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.m);
                break;
            case 6:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.n);
                break;
            case 7:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.o);
                break;
            case 8:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.p);
                break;
            case 9:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.g);
                break;
            case 10:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.h);
                break;
            default:
                labels = WidgetUtils.getStringArrayById(AppContext.INSTANCE, R.array.f);
        }

        return labels;
    }

}
