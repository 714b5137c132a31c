package app.viewmodel;

import app.ads3.Pair;
import app.base.NavigationViewModel;

public final class StatusViewModel extends NavigationViewModel {
    public androidx.lifecycle.Ab1xa_2<Boolean> isLoading = new androidx.lifecycle.Ab1xa_2<>();
    public final Pair retryTracker = new Pair();
}
