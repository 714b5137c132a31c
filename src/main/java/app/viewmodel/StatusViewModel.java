/*
 * Holds a loading flag as LiveData and a Pair instance; it adds no behaviour to
 * NavigationViewModel.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import app.ads3.Pair;
import app.base.NavigationViewModel;

public final class StatusViewModel extends NavigationViewModel {
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final Pair retryTracker = new Pair();
}
